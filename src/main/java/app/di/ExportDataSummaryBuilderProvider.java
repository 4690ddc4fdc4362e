package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new PressureInputSubcomponentBuilder from the enclosing item-edit child
 * subcomponent.
 */
public class ExportDataSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component;

    public ExportDataSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new PressureInputSubcomponentBuilder();
    }
}
