/*
 * An injector for one ExportDataActivity instance comes from the nested Builder, an
 * AndroidInjector.Factory.
 */
package app.di;

import com.ralbelix.diabetes.ExportDataActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link ExportDataActivity}.
 */
public interface ExportDataActivityComponent extends AndroidInjector<ExportDataActivity> {
    interface Builder extends AndroidInjector.Factory<ExportDataActivity> {
    }
}
