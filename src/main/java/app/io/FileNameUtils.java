package app.io;

/**
 * File name helpers for the export screen.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * Replaces both slash kinds, so a name (such as one holding a date like 1/2/2024) cannot add
     * path segments: "a/b\c" becomes "a-b-c".
     */
    public static String sanitize(String name) {
        return name.replace('/', '-').replace('\\', '-');
    }
}
