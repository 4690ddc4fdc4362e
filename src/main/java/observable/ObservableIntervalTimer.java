/*
 * Emits an increasing count on a periodic schedule: each subscriber gets an IntervalObserver that
 * is both the scheduled task and the subscriber's Disposable, and it keeps the scheduling handle
 * in its atomic reference.
 */
package observable;

import androidx.fragment.app.w_2;

import disposables.Disposable;
import helpers.DisposableHelper;
import reactive.Observer;
import reactive.Scheduler;
import schedulers.TrampolineScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
         * Tick at regular period on the {@code scheduler},
         * with an initial delay.
         *
         * @param initialDelay the initial delay
         * @param period       the period
         * @param unit         the period unit
         * @param scheduler    the scheduler
         */
public final class ObservableIntervalTimer extends w_2 {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public ObservableIntervalTimer(long initialDelay, long period, TimeUnit unit,
                            Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void O(Observer<? super Long> emitter) {

        final IntervalObserver parent = new IntervalObserver(emitter);
        // Downstream gets the handle before anything is scheduled, so it can dispose right away.
        emitter.onSubscribe(parent);
        final Scheduler sch = scheduler;

        if (sch instanceof TrampolineScheduler) {
            final Scheduler.Worker worker = sch.createWorker();
            // With a trampoline scheduler the worker is stored before scheduling, since its ticks
            // may run on this thread inside schedulePeriodically and a dispose during them has to
            // reach the worker.
            DisposableHelper.setOnce(parent, worker);
            worker.schedulePeriodically(parent, initialDelay, period, unit);
        } else {
            // Otherwise the handle of the direct periodic task is stored, so disposing parent
            // cancels it.
            DisposableHelper.setOnce(parent,
                    sch.schedulePeriodicallyDirect(parent, initialDelay, period, unit));
        }
    }

    public static final class IntervalObserver extends AtomicReference<Disposable>
            implements Disposable, Runnable {
        public final Observer<? super Long> downstream;
        public long count;

        public IntervalObserver(final Observer<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void run() {
                AtomicReference<Disposable> r = this;
                if (r.get() != DisposableHelper.DISPOSED) {
                    // Ticks after dispose emit nothing; the count starts at 0 and rises by one per
                    // tick, giving 0, 1, 2.
                    downstream.onNext(count++);
                }
            }

        @Override
        public final void dispose() {
                AtomicReference<Disposable> r = this;
                DisposableHelper.dispose(r);
            }
    }
}
