/*
 * Provider registered under GraphSettingsFragment in MainActivityComponent's map, through the
 * field noteFactory. Each get returns a new ActivityInjectorFactory built from the app and
 * main-screen components.
 */
package app.di;

import javax.inject.Provider;

public final class ReminderPresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public ReminderPresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        ActivityInjectorFactory injectorFactory = new ActivityInjectorFactory(component.appComponent, component.self);
        return injectorFactory;
    }
}
