/*
 * Provider registered under PressureInputFragment in FragmentScopeComponent's map. Each get builds
 * a new PressureInjectorFactory from the app component, the ItemEditComponent and the fragment
 * scope.
 */
package app.di;

import javax.inject.Provider;

public final class PressurePresenterProvider implements Provider<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public PressurePresenterProvider(FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final Object get() {
        FragmentScopeComponent component = this.fragmentComponent;
        PressureInjectorFactory injectorFactory = new PressureInjectorFactory(component.appComponent, component.activityComponent, component.self);
        return injectorFactory;
    }
}
