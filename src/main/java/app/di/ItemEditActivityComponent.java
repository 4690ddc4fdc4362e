/*
 * The nested Builder is the AndroidInjector.Factory that yields this injector for a given
 * ItemEditActivity instance.
 */
package app.di;

import com.ralbelix.diabetes.input.ItemEditActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link ItemEditActivity}.
 */
public interface ItemEditActivityComponent extends AndroidInjector<ItemEditActivity> {
    interface Builder extends AndroidInjector.Factory<ItemEditActivity> {
    }
}
