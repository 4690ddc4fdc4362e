/*
 * Robolectric tests that run the glucose meter import end to end. setUp stores one reading at
 * STORED, switches on a GlucoseMeter that holds that record plus two newer ones, and opens
 * MainActivity. readMeter goes from the More tab to DeviceActivity, connects, picks the meter from
 * the scan dialog, and polls until the list holds all three records and the manager has finished.
 * The tests then compare that list and the store with and without the KEY_ADS_PURCHASED
 * preference. setUp's RxJava scheduler override and DataTabClocks must be undone in tearDown, or
 * they leak into later tests.
 */
package com.ralbelix.diabetes.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.R;
import com.ralbelix.extras.revenue.AdCloseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.GlucoseMeter;
import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.device.listeners.DeviceClickListener;
import data.Measurement;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import testing.DataTabClocks;

/**
 * The meter import as the program runs it: the manifest's application, the More tab's devices
 * item, and the stand-in meter found by the scan, connected and read over the app's glucose
 * manager and the Nordic BLE library.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
    /**
     * STORED is an epoch time in milliseconds; NEW1 is one hour (3,600,000 ms) later and NEW2 two
     * hours later, so newest-first order is NEW2, NEW1, STORED.
     */
    private static final long STORED = 1_700_000_000_000L;
    private static final long NEW1 = STORED + 3_600_000L;
    private static final long NEW2 = STORED + 7_200_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private DebouncedRepository store;
    private MainActivity main;

    @Before
    public void setUp() {
        // Reuses whatever store the holder already has, then points it at the provider and
        // restores it.
        store = DebouncedRepository.RepositoryHolder.INSTANCE;
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // commit, unlike apply, writes synchronously, so the activities built below already see
        // the unit.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("SCROLLER_UNIT", 0).commit(); // mg/dL
        // Work scheduled on the computation scheduler runs on the subscribing thread, so its
        // results exist when the test reads them; tearDown resets this.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // This reading matches the meter's first record (98 at STORED), so the list shows that
        // record as already stored.
        store.insertReading(98f, STORED, 0f, "", Collections.emptyList(), store.getCurrentUser());
        // Each pair is a timestamp and a value: 98 at STORED, 120 at NEW1 and 145 at NEW2.
        new GlucoseMeter(new long[]{STORED, 98}, new long[]{NEW1, 120}, new long[]{NEW2, 145}).switchOn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        DataTabClocks.of(main);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        DataTabClocks.stop();
    }

    private static void idle() {
        // Advancing the looper by 100 ms also runs messages posted with short delays, not just the
        // ones that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The BLE library waits on its own timer thread before it discovers the services. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds: each sleep lets the library's own thread progress, and each idle
        // delivers what it posted back. The total is about five seconds of real time before the
        // assertion below fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** More tab, Devices, Connect, the meter picked from the scan: its records once read. */
    private DeviceActivity readMeter() throws InterruptedException {
        main.moreButton.performClick();
        idle();
        main.findViewById(R.id.menu_devices).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The request code MainActivity starts the devices screen with; receiveResult later hands
        // the result back through the same started intent.
        assertEquals(12341, started.requestCode);
        // The activity is built from the intent MainActivity actually started, so it gets the same
        // extras.
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class, started.intent).setup().get();
        device.binding.connectButton.performClick();
        idle();
        // The scan dialog is found through its fragment tag rather than ShadowDialog, so the
        // fragment's own dialog is the one read.
        AlertDialog scan = (AlertDialog) ((DialogFragment) device.getSupportFragmentManager()
                .findFragmentByTag("scan_fragment")).requireDialog();
        assertEquals(GlucoseMeter.NAME, scan.getListView().getAdapter().getItem(0));
        // Clicking position 0 selects the one device the scan listed.
        scan.getListView().performItemClick(null, 0, 0);
        // Three items, one per meter record, together with inProgress being false, mean that
        // reading has finished rather than merely begun.
        await(() -> items(device).size() == 3 && !device.manager.inProgress.get());
        return device;
    }

    private static List<DeviceActivity.DeviceItem> items(DeviceActivity device) {
        return ((DeviceActivity.DeviceListAdapter) device.binding.deviceList.getAdapter()).getItems();
    }

    @Test
    public void theMeterIsReadAndItsNewRecordsAreRefusedUnpaid() throws InterruptedException {
        DeviceActivity device = readMeter();

        // Once connected, the connect button's label switches to the disconnect text.
        assertEquals(device.getString(R.string.disconnect), device.binding.connectButton.getText().toString());
        List<DeviceActivity.DeviceItem> items = items(device);
        // New records first, unticked; the stored one ticked and locked.
        assertEquals(145f, items.get(0).value, 0f);
        assertEquals(120f, items.get(1).value, 0f);
        assertFalse(items.get(0).checked.get() || items.get(1).checked.get());
        assertEquals(98f, items.get(2).value, 0f);
        assertTrue(items.get(2).checked.get());
        assertFalse(items.get(2).enabled.get());

        // After this click the disconnect button must be visible before the test presses it.
        device.binding.checkBox.performClick();
        idle();
        assertEquals(View.VISIBLE, device.binding.disconnectButton.getVisibility());
        device.binding.disconnectButton.performClick();
        idle();
        // Unpaid, the activity finishes with RESULT_CANCELED, and the store still holds only the
        // one reading from setUp.
        assertTrue(device.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(device).getResultCode());
        assertEquals(1, store.getReadings().size());
        // Back on the main screen the subscription is offered.
        shadowOf(main).receiveResult(device.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AdCloseFragment);
    }

    @Test
    public void paidTheTickedRecordsAreStored() throws InterruptedException {
        // The preference is written before readMeter builds the device activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_ADS_PURCHASED", true).commit();
        DeviceActivity device = readMeter();

        device.binding.checkBox.performClick();
        device.binding.disconnectButton.performClick();
        idle();

        // Paid, the activity stays open after storing, unlike the unpaid case.
        assertFalse(device.isFinishing());
        List<Measurement> readings = new ArrayList<>(store.getReadings());
        // The store's order is not relied on: sorted by time, index 0 is STORED, 1 is NEW1 and 2
        // is NEW2.
        readings.sort((a, b) -> Long.compare(a.timestamp, b.timestamp));
        assertEquals(3, readings.size());
        assertEquals(NEW1, readings.get(1).timestamp);
        assertEquals(120f, readings.get(1).glucose, 0f);
        assertEquals(NEW2, readings.get(2).timestamp);
        assertEquals(145f, readings.get(2).glucose, 0f);
        // Once stored, the list marks them so.
        await(() -> items(device).stream().noneMatch(item -> item.enabled.get()));
    }

    @Test
    public void unpaidOnlyAGlucomaxxMeterMayImport() {
        // Built straight from a plain intent, with no scan, so only the device name decides the
        // outcome.
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class, new Intent(app, DeviceActivity.class))
                .setup().get();
        device.manager.deviceName = "GlucoMaxx";

        // Position 0 with a null view, called directly; the activity must not finish for this
        // device name.
        new DeviceClickListener(device, 0).onClick(null);

        assertFalse(device.isFinishing());
    }
}
