/*
 * Provider registered under AdCloseFragment in MainActivityComponent's map, through the field
 * revenueFactory. Each get returns a new RevenueInjectorFactory built from the app and main-screen
 * components.
 */
package app.di;

import javax.inject.Provider;

public final class TagsPresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public TagsPresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        RevenueInjectorFactory injectorFactory = new RevenueInjectorFactory(component.appComponent, component.self);
        return injectorFactory;
    }
}
