package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DataFilterCreatorActivityBuilder from the enclosing subcomponent.
 */
public class DataFilterCreatorActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public DataFilterCreatorActivityBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DataFilterCreatorActivityBuilder(null);
    }
}
