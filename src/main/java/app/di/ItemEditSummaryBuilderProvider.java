package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new TagsInputSubcomponentBuilder from the enclosing
 * item-edit child subcomponent.
 */
public class ItemEditSummaryBuilderProvider implements Provider {
    public final AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component;

    public ItemEditSummaryBuilderProvider(AppComponent.ItemEditActivitySubcomponentImpl.ItemEditChildComponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new TagsInputSubcomponentBuilder();
    }
}
