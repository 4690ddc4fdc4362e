/*
 * Dagger Android injector for WeightInputFragment whose nested Builder serves as its
 * AndroidInjector factory.
 */
package app.di.input;

import com.ralbelix.diabetes.input.WeightInputFragment;

import dagger.android.AndroidInjector;

public interface WeightInputSubcomponent extends AndroidInjector<WeightInputFragment> {
    interface Builder extends AndroidInjector.Factory<WeightInputFragment>{}
}
