package app.di;

import app.diabetes.ui.PlotFragment;

/**
 * Reached via ImportPresenterProvider for PlotFragment; the cast rejects other types, and each
 * call returns a RevenueInjector2.
 */
public final class ReminderPickerInjectorFactory2 implements tb.a_2.a_3 {
    public final MainActivityComponent mainComponent;

    public ReminderPickerInjectorFactory2(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final tb.a_2 a(Object o) {
        // throws if the instance is null
        ((PlotFragment) o).getClass();
        return new RevenueInjector2(this.mainComponent);
    }
}
