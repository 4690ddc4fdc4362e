/*
 * Casts its input to List and logs one fixed debug message through Timber; the list's contents are
 * never read, so an empty list logs the same text.
 */
package app.data.transfer;

import java.util.List;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Consumer that logs a success message.
 */
public final class ImportSuccessLogger<T> implements Consumer<Object> {
    public static final ImportSuccessLogger INSTANCE = new ImportSuccessLogger();

    @Override
    public void accept(Object obj) {
        List list = (List) obj;
        Object[] objArr = new Object[0];
        Timber.d("Data has been imported", objArr);
    }
}
