/*
 * Creates PlotFragment injectors. create casts and null-checks its argument, then returns a new
 * RevenueInjector2 over the stored main-screen component, which only sets the fragment's
 * injectorMap.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.diabetes.ui.PlotFragment;

public final class ReminderPickerInjectorFactory2 implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public ReminderPickerInjectorFactory2(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((PlotFragment) o).getClass();
        return new RevenueInjector2(this.mainComponent);
    }
}
