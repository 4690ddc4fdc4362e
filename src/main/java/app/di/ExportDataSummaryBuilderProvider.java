package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new ExportDataSummaryBuilder from the enclosing item-edit child
 * subcomponent.
 */
public class ExportDataSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component;

    public ExportDataSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new ExportDataSummaryBuilder(null);
    }
}
