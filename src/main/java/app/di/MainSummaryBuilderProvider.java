package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new MainSummaryBuilder from the enclosing item-edit child subcomponent.
 */
public class MainSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component;

    public MainSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponent.ItemEditChildSubcomponent component) {
        this.component = component;
    }

    public Object get() {
        return component.new MainSummaryBuilder(null);
    }
}
