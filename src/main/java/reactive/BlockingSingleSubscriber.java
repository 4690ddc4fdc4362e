package reactive;

import java.util.concurrent.CountDownLatch;

/**
 * A latch of count 1. blockingGet waits until a subclass or completion counts it down.
 */
public abstract class BlockingSingleSubscriber<T> extends CountDownLatch implements wb.c_2<T> {

    public Throwable error;
    public T value;

    public ph.c_2 upstream;

    public BlockingSingleSubscriber() {
        super(1);
    }

    @Override
    public final void b(ph.c_2 s) {
        if (lc.e_2.n(upstream, s)) {
            upstream = s;

            // Asks for every item at once; the subclass decides which one to keep.
            s.g(Long.MAX_VALUE);
        }
    }

    @Override
    public final void c() {
        // Completion opens the latch even when no value arrived, so blockingGet then returns null.
        countDown();
    }

    /**
     * Blocks until the latch is released, then returns the received value or throws the received error.
     *
     * @return the received value, or null if there is none
     */
    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                // On interrupt, upstream is marked CANCELLED and the old subscription cancelled
                // before throwing.
                ph.c_2 s = upstream;
                upstream = lc.e_2.CANCELLED;
                if (s != null) {
                    s.cancel();
                }
                throw mc.b_2.a(ex);
            }
        }

        // A stored error wins over any stored value.
        Throwable e = error;
        if (e != null) {
            throw mc.b_2.a(e);
        }
        return value;
    }
}
