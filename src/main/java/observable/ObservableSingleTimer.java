/*
 * Emits a single 0 and completes after a delay on the given scheduler; SingleTimerObserver is both
 * the timed task and the subscriber's Disposable, and its atomic reference tracks whether the
 * timer is pending, disposed or finished.
 */
package observable;

import androidx.fragment.app.w_2;

import disposables.Disposable;
import helpers.DisposableHelper;
import helpers.EmptyDisposable;
import reactive.Observer;
import reactive.Scheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * It emit only one 0 after set time.
 */
public final class ObservableSingleTimer extends w_2 {
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public ObservableSingleTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void O(Observer<? super Long> observer) {
        SingleTimerObserver parent = new SingleTimerObserver(observer);
        observer.onSubscribe(parent);
        // Scheduled only after downstream holds the handle, so an early dispose leaves DISPOSED in
        // parent.
        final Disposable d = scheduler.scheduleDirect(parent, delay, unit);

        boolean isSet;
        do {
            // The task's handle is stored only if parent still holds nothing; the loop stops as
            // soon as parent holds any value.
            isSet = parent.compareAndSet(null, d);
        } while (parent.get() == null);

        if (!isSet) {
            // A failed store means either parent was disposed first, so the pending task is
            // cancelled, or the timer already fired, so nothing is left to cancel.
            if (parent.get() == DisposableHelper.DISPOSED) {
                d.dispose();
            }
        }
    }

    public static final class SingleTimerObserver
            extends AtomicReference<Disposable> implements Disposable, Runnable {
        public final Observer<? super Long> downstream;

        public SingleTimerObserver(Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void run() {
            if (!isDisposed()) {
                downstream.onNext(0L);
                // EmptyDisposable marks the timer finished, so the later store in O fails without
                // cancelling anything.
                lazySet(EmptyDisposable.INSTANCE);
                downstream.onComplete();
            }
        }

        public final boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public final void dispose() {
                AtomicReference<Disposable> r = this;
                DisposableHelper.dispose(r);
            }
    }
}
