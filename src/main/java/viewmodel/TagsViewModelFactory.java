/*
 * Lets a ViewModelProvider obtain the tags page's view model; the repository field has to be
 * assigned before the provider calls create.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.csv.DebouncedRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Always builds a TagsInputViewModel over the injected repository, whatever class is asked for.
 */
public final class TagsViewModelFactory implements ViewModelProvider.Factory {

    public DebouncedRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        DebouncedRepository repository = this.repository;
        if (repository == null) {
            // A null repository fails with Kotlin's uninitialized-property error naming "data";
            // the throw after it is never reached, since this call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        return (T) new TagsInputViewModel(repository);
    }
}
