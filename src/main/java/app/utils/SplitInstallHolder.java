/*
 * Single-instance enum exposing a static AtomicReference that starts out null.
 */
package app.utils;

import java.util.concurrent.atomic.AtomicReference;

public enum SplitInstallHolder implements InstanceHolder {
    INSTANCE;

    public static final AtomicReference reference;

    static {
        reference = new AtomicReference(null);
    }
}
