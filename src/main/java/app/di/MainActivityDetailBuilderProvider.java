package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new MainActivityDetailBuilder from the enclosing detail subcomponent.
 */
public class MainActivityDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent.DetailSubcomponent component;

    public MainActivityDetailBuilderProvider(AppComponent.MainActivitySubcomponent.DetailSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new MainActivityDetailBuilder(null);
    }
}
