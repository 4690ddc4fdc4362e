/*
 * Builds a DataFragment.InputPagerAdapter on every get() call from a fragment, a Sample and a tag
 * list, each drawn from its own provider. Each call reads all three providers afresh, so the
 * adapter holds whatever those providers return at that moment. The sample and tags go in as the
 * adapter's last two arguments.
 */
package app.di.input;

import androidx.fragment.app.Fragment;

import app.tags.Tag;
import app.model.reading.Sample;
import app.input.DataFragment;

import java.util.List;

import javax.inject.Provider;

public final class HistoryListFactory implements k.c.b_2 {
    public final Provider<DataFragment> fragmentProvider;
    public final Provider<Sample> historyProvider;
    public final Provider<List<Tag>> itemsProvider;

    public HistoryListFactory(Provider<DataFragment> fragmentProvider, Provider<Sample> historyProvider, Provider<List<Tag>> itemsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.historyProvider = historyProvider;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        Sample sample = historyProvider.get();
        List<Tag> tags = itemsProvider.get();
        // Differs from FragmentDataFactory only in passing the real sample and tag list where that
        // factory passes nulls.
        DataFragment.InputPagerAdapter result = new DataFragment.InputPagerAdapter(fragment.m(),
                fragment.l(), sample, tags);
        b.e.c.o.k_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
