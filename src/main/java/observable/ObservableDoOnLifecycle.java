/*
 * Wraps a ChangeSubject so each subscriber passes through a LifecycleObserver built with a
 * TagsSelectionMapper as the subscribe callback and Actions.EMPTY_ACTION as the dispose action.
 */
package observable;

import androidx.fragment.app.w_2;

import disposables.Disposable;
import functions.Action;
import functions.Consumer;
import internal.Actions;
import listeners.TagsSelectionMapper;
import observers.LifecycleObserver;
import reactive.Observer;
import subjects.ChangeSubject;

/**
 * Calls callbacks upon lifecycle events.
 *
 * @param <T> the value type
 */
public final class ObservableDoOnLifecycle<T> extends SourceObservable<T, T> {
    public final Consumer<? super Disposable> onSubscribeConsumer;
    public final Action onDisposeAction;

    public ObservableDoOnLifecycle(ChangeSubject source,
                            TagsSelectionMapper onSubscribe) {
        super(source);
        this.onSubscribeConsumer = onSubscribe;
        this.onDisposeAction = Actions.EMPTY_ACTION;
    }

    @Override
    public final void O(Observer<? super T> emitter) {
        ((w_2) source).N(new LifecycleObserver<T>(emitter, onSubscribeConsumer, onDisposeAction));
    }
}
