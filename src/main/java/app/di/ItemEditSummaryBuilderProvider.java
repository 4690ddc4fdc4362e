package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ItemEditSummaryBuilder from the enclosing item-edit child subcomponent.
 */
public class ItemEditSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component;

    public ItemEditSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ItemEditSummaryBuilder(null);
    }
}
