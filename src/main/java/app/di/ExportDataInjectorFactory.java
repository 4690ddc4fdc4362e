/*
 * Creates ExportDataActivity injectors. create type-checks and null-checks its argument, then
 * returns a new ExportDataInjector that shares the stored app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.ralbelix.diabetes.ExportDataActivity;

public final class ExportDataInjectorFactory implements AndroidInjector.Factory<Object> {
    public final AppComponent appComponent;

    public ExportDataInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((ExportDataActivity) o).getClass();
        return new ExportDataInjector(appComponent);
    }
}
