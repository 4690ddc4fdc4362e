/*
 * Builders are created as inner instances of the MainActivitySubcomponentImpl given to the
 * constructor, so each one keeps a reference to that same subcomponent; nothing is cached between
 * calls.
 */
package app.di;

import javax.inject.Provider;

/**
 * Each get() returns a new HistorySettingsFragmentSubcomponentBuilder from the enclosing
 * subcomponent.
 */
public class DiabetesApplicationBuilderProvider implements Provider {
    public final AppComponent.MainActivitySubcomponentImpl component;

    public DiabetesApplicationBuilderProvider(AppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    public Object get() {
        return component.new HistorySettingsFragmentSubcomponentBuilder();
    }
}
