/*
 * Gives PressureInputFragment its injector inside the fragment scope of an item edit. create()
 * only checks that the instance is non-null. The lambda it returns does the real wiring when it
 * runs.
 */
package app.di;

import com.ralbelix.diabetes.input.PressureInputFragment;

import app.csv.DebouncedRepository;
import dagger.android.AndroidInjector;
import viewmodel.ItemEditor;
import viewmodel.MeasurementViewModelFactory;

/**
 * PressureInputFragment under FragmentScopeComponent: the same wiring as
 * PressureInputFragmentInjector, with the scope's ItemEditor as host.
 */
public final class PressureInjectorFactory implements AndroidInjector.Factory<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public PressureInjectorFactory(AppComponent appComponent, ItemEditComponent activityComponent, FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((PressureInputFragment) o).getClass();
        return o1 -> {
            PressureInputFragment instance = (PressureInputFragment) o1;
            // Built again on each injection from the fragment scope, so the fragment's nested
            // fragments resolve through that scope.
            instance.injectorMap = fragmentComponent.createInjectorMap();
            // A new view-model factory for each injection, pointed at the app's single repository.
            MeasurementViewModelFactory viewModelFactory = new MeasurementViewModelFactory();
            viewModelFactory.repository = DebouncedRepository.RepositoryHolder.INSTANCE;
            instance.factory = viewModelFactory;
            // One ItemEditor fills both callback and parent.
            ItemEditor editor = fragmentComponent.activity;
            instance.callback = editor;
            instance.parent = editor;
        };
    }
}
