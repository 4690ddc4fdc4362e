/*
 * Holds a single static TaggedLogger tagged RemoteModelUtils.
 */
package app.collection;

import logging.TaggedLogger;

public final class RemoteModelUtils {
    public static final TaggedLogger TAG_LOGGER = new TaggedLogger("RemoteModelUtils", "");
}
