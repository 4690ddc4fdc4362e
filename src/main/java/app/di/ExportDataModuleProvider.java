package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DeviceActivitySubcomponentBuilder from the enclosing AppComponent.
 */
public class ExportDataModuleProvider implements Provider {
    public final AppComponent component;

    public ExportDataModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DeviceActivitySubcomponentBuilder();
    }
}
