/*
 * The nested Builder is the AndroidInjector.Factory that creates this injector for a given
 * DiabetesApplication instance.
 */
package app.di;

import com.ralbelix.diabetes.DiabetesApplication;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link DiabetesApplication}.
 */
public interface DiabetesApplicationComponent extends AndroidInjector<DiabetesApplication> {
    interface Builder extends AndroidInjector.Factory<DiabetesApplication> {
    }
}
