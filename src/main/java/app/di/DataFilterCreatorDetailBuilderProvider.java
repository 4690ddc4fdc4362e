package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DescriptionInputComponentBuilder from the enclosing detail subcomponent.
 */
public class DataFilterCreatorDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component;

    public DataFilterCreatorDetailBuilderProvider(AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new DescriptionInputComponentBuilder();
    }
}
