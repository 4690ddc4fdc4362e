package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;

/**
 * Only DataFilterCreatorActivity passes the cast; each call returns a new
 * DataFilterCreatorInjector.
 */
public final class DataFilterCreatorInjectorFactory implements tb.a_2.a_3 {
    public final AppComponent appComponent;

    public DataFilterCreatorInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final tb.a_2 a(Object o) {
        // throws if the instance is null
        ((DataFilterCreatorActivity) o).getClass();
        return new DataFilterCreatorInjector(appComponent);
    }
}
