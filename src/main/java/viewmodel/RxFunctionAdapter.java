package viewmodel;

import cd.l_2;
import com.ralbelix.extras.revenue.AdCloseFragment;
import dd.j_2;

/**
 * Lets one l_2 serve as both ac.d_2 and ac.c_2. accept drops whatever the function returns.
 */
public final class RxFunctionAdapter
        implements ac.d_2, ac.c_2 {

    public final l_2 function;

    @Override
    public void accept(Object value) {
        l_2 l = this.function;
        int zero = AdCloseFragment.ZERO;
        j_2.e(l, "$tmp0");
        l.invoke(value);
    }

    @Override
    public Object apply(Object value) {
        l_2 l = this.function;
        j_2.e(l, "$tmp0");
        // The function must return a Float; any other result throws ClassCastException here.
        return (Float) l.invoke(value);
    }

    public RxFunctionAdapter(l_2 function) {
        this.function = function;
    }
}
