/*
 * An injector for a given ItemInfoActivity instance comes from the nested Builder, an
 * AndroidInjector.Factory.
 */
package app.di;

import com.ralbelix.diabetes.ItemInfoActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link ItemInfoActivity}.
 */
public interface ItemInfoActivityComponent extends AndroidInjector<ItemInfoActivity> {
    interface Builder extends AndroidInjector.Factory<ItemInfoActivity> {
    }
}
