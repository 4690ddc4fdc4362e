package app.device.listeners;

import functions.ValueConsumer;
import lambdas.UnaryFunction;
import sync.Guard;
import work.TaskHost;

/**
 * Forwards accepted values to the UnaryFunction target; both kinds do the same thing. It doubles
 * as a guard section when the target is a TaskHost.
 */
public final class SwitchingConsumer implements ValueConsumer, Guard.Section {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                UnaryFunction list = (UnaryFunction) target;
                list.invoke(value);
                break;
            default:
                UnaryFunction listener = (UnaryFunction) target;
                listener.invoke(value);
        }

    }

    @Override
    public final Object cancelBinding() {
        ((TaskHost) target).task.run();
        return null;
    }
}
