package app.util;

import io.reactivex.functions.BiConsumer;
import timber.log.Timber;

public class ErrorConsumer<T> implements BiConsumer<Object, Object> {
    @Override
    public void accept(Object event, Object error) {
        Throwable exception = (Throwable) error;
        // Without an event the throwable is logged as an error. With an event only the event's text
        // is logged, and the throwable is not.
        if (event == null) {
            Timber.e(exception);
            return;
        }
        String message = event.toString();
        Object[] args = new Object[0];
        Timber.d(message, args);
    }
}
