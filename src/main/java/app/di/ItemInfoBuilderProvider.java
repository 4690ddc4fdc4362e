package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ItemInfoBuilder from the enclosing subcomponent.
 */
public class ItemInfoBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ItemInfoBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ItemInfoBuilder(null);
    }
}
