package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ImportDataActivitySubcomponentBuilder from the enclosing AppComponent.
 */
public class ApplicationModuleProvider implements Provider {
    public final AppComponent component;

    public ApplicationModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ImportDataActivitySubcomponentBuilder();
    }
}
