/*
 * Dagger Android injector for PressureInputFragment, with a nested Builder acting as its
 * AndroidInjector factory.
 */
package app.di.input;

import com.ralbelix.diabetes.input.PressureInputFragment;

import dagger.android.AndroidInjector;

public interface PressureInputComponent extends AndroidInjector<PressureInputFragment> {
    interface Builder extends AndroidInjector.Factory<PressureInputFragment>{}
}
