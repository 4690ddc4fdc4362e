/*
 * The nested Builder, an AndroidInjector.Factory, creates this injector for a given
 * ImportDataActivity instance.
 */
package app.di;

import com.ralbelix.diabetes.ImportDataActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link ImportDataActivity}.
 */
public interface ImportDataActivityComponent extends AndroidInjector<ImportDataActivity> {
    interface Builder extends AndroidInjector.Factory<ImportDataActivity> {
    }
}
