/*
 * Provider registered under DescriptionInputFragment in FragmentScopeComponent's map. Each get
 * builds a new DescriptionInjectorFactory from the app component, the ItemEditComponent and the
 * fragment scope itself.
 */
package app.di;

import javax.inject.Provider;

public final class ItemEditPresenterProvider implements Provider<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public ItemEditPresenterProvider(FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final Object get() {
        FragmentScopeComponent component = this.fragmentComponent;
        Object injectorFactory = new DescriptionInjectorFactory(component.appComponent, component.activityComponent, component.self);
        return injectorFactory;
    }
}
