package app.data.transfer;

import io.reactivex.functions.Consumer;

/**
 * Error handler for subscriptions; passes each failure to the logger.
 */
public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        t.a.a.d.a(throwable);
    }
}
