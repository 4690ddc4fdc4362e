package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new PlotFragmentSubcomponentBuilder from the enclosing subcomponent.
 */
public class ItemEditActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public ItemEditActivityBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new PlotFragmentSubcomponentBuilder();
    }
}
