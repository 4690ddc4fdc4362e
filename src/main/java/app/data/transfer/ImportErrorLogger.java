/*
 * Casts each received object to Throwable and logs it at error level through Timber; a
 * non-Throwable input throws ClassCastException.
 */
package app.data.transfer;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Logs the received error.
 */
public final class ImportErrorLogger<T> implements Consumer<Object> {
    public static final ImportErrorLogger INSTANCE = new ImportErrorLogger();

    @Override
    public void accept(Object obj) {
        Timber.e((Throwable) obj);
    }
}
