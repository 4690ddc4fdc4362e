package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new DescriptionInputSubcomponentBuilder from the enclosing item-edit child
 * subcomponent.
 */
public class DataFilterSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component;

    public DataFilterSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new DescriptionInputSubcomponentBuilder();
    }
}
