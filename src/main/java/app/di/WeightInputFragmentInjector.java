/*
 * Fills a WeightInputFragment inside an ItemEditor's FragmentScopeComponent. The fragment's map
 * comes from that scope. Its view-model factory gets the DebouncedRepository from the static
 * holder and the application from the app component. The scope's ItemEditor becomes both callback
 * and parent.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.WeightInputFragment;

import app.csv.DebouncedRepository;
import viewmodel.ItemEditor;
import viewmodel.WeightViewModelFactory;

public final class WeightInputFragmentInjector implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    public final FragmentScopeComponent fragmentComponent;

    public WeightInputFragmentInjector(AppComponent appComponent, FragmentScopeComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final void inject(Object o) {
        WeightInputFragment instance = (WeightInputFragment) o;
        // The fragment scope's map is used here, so lookups from this fragment see that scope's
        // four input-fragment entries and its ItemEditor entry.
        instance.injectorMap = this.fragmentComponent.createInjectorMap();
        WeightViewModelFactory viewModelFactory = new WeightViewModelFactory();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        viewModelFactory.repository = repository;
        // Both factory fields are set before the factory is assigned to the fragment, so it is
        // complete when it is handed over.
        viewModelFactory.app = this.appComponent.application;
        instance.factory = viewModelFactory;
        ItemEditor editor = this.fragmentComponent.activity;
        instance.callback = editor;
        instance.parent = editor;
    }
}
