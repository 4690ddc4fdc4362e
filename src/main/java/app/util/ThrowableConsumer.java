package app.util;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Error callback for the tag restore load. It only forwards the throwable to Timber.e.
 */
public class ThrowableConsumer implements Consumer<Object> {
    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Timber.e(throwable);
    }
}
