package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new MainActivityBuilder from the enclosing subcomponent.
 */
public class MainActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public MainActivityBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new MainActivityBuilder(null);
    }
}
