/*
 * Base view model that data-binding observers can register with for property changes. Callbacks
 * added or removed through the two Observable methods are kept in one PropertyChangeRegistry,
 * which subclasses reach through the public callbacks field.
 */
package app.input;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public class BaseViewModel extends AndroidViewModel implements Observable {
    public final PropertyChangeRegistry callbacks;

    public BaseViewModel(Application app) {
        super(app);
        // A null application makes the Kotlin check throw and name the parameter, after super has
        // already received it. The same guard covers each callback argument.
        if (app == null) {
            Intrinsics.checkNotNullParameter(app, "app");
            throw null;
        }
        this.callbacks = new PropertyChangeRegistry();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        this.callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }

        this.callbacks.remove(callback);
    }
}
