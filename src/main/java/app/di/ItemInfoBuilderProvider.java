package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new MenuFragmentSubcomponentBuilder from the enclosing subcomponent.
 */
public class ItemInfoBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public ItemInfoBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new MenuFragmentSubcomponentBuilder();
    }
}
