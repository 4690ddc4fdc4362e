package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new MainActivitySubcomponentBuilder from the enclosing AppComponent.
 */
public class BluetoothModuleProvider implements Provider {
    public final AppComponent component;

    public BluetoothModuleProvider(AppComponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new MainActivitySubcomponentBuilder();
    }
}
