/*
 * Creates StatisticsFragment injectors tied to one MainActivityComponent. create type-checks and
 * null-checks its argument, then returns a new DeviceInjector over the stored component.
 */
package app.di;

import dagger.android.AndroidInjector;
import statistics.StatisticsFragment;

public final class DevicePresenterInjectorFactory implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public DevicePresenterInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((StatisticsFragment) o).getClass();
        // A fragment of another type has already failed the cast above with ClassCastException.
        return new DeviceInjector(mainComponent);
    }
}
