package app.di;

import com.ralbelix.diabetes.MenuFragment;

/**
 * Casts to MenuFragment, so other types fail; returns a ReportInjector bound to the main activity
 * component.
 */
public final class MainReportInjectorFactory implements tb.a_2.a_3 {
    public final MainActivityComponent mainComponent;

    public MainReportInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final tb.a_2 a(Object o) {
        // throws if the instance is null
        ((MenuFragment) o).getClass();
        return new ReportInjector(mainComponent);
    }
}
