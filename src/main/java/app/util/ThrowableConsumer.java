package app.util;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Error callback of the tag loads. It only logs the throwable as an error.
 */
public class ThrowableConsumer implements Consumer<Object> {
    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Timber.e(throwable);
    }
}
