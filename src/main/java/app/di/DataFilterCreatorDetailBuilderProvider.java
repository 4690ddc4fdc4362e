package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DataFilterCreatorDetailBuilder from the enclosing detail subcomponent.
 */
public class DataFilterCreatorDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent.DetailSubcomponent component;

    public DataFilterCreatorDetailBuilderProvider(AppComponent.MainActivitySubcomponent.DetailSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DataFilterCreatorDetailBuilder(null);
    }
}
