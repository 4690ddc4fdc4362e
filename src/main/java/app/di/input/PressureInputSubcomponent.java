/*
 * Dagger Android injector for PressureInputFragment whose nested Builder is the AndroidInjector
 * factory for that type.
 */
package app.di.input;

import com.ralbelix.diabetes.input.PressureInputFragment;

import dagger.android.AndroidInjector;

public interface PressureInputSubcomponent extends AndroidInjector<PressureInputFragment> {
    interface Builder extends AndroidInjector.Factory<PressureInputFragment> {
    }
}
