/*
 * Holds one static HashMap shared by all its users, with no locking of its own.
 */
package app.collection;

import java.util.HashMap;

public final class ClassCache {
    public static final HashMap cache = new HashMap<>();
}
