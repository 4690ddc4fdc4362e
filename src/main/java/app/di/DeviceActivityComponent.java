package app.di;

import com.ralbelix.diabetes.device.DeviceActivity;

/**
 * Injector for {@link DeviceActivity}.
 */
public interface DeviceActivityComponent extends k.b.a<DeviceActivity> {
    /**
     * Builder type bound to DeviceActivity. It declares no members of its own.
     */
    interface Builder extends k.b.a.a_2<DeviceActivity> {
    }
}
