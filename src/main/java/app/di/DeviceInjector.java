/*
 * Injects a StatisticsFragment by setting its injectorMap to a dispatching injector freshly built
 * from the main-screen component; no other field is set.
 */
package app.di;

import dagger.android.AndroidInjector;
import statistics.StatisticsFragment;

public final class DeviceInjector implements AndroidInjector<Object> {
    public final MainActivityComponent mainComponent;

    public DeviceInjector(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final void inject(Object o) {
        ((StatisticsFragment) o).injectorMap = this.mainComponent.createInjectorMap();
    }
}
