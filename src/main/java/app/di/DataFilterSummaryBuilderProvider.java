package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DataFilterSummaryBuilder from the enclosing item-edit child
 * subcomponent.
 */
public class DataFilterSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component;

    public DataFilterSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new DataFilterSummaryBuilder(null);
    }
}
