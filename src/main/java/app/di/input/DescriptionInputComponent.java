/*
 * Dagger Android injector for DescriptionInputFragment, whose nested Builder serves as the
 * AndroidInjector factory for that fragment type.
 */
package app.di.input;

import com.ralbelix.diabetes.input.DescriptionInputFragment;

import dagger.android.AndroidInjector;

public interface DescriptionInputComponent extends AndroidInjector<DescriptionInputFragment> {
    interface Builder extends AndroidInjector.Factory<DescriptionInputFragment>{}
}
