/*
 * Provides an ExistingDateTimeField for ItemEditActivity, built from the activity, a Sample, its
 * tag list and the DataStoreWrapper, each read from its own provider on every get() call. The
 * Calendar handed to the field is moved to the sample's own timestamp, so it holds the sample's
 * time and not the time of the call.
 */
package app.di.input;

import app.tags.Tag;
import app.export.DataStoreWrapper;
import app.model.reading.Sample;
import app.entry.form.ExistingDateTimeField;

import com.ralbelix.diabetes.input.ItemEditActivity;

import java.util.Calendar;
import java.util.List;

import javax.inject.Provider;

public final class ItemEditFactory implements k.c.b_2 {
    public final Provider<ItemEditActivity> activityProvider;
    public final Provider<Sample> historyProvider;
    public final Provider<List<Tag>> itemsProvider;
    public final Provider<DataStoreWrapper> dataSourceProvider;

    public ItemEditFactory(Provider<ItemEditActivity> activityProvider, Provider<Sample> historyProvider, Provider<List<Tag>> itemsProvider, Provider<DataStoreWrapper> dataSourceProvider) {
        this.activityProvider = activityProvider;
        this.historyProvider = historyProvider;
        this.itemsProvider = itemsProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        ItemEditActivity activity = activityProvider.get();
        Sample item = historyProvider.get();
        List<Tag> tags = itemsProvider.get();
        DataStoreWrapper dataStore = dataSourceProvider.get();
        // Calendar.getInstance starts at the current time in the default zone. Overwriting its
        // millis keeps that zone but moves the instant to item.timestamp. A null Sample throws
        // NullPointerException at that field access.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(item.timestamp);
        // The boolean is false here, while PlotStateFactory passes true to DateTimeField.
        ExistingDateTimeField result = new ExistingDateTimeField(activity, false,
                c, item, tags, dataStore);
        b.e.c.o.k_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
