package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new AdCloseFragmentSubcomponentBuilder from the enclosing subcomponent.
 */
public class DataFilterCreatorActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public DataFilterCreatorActivityBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new AdCloseFragmentSubcomponentBuilder();
    }
}
