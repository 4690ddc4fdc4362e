package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ItemInfoActivitySubcomponentBuilder from the enclosing AppComponent.
 */
public class ItemModuleProvider implements Provider {
    public final AppComponent component;

    public ItemModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ItemInfoActivitySubcomponentBuilder();
    }
}
