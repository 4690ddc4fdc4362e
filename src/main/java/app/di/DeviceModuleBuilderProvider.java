/*
 * Each get() creates a new DeviceModuleBuilder as an inner instance of the held
 * ItemEditActivitySubcomponent, passing null to its constructor.
 */
package app.di;

import javax.inject.Provider;

public class DeviceModuleBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponent component;

    public DeviceModuleBuilderProvider(AppComponent.ItemEditActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DeviceModuleBuilder(null);
    }
}
