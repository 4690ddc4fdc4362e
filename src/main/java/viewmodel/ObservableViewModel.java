package viewmodel;

import android.app.Application;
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
        registry.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        j_2.e(callback, "callback");
        registry.remove(callback);
    }
}
