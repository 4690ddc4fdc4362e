/*
 * Shared consumer whose accept discards every value it receives.
 */
package app.input;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer<Object> {
    public static final ErrorIgnoringConsumer instance = new ErrorIgnoringConsumer<>();

    @Override
    public void accept(Object o) { // ignore errors
    }
}
