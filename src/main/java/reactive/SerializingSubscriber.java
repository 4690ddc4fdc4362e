/*
 * Wraps a downstream Subscriber so that onNext, onError and onComplete reach it one at a time,
 * even when they are called from several threads. The first caller to set emitting under the lock
 * delivers directly. Concurrent callers append their signals to a queue, and the emitting thread
 * drains that queue in a loop before clearing emitting. done marks terminal signals, so later ones
 * are dropped, and errors are sent to RxJavaPlugins instead. request and cancel pass straight
 * through to upstream.
 */
package reactive;

import io.reactivex.FlowableSubscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;

import org.reactivestreams.Subscription;

public final class SerializingSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    public final Subscriber<? super T> downstream;

    public Subscription upstream;

    public boolean emitting;
    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean done;

    public SerializingSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate rejects a second subscription, so downstream.onSubscribe runs at most once
        // here.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // This unlocked check is a fast path; done is checked again under the lock because it can
        // change in between.
        if (done) {
            return;
        }
        // A null item cancels upstream and is turned into an error signal.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread to deliver after
            // its current signal.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>();
                    queue = q;
                }
                q.add(t);
                return;
            }

            emitting = true;
        }

        downstream.onNext(t);

        // Takes the whole queue on each pass until no new items were added, then clears emitting
        // under the same lock, so nothing queued is left behind.
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Each chunk holds four items; its last slot links to the next chunk
            boolean terminated = false;
            Object[] array = q.head;
            outer:
            while (array != null) {
                for (int i = 0; i < 4; i++) {
                    Object o = array[i];
                    // A null slot marks the unused tail of the last chunk.
                    if (o == null) {
                        break;
                    }
                    if (o == NotificationLite.COMPLETE) {
                        downstream.onComplete();
                        terminated = true;
                        break outer;
                    }
                    if (o instanceof NotificationLite.ErrorNotification) {
                        downstream.onError(((NotificationLite.ErrorNotification) o).e);
                        terminated = true;
                        break outer;
                    }
                    if (o instanceof NotificationLite.SubscriptionNotification) {
                        downstream.onSubscribe(null);
                    } else {
                        downstream.onNext((T) o);
                    }
                }
                array = (Object[]) array[4];
            }

            // After a terminal signal, emitting stays true, so later callers only queue and never
            // deliver.
            if (terminated) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        // An error arriving after termination goes to the global RxJavaPlugins handler instead of
        // downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {

                if (emitting) {
                    done = true;

                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>();
                        queue = q;
                    }
                    NotificationLite.ErrorNotification e = new NotificationLite.ErrorNotification(t);
                    q.head[0] = e;
                    return;
                }
                // Setting emitting as well keeps any concurrent onNext from delivering after the
                // terminal signal.
                done = true;
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // While another thread is emitting, completion is queued so it reaches downstream only
            // after the items queued before it.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>();
                    queue = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }
}
