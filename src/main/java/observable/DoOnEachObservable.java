/*
 * Wraps an upstream source so that callbacks run around its signals: DoOnEachObserver calls a
 * consumer or action before passing each value, error or completion downstream, and runs an
 * after-terminate action once the stream ends. Only the error consumer and the completion action
 * come from the constructor; the value consumer and the after-terminate action are set to the
 * Actions defaults. A done flag makes the observer forward at most one terminal signal.
 */
package observable;

import androidx.fragment.app.w_2;

import disposables.Disposable;
import errors.Exceptions;
import exceptions.CompositeException;
import functions.Action;
import functions.Consumer;
import helpers.DisposableHelper;
import internal.Actions;
import plugins.RxJavaPlugins;
import reactive.ObservableSource;
import reactive.Observer;

public final class DoOnEachObservable<T> extends SourceObservable<T, T> {
    public final Consumer<? super T> onNextConsumer;
    public final Consumer<? super Throwable> onErrorConsumer;
    public final Action onCompleteAction;
    public final Action onAfterTerminateAction;

    public DoOnEachObservable(ObservableSource<T> source,
                              Consumer<? super Throwable> onError,
                              Action onComplete) {
        super(source);
        this.onNextConsumer = Actions.EMPTY_CONSUMER;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onAfterTerminateAction = Actions.EMPTY_ACTION;
    }

    @Override
    public final void O(Observer<? super T> emitter) {
        ((w_2) source).N(new DoOnEachObserver<>(
                emitter, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
    }

    public static final class DoOnEachObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Consumer<? super T> onNextConsumer;
        public final Consumer<? super Throwable> onErrorConsumer;
        public final Action onCompleteAction;
        public final Action onAfterTerminateAction;
        public Disposable upstream;
        /**
         * Set before any terminal signal reaches downstream; after that, onNext and onComplete
         * calls are dropped and errors go to RxJavaPlugins.onError.
         */
        public boolean done;

        public DoOnEachObserver(final Observer<? super T> downstream,
                         final Consumer<? super T> onNextConsumer,
                         final Consumer<? super Throwable> onErrorConsumer, Action
                                 onCompleteAction, Action onAfterTerminateAction) {
            this.downstream = downstream;
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Only when validate accepts d is it stored and this observer handed downstream as the
            // Disposable, so that dispose reaches the upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T v) {

            if (done) {
                return;
            }

            try {
                onNextConsumer.accept(v);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A failing value callback cancels the upstream and ends the stream through
                // onError, which sets done and keeps the value from reaching downstream.
                upstream.dispose();
                onError(e);
                return;
            }

            downstream.onNext(v);
        }

        @Override
        public final void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;

            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If the error callback itself throws, downstream receives both errors in one
                // CompositeException.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            // Runs after downstream has been told, so a failure here can no longer go downstream
            // and is reported to RxJavaPlugins instead.
            try {
                onAfterTerminateAction.run();
            } catch (Throwable e1) {
                Exceptions.throwIfFatal(e1);
                RxJavaPlugins.onError(e1);
            }
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }

            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // done is still false here, so onError delivers the completion action's failure
                // downstream instead of diverting it; done is set only after the action succeeds.
                onError(e);
                return;
            }

            done = true;
            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void dispose() {
            upstream.dispose();
        }
    }
}
