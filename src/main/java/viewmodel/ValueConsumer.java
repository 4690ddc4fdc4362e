package viewmodel;

import cd.l_2;
import dd.j_2;

/**
 * Forwards each item to the RevenueProviderIterator and discards whatever it returns.
 */
public final class ValueConsumer
        implements ac.c_2 {

    public final l_2 callback;

    public ValueConsumer(RevenueProviderIterator callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        l_2 l2 = this.callback;
        j_2.e(l2, "$tmp0");
        l2.invoke(item);
    }
}
