package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ImportDataBuilder from the enclosing subcomponent.
 */
public class ImportDataBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ImportDataBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ImportDataBuilder(null);
    }
}
