package viewmodel;

import android.app.Application;
import androidx.databinding.CallbackRegistry;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import dd.j_2;

/**
 * Lets data binding observe this view model. Listeners live in the shared public registry, which
 * subclasses also use directly.
 */
public class ObservableViewModel extends AndroidViewModel
        implements Observable {

    public final PropertyChangeRegistry registry
            = new PropertyChangeRegistry();

    public ObservableViewModel(Application app) {
        super(app);
        j_2.e(app, "app");
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        j_2.e(callback, "callback");
        registry.a(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        j_2.e(callback, "callback");
        CallbackRegistry callbacks = this.registry;
        // Every callback passed here must be an androidx.databinding.l_2; any other type throws
        // ClassCastException at this cast.
        androidx.databinding.l_2 listener = (androidx.databinding.l_2) callback;
        // Locking the registry keeps the check of v and the removal together as one step.
        synchronized (callbacks) {
            if (callbacks.v == 0) {
                callbacks.s.remove(listener);
            } else {
                int lastIndexOf = callbacks.s.lastIndexOf(listener);
                if (lastIndexOf >= 0) {
                    callbacks.f(lastIndexOf);
                }
            }
        }
    }
}
