package app.di;

import com.ralbelix.diabetes.ExportDataActivity;

/**
 * Gives the export activity the app-wide injector map and nothing else.
 */
public final class ExportDataInjector implements tb.a_2 {
    public final AppComponent appComponent;

    public ExportDataInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void a(Object o) {
        ((ExportDataActivity) o).injectorMap = this.appComponent.createInjectorMap();
    }
}
