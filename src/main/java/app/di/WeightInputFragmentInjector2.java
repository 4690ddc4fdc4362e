/*
 * Fills a WeightInputFragment for the ActivityComponent scope. It does the same as
 * WeightInputFragmentInjector, except that the map comes from that component and its activityScope
 * InputHost, not an ItemEditor, becomes callback and parent. The factory still gets the repository
 * from the static holder and the application.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.WeightInputFragment;

import app.csv.DebouncedRepository;
import viewmodel.InputHost;
import viewmodel.WeightViewModelFactory;

public final class WeightInputFragmentInjector2 implements AndroidInjector<Object> {
    public final AppComponent appComponent;
    public final ActivityComponent scopeComponent;

    public WeightInputFragmentInjector2(AppComponent appComponent, ActivityComponent scopeComponent) {
        this.appComponent = appComponent;
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final void inject(Object o) {
        WeightInputFragment instance = (WeightInputFragment) o;
        instance.injectorMap = this.scopeComponent.createInjectorMap();
        WeightViewModelFactory viewModelFactory = new WeightViewModelFactory();
        DebouncedRepository repository = DebouncedRepository.RepositoryHolder.INSTANCE;
        viewModelFactory.repository = repository;
        viewModelFactory.app = this.appComponent.application;
        instance.factory = viewModelFactory;
        // callback and parent receive the same host object.
        InputHost host = this.scopeComponent.activityScope;
        instance.callback = host;
        instance.parent = host;
    }
}
