package app.di;

import com.ralbelix.diabetes.ExportDataActivity;

/**
 * Only ExportDataActivity passes the cast; each call returns an ExportDataInjector over the app
 * component.
 */
public final class ExportDataInjectorFactory implements tb.a_2.a_3 {
    public final AppComponent appComponent;

    public ExportDataInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final tb.a_2 a(Object o) {
        // throws if the instance is null
        ((ExportDataActivity) o).getClass();
        return new ExportDataInjector(appComponent);
    }
}
