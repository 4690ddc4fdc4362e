/*
 * Base Android view model that data binding can observe. It keeps binding callbacks in a
 * PropertyChangeRegistry that subclasses share. Adding and removing a callback go straight to the
 * registry, and the shown code itself sends no change notices.
 */
package viewmodel;

import android.app.Application;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;

public class ObservableViewModel extends AndroidViewModel
        implements Observable {

    public final PropertyChangeRegistry registry
            = new PropertyChangeRegistry();

    public ObservableViewModel(Application app) {
        super(app);
        // A null app fails here, after the superclass constructor has already received it.
        Intrinsics.checkNotNullParameter(app, "app");
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        registry.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        registry.remove(callback);
    }
}
