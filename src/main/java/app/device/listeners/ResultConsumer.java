/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; accept hands each item to the
 * callback, and both mode branches do so identically, so mode changes nothing.
 */
package app.device.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ResultConsumer implements Consumer {

    public final int mode;
    public final Function1 callback;

    public ResultConsumer(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        switch (mode) {
            case 0: {
                Function1 cb = callback;
                cb.invoke(item);
            } break;
            default: {
                Function1 cb = callback;
                cb.invoke(item);
            }
        }
    }

}
