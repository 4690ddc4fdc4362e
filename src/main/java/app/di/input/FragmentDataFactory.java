/*
 * Builds a DataFragment.InputPagerAdapter from the fragment the provider returns, passing null for
 * both trailing arguments, so the adapter gets no Sample and no tag list.
 */
package app.di.input;

import androidx.fragment.app.Fragment;

import app.input.DataFragment;

import javax.inject.Provider;

public final class FragmentDataFactory implements k.c.b_2 {
    public final Provider<DataFragment> fragmentProvider;

    public FragmentDataFactory(Provider<DataFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get(){
        Fragment fragment = fragmentProvider.get();
        // Same constructor call as HistoryListFactory, except the sample and tags arguments are
        // null here.
        DataFragment.InputPagerAdapter result = new DataFragment.InputPagerAdapter(fragment.m(),
                fragment.l(), null, null);
        b.e.c.o.k_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
