/*
 * Injects an ExportDataActivity with a dispatching injector built from the app component's map,
 * using dagger-android's member injector for the activity's injector field.
 */
package app.di;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import com.ralbelix.diabetes.ExportDataActivity;

public final class ExportDataInjector implements AndroidInjector<Object> {
    public final AppComponent appComponent;

    public ExportDataInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object o) {
        // A new map is built per call, and passing an object of another type throws
        // ClassCastException.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((ExportDataActivity) o, this.appComponent.createInjectorMap());
    }
}
