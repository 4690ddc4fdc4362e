/*
 * Moves an upstream's signals onto a scheduler worker: ObserveOnObserver queues values from the
 * upstream thread, and a drain loop on the worker delivers them downstream in order. A counter
 * inherited from BasicQueueDisposable lets only one drain be scheduled at a time. Queue fusion
 * lets the drain take values straight from a fused upstream queue, or lets a fused downstream poll
 * this queue itself. The constructor fixes delayError to false, so an error ends the stream
 * without waiting for queued values.
 */
package observable;

import androidx.fragment.app.w_2;

import disposables.Disposable;
import errors.Exceptions;
import fusion.QueueDisposable;
import fusion.SimpleQueue;
import handler.HandlerScheduler;
import helpers.DisposableHelper;
import observers.BasicQueueDisposable;
import plugins.RxJavaPlugins;
import queues.LinkedArrayQueue;
import reactive.ObservableSource;
import reactive.Observer;
import reactive.Scheduler;
import schedulers.TrampolineScheduler;

public final class ObservableObserveOn<T> extends SourceObservable<T, T> {
    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;

    public ObservableObserveOn(ObservableSource<T> source, HandlerScheduler scheduler, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = false;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void O(Observer<? super T> emitter) {
        final Scheduler sch = scheduler;

        // A trampoline scheduler gets the downstream subscribed directly, with no queue or worker.
        if (sch instanceof TrampolineScheduler) {
            ((w_2) source).N(emitter);
        } else {
            ((w_2) source).N(
                    new ObserveOnObserver<>(emitter, sch.createWorker(),
                            delayError, bufferSize));
        }
    }

    public static final class ObserveOnObserver<T> extends BasicQueueDisposable<T>
            implements Observer<T>, Runnable {
        public final Observer<? super T> downstream;
        public final Scheduler.Worker worker;
        public final boolean delayError;
        public final int bufferSize;

        public SimpleQueue<T> queue;
        public Disposable upstream;

        public Throwable error;
        public volatile boolean done;

        public volatile boolean disposed;
        public boolean outputFused;
        /**
         * 1 for synchronous fusion, 2 for asynchronous fusion, 0 when this observer fills its own
         * queue.
         */
        public int sourceMode;

        public ObserveOnObserver(Observer<? super T> actual,
                          Scheduler.Worker worker,
                          boolean delayError,
                          int bufferSize) {
            this.downstream = actual;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        @Override
        public final void onSubscribe(Disposable d) {

            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                if (d instanceof QueueDisposable) {
                    QueueDisposable<T> sub = (QueueDisposable) d;
                    int m = sub.requestFusion();

                    // synchronous fusion: the upstream queue already holds everything
                    if (m == 1) {
                        sourceMode = m;
                        queue = sub;
                        // All values already sit in the fused queue, so the stream counts as done
                        // and a drain starts at once.
                        done = true;

                        downstream.onSubscribe(this);

                        if (getAndIncrement() == 0) {
                            worker.schedule(this);
                        }
                        return;
                    }

                    // asynchronous fusion: the upstream fills its own queue
                    if (m == 2) {
                        // The upstream keeps filling its own queue and calls onNext only to signal
                        // that polling can proceed.
                        sourceMode = m;
                        queue = sub;

                        downstream.onSubscribe(this);

                        return;
                    }
                }

                queue = new LinkedArrayQueue<T>(bufferSize);
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T v) {

            if (done) {
                return;
            }

            // In asynchronous fusion the value is already in the upstream queue.
            if (sourceMode != 2) {
                queue.offer(v);
            }
            // Only the call that moves the counter from 0 schedules a drain; other calls just
            // raise it, and the running drain sees the extra count and loops again.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            // error is written before the volatile done, so a drain that reads done as true and
            // then reads error sees it.
            error = e;
            done = true;
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public final void dispose() {
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                worker.dispose();
                // Clears the queue here only when no drain is active; otherwise the drain sees
                // disposed and clears it. The counter stays above 0 afterwards, so no new drain is
                // scheduled.
                if (!outputFused && getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        /**
         * Returns true when the drain must stop. Without delayError an error ends the stream at
         * once and drops queued values, while completion waits until the queue is empty; with
         * delayError both wait for an empty queue.
         */
        public final boolean checkTerminated(boolean d, boolean empty,
                                      Observer<? super T> a) {
            if (disposed) {
                queue.clear();
                return true;
            }
            if (d) {

                Throwable e = error;
                if (delayError) {
                    if (empty) {
                        disposed = true;
                        if (e != null) {
                            a.onError(e);
                        } else {
                            a.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                } else {
                    if (e != null) {
                        disposed = true;
                        queue.clear();
                        a.onError(e);
                        worker.dispose();
                        return true;
                    } else if (empty) {
                        disposed = true;
                        a.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public final void run() {
            // outputFused is set when downstream requested fusion, in which case downstream polls
            // this queue itself.
            if (outputFused) {
                runBackfused();
            } else {
                runSync();
            }
        }

        final void runBackfused() {
            int missed = 1;

            for (; ; ) {
                if (disposed) {
                    return;
                }

                boolean d = done;
                Throwable ex = error;

                if (!delayError && d && ex != null) {
                    disposed = true;
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }

                // The null value only signals downstream to poll this observer's queue.
                downstream.onNext(null);

                if (d) {
                    disposed = true;
                    ex = error;
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                // A nonzero result means signals arrived while draining, so the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        final void runSync() {
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final Observer<? super T> a = downstream;

            for (; ; ) {

                if (checkTerminated(done, q.isEmpty(),
                        a)) {
                    return;
                }

                for (; ; ) {

                    // done is read before poll: if it was true and the queue is then empty, no
                    // value can still be on the way, because every offer happens before done is
                    // set. Reading done after poll could complete the stream and miss a value
                    // offered in between.
                    boolean d = done;
                    T v;

                    boolean empty;

                    try {
                        v = q.poll();
                        empty = v == null;
                    } catch (Throwable ex) {
                        // A failing poll of a fused upstream queue cancels the upstream and sends
                        // the error downstream.
                        Exceptions.throwIfFatal(ex);
                        disposed = true;
                        upstream.dispose();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        // Example: two onNext calls before the drain runs leave the counter at 2;
                        // here 1 is subtracted to leave 1, the loop polls again, and the next
                        // empty poll subtracts 1 to reach 0 and returns.
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    }

                    a.onNext(v);
                }
            }
        }

        @Override
        public final int requestFusion() {
            // Always grants asynchronous fusion; run then switches to runBackfused.
            outputFused = true;
            return 2;
        }

        @Override
        public final T poll() {
            return queue.poll();
        }

        @Override
        public final void clear() {
            queue.clear();
        }

        @Override
        public final boolean isEmpty() {
            return queue.isEmpty();
        }
    }
}
