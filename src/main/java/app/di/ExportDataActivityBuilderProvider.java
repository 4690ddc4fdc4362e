package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ExportDataActivityBuilder from the enclosing subcomponent.
 */
public class ExportDataActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ExportDataActivityBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ExportDataActivityBuilder(null);
    }
}
