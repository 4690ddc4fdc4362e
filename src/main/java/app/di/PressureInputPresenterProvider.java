/*
 * Provider for the ActivityComponent scope. Each get builds a new
 * PressureInputFragmentInjectorFactory from the component's app component, its activityModule
 * (which fills the MainActivityComponent parameter) and the component itself.
 */
package app.di;

import javax.inject.Provider;

public final class PressureInputPresenterProvider implements Provider<Object> {
    public final ActivityComponent scopeComponent;

    public PressureInputPresenterProvider(ActivityComponent scopeComponent) {
        this.scopeComponent = scopeComponent;
    }

    @Override
    public final Object get() {
        ActivityComponent component = this.scopeComponent;
        PressureInputFragmentInjectorFactory injectorFactory = new PressureInputFragmentInjectorFactory(component.appComponent, component.activityModule, component.self);
        return injectorFactory;
    }
}
