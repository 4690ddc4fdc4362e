package com.ralbelix.diabetes.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralbelix.diabetes.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.csv.DebouncedRepository;
import app.device.listeners.DeviceClickListener;
import app.device.listeners.DeviceRecordsPresenter;
import glucose.GlucoseDeviceManager;
import glucose.GlucoseReading;
import testing.TestApplication;
import testing.TestStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DeviceActivityTest {

    @After
    public void tearDown() {
        TestStore.tearDown();
    }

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

    private static GlucoseReading reading(int sequenceNumber, long time, float kgPerL) {
        GlucoseReading reading = new GlucoseReading();
        reading.sequenceNumber = sequenceNumber;
        reading.time = Calendar.getInstance();
        reading.time.setTimeInMillis(time);
        reading.concentration = kgPerL;
        return reading;
    }

    @Test
    public void opensDisconnectedWithAnEmptyList() {
        DeviceActivity activity = open(TestStore.setUp(), false);

        assertEquals(0, activity.binding.deviceList.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.device_connect).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.device_disconnect).getVisibility());
    }

    @Test
    public void meterRecordsShowWhichAreStoredAndTheTickedNewOneIsImported() {
        Application app = TestStore.setUp();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        long stored = 1_700_000_000_000L;
        long fresh = stored + 3_600_000L;
        store.insertReading(99f, stored, 0f, "", Collections.emptyList(), store.getCurrentUser());
        DeviceActivity activity = open(app, true);
        GlucoseDeviceManager meter = activity.manager.manager;
        // 99 and 120 mg/dL, sent in kg/L.
        meter.records.put(1, reading(1, stored, 0.00099f));
        meter.records.put(2, reading(2, fresh, 0.0012f));

        activity.manager.onDatasetChanged(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        List<DeviceActivity.DeviceItem> items = activity.manager.recordsSubject.getValue();
        // New records first; the stored one ticked and locked.
        assertEquals(120f, items.get(0).value, 0f);
        assertFalse(items.get(0).checked.get());
        assertTrue(items.get(1).checked.get());
        assertFalse(items.get(1).enabled.get());

        items.get(0).checked.set(true);
        new DeviceClickListener(activity, 0).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, store.getReadings().size());
        assertFalse(activity.manager.inProgress.get());
    }

    @Test
    public void withoutPremiumOnlyAGlucomaxxMeterMayImport() {
        DeviceActivity activity = open(TestStore.setUp(), false);
        activity.manager.deviceName = "Contour";

        new DeviceClickListener(activity, 0).onClick(null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
