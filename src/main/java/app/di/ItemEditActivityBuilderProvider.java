package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ItemEditActivityBuilder from the enclosing subcomponent.
 */
public class ItemEditActivityBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponent component;

    public ItemEditActivityBuilderProvider(AppComponent.MainActivitySubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ItemEditActivityBuilder(null);
    }
}
