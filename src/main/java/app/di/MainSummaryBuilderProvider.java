package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new WeightInputSubcomponentBuilder from the enclosing
 * item-edit child subcomponent.
 */
public class MainSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component;

    public MainSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new WeightInputSubcomponentBuilder();
    }
}
