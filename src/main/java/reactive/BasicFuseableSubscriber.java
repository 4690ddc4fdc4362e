package reactive;

/**
 * Base class for fuseable subscribers that relay to a conditional downstream subscriber.
 */
public abstract class BasicFuseableSubscriber<T, R> implements dc.a_2<T>, dc.d_2<R> {

    /** The downstream subscriber. */
    public final dc.a_2<? super R> downstream;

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
    public BasicFuseableSubscriber(dc.a_2<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void b(ph.c_2 subscription) {
        // The subscription is stored and passed on only when lc.e_2.n accepts it against the
        // current upstream.
        if (lc.e_2.n(upstream, subscription)) {
            upstream = subscription;
            // queue stays null when upstream is not a dc.d_2; clear and isEmpty need it set.
            if (subscription instanceof dc.d_2) {
                queue = (dc.d_2<T>)subscription;
            }

            // Downstream gets this wrapper, so its g and cancel calls go through here to upstream.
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
        // A second terminal error is not sent downstream; it goes to nc.a_2.b instead.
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
        // Items only pass through this class; nothing may be offered into it.
        throw new UnsupportedOperationException("Should not be called!");
    }
}
