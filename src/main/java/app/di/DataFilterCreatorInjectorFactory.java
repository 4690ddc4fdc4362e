/*
 * Creates injectors for DataFilterCreatorActivity. create type-checks and null-checks its
 * argument, then returns a DataFilterCreatorInjector that shares this factory's app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import com.ralbelix.diabetes.DataFilterCreatorActivity;

public final class DataFilterCreatorInjectorFactory implements AndroidInjector.Factory<Object> {
    public final AppComponent appComponent;

    public DataFilterCreatorInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector<Object> create(Object o) {
        // throws if the instance is null
        ((DataFilterCreatorActivity) o).getClass();
        // The activity is not stored here; the injector only receives it later, through inject.
        return new DataFilterCreatorInjector(appComponent);
    }
}
