/*
 * Provider registered under WeightInputFragment in FragmentScopeComponent's map. Each get returns
 * a new WeightInputFragmentInjectorFactory, which leads to a WeightInputFragmentInjector that
 * reads this same fragment scope.
 */
package app.di;

import javax.inject.Provider;

public final class ItemInfoPresenterProvider implements Provider<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public ItemInfoPresenterProvider(FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final Object get() {
        FragmentScopeComponent component = this.fragmentComponent;
        Object injectorFactory = new WeightInputFragmentInjectorFactory(component.appComponent, component.activityComponent, component.self);
        return injectorFactory;
    }
}
