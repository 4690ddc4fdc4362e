package app.di;

import statistics.StatisticsFragment;

/**
 * StatisticsFragment receives only a freshly built map from the main component.
 */
public final class DeviceInjector implements tb.a_2 {
    public final MainActivityComponent mainComponent;

    public DeviceInjector(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final void a(Object o) {
        ((StatisticsFragment) o).injectorMap = this.mainComponent.createInjectorMap();
    }
}
