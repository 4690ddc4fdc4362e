package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ItemEditDetailBuilder from the enclosing detail subcomponent.
 */
public class ItemEditDetailBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent.DetailSubcomponent component;

    public ItemEditDetailBuilderProvider(AppComponent.MainActivitySubcomponent.DetailSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ItemEditDetailBuilder(null);
    }
}
