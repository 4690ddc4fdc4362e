package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new HistoryFragmentSubcomponentBuilder from the enclosing subcomponent.
 */
public class DatabaseFactoryProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public DatabaseFactoryProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new HistoryFragmentSubcomponentBuilder();
    }
}
