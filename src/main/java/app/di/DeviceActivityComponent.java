/*
 * Its nested Builder is the AndroidInjector.Factory that produces this injector for a given
 * DeviceActivity instance.
 */
package app.di;

import com.ralbelix.diabetes.device.DeviceActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for {@link DeviceActivity}.
 */
public interface DeviceActivityComponent extends AndroidInjector<DeviceActivity> {
    interface Builder extends AndroidInjector.Factory<DeviceActivity> {
    }
}
