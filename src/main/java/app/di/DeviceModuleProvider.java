package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ItemEditActivitySubcomponentBuilder from the enclosing AppComponent.
 */
public class DeviceModuleProvider implements Provider {
    public final AppComponent component;

    public DeviceModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ItemEditActivitySubcomponentBuilder();
    }
}
