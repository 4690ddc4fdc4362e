package app.data.transfer;

import java.util.List;

/**
 * Consumer that logs a success message.
 */
public final class ImportSuccessLogger<T> implements m.b.m.c {
    public static final ImportSuccessLogger INSTANCE = new ImportSuccessLogger();

    /**
     * The argument must be a List, or the cast throws. The message is the same for any number of
     * items.
     */
    @Override
    public void a(Object obj) {
        List list = (List) obj;
        Object[] objArr = new Object[0];
        t.a.a.d.a("Data has been imported", objArr);
    }
}
