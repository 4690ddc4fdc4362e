package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ExportDataDetailBuilder from the enclosing detail subcomponent.
 */
public class ExportDataDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent.DetailSubcomponent component;

    public ExportDataDetailBuilderProvider(AppComponent.MainActivitySubcomponent.DetailSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ExportDataDetailBuilder(null);
    }
}
