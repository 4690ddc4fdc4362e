/*
 * Holds a kind and a target; onFlush builds one with kind 0 around its RecordsHandler to deliver
 * the built record list.
 */
package app.device.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Forwards accepted values to the Function1 target; both kinds do the same thing.
 */
public final class SwitchingConsumer implements Consumer {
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
                // target is cast on every call, so a target that is not a Function1 throws
                // ClassCastException only when a value arrives.
                Function1 list = (Function1) target;
                list.invoke(value);
                break;
            default:
                Function1 listener = (Function1) target;
                listener.invoke(value);
        }
    }
}
