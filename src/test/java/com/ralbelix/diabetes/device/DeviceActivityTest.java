package com.ralbelix.diabetes.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralbelix.diabetes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.csv.DebouncedRepository;
import app.device.listeners.DeviceClickListener;
import app.device.listeners.DeviceRecordsPresenter;
import glucose.GlucoseDeviceManager;
import testing.TestApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DeviceActivityTest {

    private static DeviceActivity open(Application app, boolean premium) {
        TestApplication.injector = instance -> {
            if (instance instanceof DeviceActivity) {
                ((DeviceActivity) instance).manager = new DeviceRecordsPresenter(
                        app, new GlucoseDeviceManager(app), DebouncedRepository.RepositoryHolder.INSTANCE);
            }
        };
        Intent intent = new Intent(app, DeviceActivity.class).putExtra("KEY_IS_PREMIUM", premium);
        return Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
    }

    @Test
    public void opensDisconnectedWithAnEmptyList() {
        DeviceActivity activity = open(RuntimeEnvironment.getApplication(), false);

        assertEquals(0, activity.binding.deviceList.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.device_connect).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.device_disconnect).getVisibility());
    }

    @Test
    public void withoutPremiumOnlyAGlucomaxxMeterMayImport() {
        DeviceActivity activity = open(RuntimeEnvironment.getApplication(), false);
        activity.manager.deviceName = "Contour";

        new DeviceClickListener(activity, 0).onClick(null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
