package app.data.transfer;

/**
 * Logs the received error.
 */
public final class ImportErrorLogger<T> implements m.b.m.c {
    public static final ImportErrorLogger INSTANCE = new ImportErrorLogger();

    /**
     * The argument must be a Throwable, or the cast throws.
     */
    @Override
    public void a(Object obj) {
        t.a.a.d.a((Throwable) obj);
    }
}
