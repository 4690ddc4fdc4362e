package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DiabetesApplicationBuilder from the enclosing subcomponent.
 */
public class DiabetesApplicationBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public DiabetesApplicationBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DiabetesApplicationBuilder(null);
    }
}
