/*
 * Logs each RxJava error it receives through Timber at error level; INSTANCE is a shared stateless
 * consumer.
 */
package app.data.transfer;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
