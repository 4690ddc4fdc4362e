package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new StatisticsFragmentSubcomponentBuilder from the enclosing subcomponent.
 */
public class ImportDataBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public ImportDataBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new StatisticsFragmentSubcomponentBuilder();
    }
}
