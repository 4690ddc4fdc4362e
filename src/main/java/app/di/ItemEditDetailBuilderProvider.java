package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new TagsInputComponentBuilder from the enclosing detail subcomponent.
 */
public class ItemEditDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component;

    public ItemEditDetailBuilderProvider(AppComponent.MainActivitySubcomponentImpl.DataFragmentSubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new TagsInputComponentBuilder();
    }
}
