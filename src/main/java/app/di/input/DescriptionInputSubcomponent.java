/*
 * Dagger Android injector for DescriptionInputFragment, with a nested Builder that acts as the
 * AndroidInjector factory for it.
 */
package app.di.input;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

import dagger.android.AndroidInjector;

public interface DescriptionInputSubcomponent extends AndroidInjector<DescriptionInputFragment> {
    interface Builder extends AndroidInjector.Factory<DescriptionInputFragment> {
    }
}
