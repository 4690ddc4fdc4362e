/*
 * Builds view models for a ViewModelProvider from the injected Application and repository, and
 * returns a WeightViewModel whatever model class is requested.
 */
package viewmodel;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import app.csv.DebouncedRepository;

public final class WeightViewModelFactory
        implements ViewModelProvider.Factory {

    @Inject
    public Application app;

    @Inject
    public DebouncedRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Application app = this.app;
        // Both injected fields must be set before create is called. The application is checked
        // first, so it is the one reported when both are missing.
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        DebouncedRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return (T) new WeightViewModel(app, repository);
    }

    @Inject
    public WeightViewModelFactory() {}
}
