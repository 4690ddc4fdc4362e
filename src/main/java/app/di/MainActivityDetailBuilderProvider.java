package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new WeightInputComponentBuilder from the enclosing detail subcomponent.
 */
public class MainActivityDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component;

    public MainActivityDetailBuilderProvider(AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new WeightInputComponentBuilder();
    }
}
