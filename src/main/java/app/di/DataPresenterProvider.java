/*
 * Provider that FragmentScopeComponent registers under TagsInputFragment. Each get builds a new
 * TagsInjectorFactory from the scope's app component, its activityComponent and the scope itself,
 * so nothing is cached.
 */
package app.di;

import javax.inject.Provider;

public final class DataPresenterProvider implements Provider<Object> {
    public final FragmentScopeComponent fragmentComponent;

    public DataPresenterProvider(FragmentScopeComponent fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final Object get() {
        FragmentScopeComponent component = this.fragmentComponent;
        TagsInjectorFactory injectorFactory = new TagsInjectorFactory(component.appComponent, component.activityComponent, component.self);
        return injectorFactory;
    }
}
