/*
 * Injects a DataFilterCreatorActivity by handing it a dispatching injector built from the app
 * component, using dagger-android's member injector for the activity's injector field.
 */
package app.di;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import com.ralbelix.diabetes.DataFilterCreatorActivity;

public final class DataFilterCreatorInjector implements AndroidInjector<Object> {
    public final AppComponent appComponent;

    public DataFilterCreatorInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object o) {
        // A new map is built on each call, and an argument of another type throws
        // ClassCastException.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((DataFilterCreatorActivity) o, this.appComponent.createInjectorMap());
    }
}
