package reactive;

/**
 * Same relaying base as BasicFuseableSubscriber, but for a ph.b_2 downstream and the wb.c_2
 * contract.
 */
public abstract class BasicFuseableFlowSubscriber<T, R> implements wb.c_2<T>, dc.d_2<R> {

    /** The downstream subscriber. */
    public final ph.b_2<? super R> downstream;

    /** The upstream subscription. */
    public ph.c_2 upstream;

    /** The upstream cast to a queue, if it is one. */
    public dc.d_2<T> queue;

    /** Flag indicating a terminal event has been received. */
    public boolean done;

    /**
     * Wraps the given downstream subscriber.
     *
     * @param downstream the subscriber to wrap, not null (not verified)
     */
    public BasicFuseableFlowSubscriber(ph.b_2<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void b(ph.c_2 subscription) {
        // The subscription is kept and passed on only when lc.e_2.n accepts it.
        if (lc.e_2.n(upstream, subscription)) {
            upstream = subscription;
            // Without a dc.d_2 upstream, queue stays null; clear and isEmpty need it.
            if (subscription instanceof dc.d_2) {
                queue = (dc.d_2<T>)subscription;
            }

            downstream.b(this);
        }
    }

    @Override
    public void c() {
        // Completion reaches downstream at most once.
        if (done) {
            return;
        }
        done = true;
        downstream.c();
    }

    @Override
    public void onError(Throwable e) {
        // A second terminal error goes to nc.a_2.b, not downstream.
        if (done) {
            nc.a_2.b(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    /**
     * Returns 0 on every call.
     */
    public final int requestFusion() {
        return 0;
    }

    @Override
    public final void g(long n) {
        upstream.g(n);
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Values are never pushed into this wrapper.
        throw new UnsupportedOperationException("Should not be called!");
    }
}
