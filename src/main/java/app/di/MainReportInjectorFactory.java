/*
 * Creates MenuFragment injectors for one MainActivityComponent. create casts and null-checks its
 * argument, then returns a new ReportInjector, which later sets the fragment's injectorMap and
 * hook.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.ralbelix.diabetes.MenuFragment;

public final class MainReportInjectorFactory implements AndroidInjector.Factory<Object> {
    public final MainActivityComponent mainComponent;

    public MainReportInjectorFactory(AppComponent appComponent, MainActivityComponent mainComponent) {
        this.mainComponent = mainComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((MenuFragment) o).getClass();
        return new ReportInjector(mainComponent);
    }
}
