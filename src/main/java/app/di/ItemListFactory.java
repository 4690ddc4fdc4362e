/*
 * On each get() it takes the Sample from its provider and returns that sample's readings field,
 * typed as a list of Tag, as it is.
 */
package app.di;

import app.export.DataStoreWrapper;
import app.model.reading.Sample;
import app.tags.Tag;

import java.util.List;

import javax.inject.Provider;

/**
 * Returns list of {@link Tag}s associated with given item.
 */
public final class ItemListFactory implements k.c.b_2 {
    public final Provider<Sample> itemProvider;
    public final Provider<DataStoreWrapper> databaseProvider;

    public ItemListFactory(Provider<Sample> provider, Provider<DataStoreWrapper> provider2) {
        this.itemProvider = provider;
        this.databaseProvider = provider2;
    }

    @Override
    public Object get() {
        Sample item = (Sample) this.itemProvider.get();
        Object obj = this.databaseProvider.get();
        // The list object held by the Sample is returned, not a copy, so callers that change it
        // change the sample's readings.
        List<Tag> readings = item.readings;
        b.e.c.o.k_2.a(readings, "Cannot return null from a non-@Nullable @Provides method");
        return readings;
    }
}
