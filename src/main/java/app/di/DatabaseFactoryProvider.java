package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DatabaseFactoryModule from the enclosing subcomponent.
 */
public class DatabaseFactoryProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public DatabaseFactoryProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DatabaseFactoryModule(null);
    }
}
