/*
 * Dagger Android injector for WeightInputFragment, with a nested Builder acting as its
 * AndroidInjector factory.
 */
package app.di.input;

import com.ralbelix.diabetes.input.WeightInputFragment;

import dagger.android.AndroidInjector;

public interface WeightInputComponent extends AndroidInjector<WeightInputFragment> {
    interface Builder extends AndroidInjector.Factory<WeightInputFragment>{}
}
