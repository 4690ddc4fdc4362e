package app.di;

import statistics.StatisticsFragment;

/**
 * Serves StatisticsFragment; a wrong type fails the cast and a null one fails getClass, before
 * DeviceInjector is made.
 */
public final class DevicePresenterInjectorFactory implements tb.a_2.a_3 {
    public final MainActivityComponent mainComponent;

    public DevicePresenterInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final tb.a_2 a(Object o) {
        // throws if the instance is null
        ((StatisticsFragment) o).getClass();
        return new DeviceInjector(mainComponent);
    }
}
