/*
 * Provider registered under StatisticsFragment in MainActivityComponent's map. Each get builds a
 * new DevicePresenterInjectorFactory from the component's app component and the component itself.
 */
package app.di;

import javax.inject.Provider;

public final class DevicePresenterProvider implements Provider<Object> {
    public final MainActivityComponent mainComponent;

    public DevicePresenterProvider(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final Object get() {
        MainActivityComponent component = this.mainComponent;
        DevicePresenterInjectorFactory injectorFactory = new DevicePresenterInjectorFactory(component.appComponent, component.self);
        return injectorFactory;
    }
}
