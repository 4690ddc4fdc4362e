/*
 * Sends each item to one consumer and a terminal error to another, with a fixed completion action
 * and a fixed subscribe callback. The inherited AtomicReference holds the upstream subscription.
 * Once it holds lc.e_2.CANCELLED, the subscriber counts as disposed: it drops later items and
 * sends errors to nc.a_2.b. cancel() and f() both dispose through lc.e_2.f.
 */
package reactive;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaSubscriber<T> extends AtomicReference<ph.c_2> implements wb.c_2<T>, ph.c_2, yb.b_2 {

    public final ac.c_2<? super T> onNextConsumer;
    public final ac.c_2<? super Throwable> onErrorConsumer;
    public final ac.a_2 onCompleteAction;
    public final ac.c_2<? super ph.c_2> onSubscribeConsumer;

    /**
     * Only the item and error consumers are configurable; completion always runs cc.a_2.b and
     * subscribe always runs fc.j_2.INSTANCE.
     */
    public LambdaSubscriber(ac.c_2 onNext, ac.c_2 onError) {
        cc.a_2.b_2 onComplete = cc.a_2.b;
        fc.j_2 onSubscribe = fc.j_2.INSTANCE;
        onNextConsumer = onNext;
        onErrorConsumer = onError;
        onCompleteAction = onComplete;
        onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void a(T t) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable e) {
                ae.l_2.v(e);
                // If the consumer throws, upstream is cancelled so no more items arrive, then the
                // exception goes through onError, which marks this subscriber cancelled.
                this.get().cancel();
                onError(e);
            }
        }
    }

    @Override
    public void b(ph.c_2 s) {
        // The subscribe callback runs only when lc.e_2.k stored s in this reference; if the
        // callback throws, s is cancelled directly and the exception is reported.
        if (lc.e_2.k(this, s)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                ae.l_2.v(ex);
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void c() {
        if (this.get() != lc.e_2.CANCELLED) {
            // Marking cancelled before the action runs means a later item is ignored and a later
            // onError goes to the else branch.
            lazySet(lc.e_2.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                ae.l_2.v(e);
                nc.a_2.b(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (this.get() != lc.e_2.CANCELLED) {
            lazySet(lc.e_2.CANCELLED);

            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                ae.l_2.v(ex);
                // If the error consumer itself throws, the original error and the new one are
                // wrapped together in zb.a_2.
                nc.a_2.b(new zb.a_2(t, ex));
            }
        } else {
            // An error after completion or cancellation goes to the global handler instead of the
            // consumer.
            nc.a_2.b(t);
        }
    }

    @Override
    public void cancel() {
        lc.e_2.f(this);
    }

    public boolean isDisposed() {
        return this.get() == lc.e_2.CANCELLED;
    }

    @Override
    public void f() {
        lc.e_2.f(this);
    }

    @Override
    public void g(long n) {
        this.get().g(n);
    }
}
