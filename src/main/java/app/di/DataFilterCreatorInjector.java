package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;

/**
 * Injects only the app component's injector map; the activity gets no other fields here.
 */
public final class DataFilterCreatorInjector implements tb.a_2 {
    public final AppComponent appComponent;

    public DataFilterCreatorInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void a(Object o) {
        ((DataFilterCreatorActivity) o).injectorMap = this.appComponent.createInjectorMap();
    }
}
