/*
 * On each get() it reads the long extra ITEM_ID from the activity's intent, with -1 as the default
 * when the extra is absent, and asks the DataStoreWrapper for the record with that id.
 */
package app.di;

import android.app.Activity;

import app.export.DataStoreWrapper;
import app.model.reading.Sample;

import com.ralbelix.diabetes.input.ItemEditActivity;

import javax.inject.Provider;

/**
 * Provides the {@link Sample} whose id the {@link ItemEditActivity} intent carries, read from {@link DataStoreWrapper}.
 */
public final class ItemByIdFactory implements k.c.b_2 {
    public final Provider<ItemEditActivity> activityProvider;
    public final Provider<DataStoreWrapper> databaseProvider;

    public ItemByIdFactory(Provider<ItemEditActivity> provider, Provider<DataStoreWrapper> provider2) {
        this.activityProvider = provider;
        this.databaseProvider = provider2;
    }

    @Override
    public Object get() {
        Object obj = this.activityProvider.get();
        // Only getIntent() is needed here; a provider value that is not an ItemEditActivity fails
        // this cast with ClassCastException.
        Activity activity = (ItemEditActivity) obj;
        // An intent without ITEM_ID makes this call getRecord(-1), so the lookup still runs with
        // that fallback id.
        Sample record = this.databaseProvider.get().getRecord(activity.getIntent().getLongExtra("ITEM_ID", -1L));
        b.e.c.o.k_2.a((Object) record, "Cannot return null from a non-@Nullable @Provides method");
        return record;
    }
}
