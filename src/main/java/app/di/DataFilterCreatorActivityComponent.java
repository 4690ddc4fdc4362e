/*
 * The nested Builder is the AndroidInjector.Factory that creates this injector for a given
 * DataFilterCreatorActivity instance.
 */
package app.di;

import com.ralbelix.diabetes.DataFilterCreatorActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link DataFilterCreatorActivity}.
 */
public interface DataFilterCreatorActivityComponent extends AndroidInjector<DataFilterCreatorActivity> {
    interface Builder extends AndroidInjector.Factory<DataFilterCreatorActivity> {
    }
}
