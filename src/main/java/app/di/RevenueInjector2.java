/*
 * Injects a PlotFragment by setting only its injectorMap, built fresh from the main-screen
 * component's sixteen-entry map; an argument of another type throws ClassCastException.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.diabetes.ui.PlotFragment;

public final class RevenueInjector2 implements AndroidInjector<Object> {
    public final MainActivityComponent mainComponent;

    public RevenueInjector2(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final void inject(Object o) {
        ((PlotFragment) o).injectorMap = this.mainComponent.createInjectorMap();
    }
}
