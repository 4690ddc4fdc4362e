package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DataFragmentSubcomponentBuilder from the enclosing subcomponent.
 */
public class ExportDataActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public ExportDataActivityBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new DataFragmentSubcomponentBuilder();
    }
}
