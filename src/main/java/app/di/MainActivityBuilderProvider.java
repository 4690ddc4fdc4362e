package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new GraphSettingsFragmentSubcomponentBuilder from the enclosing
 * subcomponent.
 */
public class MainActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public MainActivityBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new GraphSettingsFragmentSubcomponentBuilder();
    }
}
