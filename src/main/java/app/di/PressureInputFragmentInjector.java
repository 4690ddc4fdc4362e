/*
 * Fills a PressureInputFragment from an ActivityComponent. The fragment gets a fresh dispatching
 * injector map, the component's activityScope as both callback and parent, and a new
 * MeasurementViewModelFactory backed by the DebouncedRepository in RepositoryHolder.INSTANCE.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.PressureInputFragment;

import app.csv.DebouncedRepository;
import viewmodel.MeasurementViewModelFactory;

public final class PressureInputFragmentInjector implements AndroidInjector<Object> {
    public final ActivityComponent scopeComponent;

    public PressureInputFragmentInjector(ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final void inject(Object o) {
        PressureInputFragment instance = (PressureInputFragment) o;
        instance.injectorMap = this.scopeComponent.createInjectorMap();
        instance.callback = this.scopeComponent.activityScope;
        // A new factory is made per inject, but every factory reads the repository from the same
        // static RepositoryHolder.INSTANCE field.
        MeasurementViewModelFactory viewModelFactory = new MeasurementViewModelFactory();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        // The repository is set before the factory is assigned to the fragment, so the fragment
        // receives a factory that is already complete.
        viewModelFactory.repository = repository;
        instance.factory = viewModelFactory;
        instance.parent = this.scopeComponent.activityScope;
    }
}
