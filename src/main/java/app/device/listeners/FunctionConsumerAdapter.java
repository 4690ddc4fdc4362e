/*
 * Both methods delegate to the single wrapped listener: apply returns its result cast to List, and
 * accept discards it.
 */
package app.device.listeners;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to both the function and the consumer interface.
 */
public final class FunctionConsumerAdapter implements Function, Consumer {

    public final Function1 listener;

    public FunctionConsumerAdapter(Function1 listener) {
        this.listener = listener;
    }

    /**
     * A result that is not a List makes the cast throw ClassCastException; null passes through.
     */
    @Override
    public final List apply(final Object value) {
        Function1 l = this.listener;
        return (List) l.invoke(value);
    }

    @Override
    public final void accept(Object value) {
        Function1 listener = this.listener;
        listener.invoke(value);
    }
}
