package viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each item to the function and discards whatever it returns.
 */
public final class ValueConsumer
        implements io.reactivex.functions.Consumer {

    public final Function1 callback;

    public ValueConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        Function1 l2 = this.callback;
        Intrinsics.checkNotNullParameter(l2, "$tmp0");
        l2.invoke(item);
    }
}
