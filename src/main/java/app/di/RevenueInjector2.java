package app.di;

import app.diabetes.ui.PlotFragment;

/**
 * PlotFragment gets only the main component's injector map, rebuilt on each call.
 */
public final class RevenueInjector2 implements tb.a_2 {
    public final MainActivityComponent mainComponent;

    public RevenueInjector2(MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final void a(Object o) {
        ((PlotFragment) o).injectorMap = this.mainComponent.createInjectorMap();
    }
}
