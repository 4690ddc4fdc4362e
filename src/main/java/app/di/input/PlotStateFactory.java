/*
 * Provides a DateTimeField for MainActivity, built from the provided activity, the
 * DataStoreWrapper and a Calendar. The Calendar comes from Calendar.getInstance when get() runs,
 * so each field starts at the current time. ItemEditFactory instead starts its field at a stored
 * sample's timestamp.
 */
package app.di.input;

import app.export.DataStoreWrapper;
import app.entry.form.DateTimeField;

import com.ralbelix.diabetes.MainActivity;

import java.util.Calendar;

import javax.inject.Provider;

public final class PlotStateFactory implements k.c.b_2 {
    public final Provider<MainActivity> activityProvider;
    public final Provider<DataStoreWrapper> dataSourceProvider;

    public PlotStateFactory(Provider<MainActivity> activityProvider, Provider<DataStoreWrapper> dataSourceProvider) {
        this.activityProvider = activityProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        MainActivity activity = activityProvider.get();
        DataStoreWrapper dataStore = dataSourceProvider.get();
        // True here, where ItemEditFactory passes false to ExistingDateTimeField.
        DateTimeField result = new DateTimeField(activity, true,
                Calendar.getInstance(), dataStore);
        b.e.c.o.k_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
