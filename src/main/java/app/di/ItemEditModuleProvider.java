package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ExportDataActivitySubcomponentBuilder from the enclosing AppComponent.
 */
public class ItemEditModuleProvider implements Provider {
    public final AppComponent component;

    public ItemEditModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ExportDataActivitySubcomponentBuilder();
    }
}
