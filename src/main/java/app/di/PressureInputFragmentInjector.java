package app.di;

import com.ralbelix.diabetes.input.PressureInputFragment;

import app.csv.DebouncedRepository;
import viewmodel.MeasurementViewModelFactory;

/**
 * Injector for PressureInputFragment under ActivityComponent; unlike the weight injectors it sets
 * no application on its view model factory.
 */
public final class PressureInputFragmentInjector implements tb.a_2 {
    public final ActivityComponent scopeComponent;

    public PressureInputFragmentInjector(ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    /**
     * Each injection sets a new injector map and a new MeasurementViewModelFactory, while the
     * repository stays the shared holder instance.
     */
    @Override
    public final void a(Object o) {
        PressureInputFragment instance = (PressureInputFragment) o;
        instance.injectorMap = this.scopeComponent.createInjectorMap();
        instance.callback = this.scopeComponent.activityScope;
        f.a_2.d(DebouncedRepository.RepositoryHolder.INSTANCE);
        MeasurementViewModelFactory viewModelFactory = new MeasurementViewModelFactory();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        f.a_2.d(repository);
        viewModelFactory.repository = repository;
        instance.viewModelFactory = viewModelFactory;
        instance.parent = this.scopeComponent.activityScope;
    }
}
