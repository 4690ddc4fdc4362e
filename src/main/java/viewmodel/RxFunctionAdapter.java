package viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets one Function1 serve as both an Rx Function and an Rx Consumer. accept drops whatever the function returns.
 */
public final class RxFunctionAdapter
        implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {

    public final Function1 function;

    @Override
    public void accept(Object value) {
        Function1 l = this.function;
        Intrinsics.checkNotNullParameter(l, "$tmp0");
        l.invoke(value);
    }

    @Override
    public Object apply(Object value) {
        Function1 l = this.function;
        Intrinsics.checkNotNullParameter(l, "$tmp0");
        // The function must return a Float; any other result throws ClassCastException here.
        return (Float) l.invoke(value);
    }

    public RxFunctionAdapter(Function1 function) {
        this.function = function;
    }
}
