/*
 * Provider registered under HistorySettingsFragment in MainActivityComponent's map, through the
 * field reminderFactory. Each get returns a new ViewModelInjectorFactory built from the app and
 * main-screen components.
 */
package app.di;

import javax.inject.Provider;

public final class ExportPresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public ExportPresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        ViewModelInjectorFactory injectorFactory = new ViewModelInjectorFactory(component.appComponent, component.self);
        return injectorFactory;
    }
}
