/*
 * Adapts a Kotlin one-argument function to both an RxJava Consumer and a Play services success
 * listener, passing each item to the callback and dropping its result.
 */
package app.device.listeners;

import io.reactivex.functions.Consumer;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class ConsumerAdapter implements Consumer, OnSuccessListener {

    public final int mode;
    public final Function1 callback;

    public ConsumerAdapter(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        // Both branches invoke the callback identically, so mode does not change behaviour.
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

    @Override
    public final void onSuccess(Object item) {
        Function1 cb = callback;
        cb.invoke(item);
    }

}
