/*
 * Builds view models for a ViewModelProvider and hands each one the injected repository. It
 * returns a MeasurementViewModel whatever model class is requested.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import app.csv.DebouncedRepository;

public final class MeasurementViewModelFactory
        implements ViewModelProvider.Factory {

    @Inject
    public DebouncedRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        DebouncedRepository repository = this.repository;
        // Injection must have set the field before create is called, or this throws.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return (T) new MeasurementViewModel(repository);
    }

    @Inject
    public MeasurementViewModelFactory() {
    }
}
