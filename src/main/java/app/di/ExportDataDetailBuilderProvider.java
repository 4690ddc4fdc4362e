package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new PressureInputComponentBuilder from the enclosing detail subcomponent.
 */
public class ExportDataDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component;

    public ExportDataDetailBuilderProvider(AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new PressureInputComponentBuilder();
    }
}
