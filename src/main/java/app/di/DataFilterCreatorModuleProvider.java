package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DataFilterCreatorActivitySubcomponentBuilder from the enclosing
 * AppComponent.
 */
public class DataFilterCreatorModuleProvider implements Provider {
    public final AppComponent component;

    public DataFilterCreatorModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DataFilterCreatorActivitySubcomponentBuilder();
    }
}
