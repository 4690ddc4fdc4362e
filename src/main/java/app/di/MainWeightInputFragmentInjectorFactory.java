/*
 * Creates WeightInputFragment injectors for the ActivityComponent scope. create casts and
 * null-checks its argument, then returns a WeightInputFragmentInjector2 that reads the application
 * from the stored app component and the host from the ActivityComponent.
 * WeightInputFragmentInjectorFactory differs in that it binds the fragment to a
 * FragmentScopeComponent.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.WeightInputFragment;

public final class MainWeightInputFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    public final AppComponent appComponent;
    public final ActivityComponent scopeComponent;

    public MainWeightInputFragmentInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent, ActivityComponent scopeComponent) {
        this.appComponent = appComponent;
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((WeightInputFragment) o).getClass();
        return new WeightInputFragmentInjector2(appComponent, scopeComponent);
    }
}
