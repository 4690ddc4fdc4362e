package app.device.listeners;

import java.util.List;

import functions.ValueConsumer;
import functions.ValueFunction;
import lambdas.UnaryFunction;

/**
 * Adapts a UnaryFunction to both the function and the consumer interface.
 */
public final class FunctionConsumerAdapter implements ValueFunction, ValueConsumer {

    public final UnaryFunction listener;

    public FunctionConsumerAdapter(UnaryFunction listener) {
        this.listener = listener;
    }

    @Override
    public final List apply(final Object value) {
        UnaryFunction l = this.listener;
        // The listener must return a List or null. Any other result throws ClassCastException.
        return (List) l.invoke(value);
    }

    @Override
    public final void accept(Object value) {
        UnaryFunction listener = this.listener;
        listener.invoke(value);
    }
}
