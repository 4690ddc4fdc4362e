/*
 * Creates PressureInputFragment injectors bound to one ActivityComponent. create casts and
 * null-checks its argument, then returns a new PressureInputFragmentInjector over the stored
 * component, which supplies the map and the host.
 */
package app.di;

import dagger.android.AndroidInjector;

import com.ralbelix.diabetes.input.PressureInputFragment;

public final class PressureInputFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    public final ActivityComponent scopeComponent;

    public PressureInputFragmentInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent, ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((PressureInputFragment) o).getClass();
        return new PressureInputFragmentInjector(scopeComponent);
    }
}
