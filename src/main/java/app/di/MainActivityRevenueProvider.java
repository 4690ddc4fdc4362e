/*
 * Provider registered under HistoryFragment in MainActivityComponent's map, through the field
 * injectorFactory. Each get returns a new ItemInjectorFactory built from the app and main-screen
 * components.
 */
package app.di;

import javax.inject.Provider;

public final class MainActivityRevenueProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public MainActivityRevenueProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        ItemInjectorFactory injectorFactory = new ItemInjectorFactory(component.appComponent, component.self);
        return injectorFactory;
    }
}
