/*
 * Bridges a GlucoseManager's Bluetooth callbacks to observable UI state and to a stream of glucose
 * readings read from the device. The constructor installs this object on the manager and registers
 * it with Data. Each callback logs, forwards to the optional callback field, and may update
 * connectionState or isLoadingData. a(BluetoothDevice) posts a count request through the handler,
 * and a positive count in onNumberOfRecordsRequested sends a second request for the records. Each
 * dataset change rebuilds the reading list, checks every record against stored measurements, and
 * pushes the list to recordsStream. isLoadingData is shared state: it is raised by
 * a(BluetoothDevice) and onOperationStarted, and dropped by errors, aborts, a zero count or a
 * complete dataset.
 */
package app.data.transfer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.data.Data;
import app.data.measurement.Measurement;
import app.util.GlucoseUnits;

import com.ralbelix.diabetes.device.DeviceActivity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import no.nordicsemi.android.nrftoolbox.gls.GlucoseManager;
import no.nordicsemi.android.nrftoolbox.gls.GlucoseManagerCallbacks;
import no.nordicsemi.android.nrftoolbox.gls.GlucoseRecord;

import o.a.a.a.d0;
import o.a.a.a.n0;

public final class BleGlucoseManager implements GlucoseManagerCallbacks, Data.DataListener {
    public BluetoothDevice device;
    /**
     * Optional listener that receives each callback after this class has logged it; every handler
     * checks it for null, so leaving it unset only stops the forwarding.
     */
    public GlucoseManagerCallbacks callback;
    public Disposable disposable;
    public String lastDeviceName;
    public final Context context;
    public final GlucoseManager manager;
    public final Data data;
    /**
     * Observable connection status, set to CONNECTING by f, CONNECTED by l and DISCONNECTED by d;
     * it starts as DISCONNECTED.
     */
    public ObservableField<ConnectionState> connectionState;
    public ObservableBoolean isLoadingData;
    /**
     * Holds the latest reading list; as a BehaviorProcessor it replays the most recent emission to
     * each new subscriber, and onDataChanged never emits an empty list, so subscribers keep the
     * previous list when no records are present.
     */
    public final BehaviorProcessor<List<DeviceActivity.GlucoseItem>> recordsStream;
    /**
     * Built with the no-argument constructor, it posts to the Looper of the thread that creates
     * this object, so construction must happen on a thread that has a Looper.
     */
    public final Handler handler;

    @Inject
    public BleGlucoseManager(Context context, GlucoseManager manager, Data data) {
        this.context = context;
        this.manager = manager;
        this.data = data;
        connectionState = new ObservableField<>(ConnectionState.DISCONNECTED);
        isLoadingData = new ObservableBoolean(false);
        recordsStream = BehaviorProcessor.create();
        handler = new Handler();
        // With this object installed as g_3, the manager's calls to g_3 come back into this class,
        // including the onOperationCompleted/onOperationStarted pair in a(BluetoothDevice), and
        // they toggle isLoadingData.
        this.manager.g_3 = this;
        this.data.addListener(this);
    }

    @Override
    public void a(BluetoothDevice device, int batteryLevel) {
        String s = "onBatteryLevelChanged: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.a(device, batteryLevel);
        }
    }

    @Override
    public void onNumberOfRecordsRequested(BluetoothDevice device, int value) {
        String s = "onNumberOfRecordsRequested: " + (device != null ? device.getName() : null) + " - " + value;
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onNumberOfRecordsRequested(device, value);
        }
        // A positive count means there are records to fetch; the request goes out only when the
        // control point characteristic exists, and otherwise nothing is sent.
        if (value > 0) {
            GlucoseManager manager = this.manager;
            if (manager.controlPointCharacteristic != null) {
                manager.g_3.onOperationStarted(manager.e);
                // Request all stored records from the device
                d0 request = d0.a(manager.controlPointCharacteristic, new o.a.a.a.q0.a(new byte[]{1, 1}).c);
                request.a_4 = manager;
                request.a();
            }
        } else {
            // With a zero or negative count no records will arrive, so loading ends here instead
            // of waiting for onDatasetChanged.
            isLoadingData.set(false);
        }
    }

    @Override
    public void onOperationAborted(BluetoothDevice device) {
        String s = "onOperationAborted: " + (device != null ? device.getName() : null);
        t.a.a.d.a(s, new Object[0]);
        isLoadingData.set(false);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onOperationAborted(device);
        }
    }

    @Override
    public void d(BluetoothDevice device) {
        String s = "onDeviceDisconnected: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        // Dropping the reference marks that no device is connected; o(BluetoothDevice), by
        // contrast, keeps it.
        this.device = null;
        connectionState.set(ConnectionState.DISCONNECTED);
        isLoadingData.set(false);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.d(device);
        }
    }

    @Override
    public void onDataChanged() {
        // No scheduler is given, so the list is built synchronously on the calling thread; the
        // result goes to recordsStream and any error goes to ErrorLogger.
        this.disposable = Single.fromCallable(() -> {
            List<DeviceActivity.GlucoseItem> list = new ArrayList<>();
            // Sample records, not used further
            SparseArray<GlucoseRecord> sampleRecords = new SparseArray<>();
            for (int i = 0; i < 100; i++) {
                GlucoseRecord sample = new GlucoseRecord();
                sample.concentration = i * 0.1F;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(100000000L);
                cal.set(Calendar.DAY_OF_YEAR, -i);
                sample.time = cal;
                sampleRecords.put(i, sample);
            }
            SparseArray<GlucoseRecord> managerRecords = manager.records;
            SparseArray<GlucoseRecord> deviceRecords;
            // The code works on a clone when the manager holds records, so later changes to
            // manager.records do not alter the list being built; with no records, the empty array
            // yields an empty list that is never emitted.
            if (managerRecords != null && managerRecords.size() > 0) {
                deviceRecords = manager.records.clone();
            } else {
                deviceRecords = new SparseArray<>();
            }
            String s = "Number of records on BLE device " + deviceRecords.size();
            t.a.a.d.a(s, new Object[0]);
            int size = deviceRecords.size();
            for (int i = 0; i < size; i++) {
                GlucoseRecord record = deviceRecords.valueAt(i);
                if (record != null) {
                    // Look for a stored measurement with the same time and value
                    Measurement match = null;
                    // A record counts as already stored only when some measurement has the same
                    // millisecond time and an exactly equal converted value. All measurements are
                    // scanned for each record, so 50 records against 1000 measurements means up to
                    // 50000 comparisons.
                    for (Measurement measurement : data.getAllMeasurements()) {
                        if (measurement.time == record.time.getTimeInMillis()
                                && measurement.value == GlucoseUnits.convert(record, context)) {
                            match = measurement;
                            break;
                        }
                    }
                    if (match != null) {
                        // Matched records get true then false for the two flags, and unmatched
                        // records get the reverse.
                        list.add(new DeviceActivity.GlucoseItem(record.id, GlucoseUnits.convert(record, context),
                                record.time, new ObservableBoolean(true), new ObservableBoolean(false)));
                    } else {
                        list.add(new DeviceActivity.GlucoseItem(record.id, GlucoseUnits.convert(record, context),
                                record.time, new ObservableBoolean(false), new ObservableBoolean(true)));
                    }
                }
            }
            // This first pass orders items newest time first.
            Collections.sort(list, (first, second) -> second.getTime().compareTo(first.getTime()));
            // Collections.sort is stable, so this second pass puts items whose getImported() is
            // false ahead of true ones while keeping newest-first order inside each group. For
            // example, 10:00, 9:00 and 8:00 with only 9:00 imported end as 10:00, 8:00, 9:00.
            Collections.sort(list, (first, second) -> Boolean.compare(first.getImported().get(), second.getImported().get()));
            return list;
        }).subscribe(list -> {
            if (!list.isEmpty()) {
                recordsStream.onNext(list);
            }
        }, ErrorLogger.INSTANCE);
        t.a.a.d.a("Received data update", new Object[0]);
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void f(BluetoothDevice device) {
        String s = "onDeviceConnecting: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        connectionState.set(ConnectionState.CONNECTING);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.f(device);
        }
    }

    @Override
    public void g(BluetoothDevice device) {
        String s = "onDeviceDisconnecting: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.g(device);
        }
    }

    @Override
    public void h(BluetoothDevice device) {
        String s = "onBonded: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.h(device);
        }
    }

    @Override
    public void onOperationFailed(BluetoothDevice device) {
        String s = "onOperationFailed: " + (device != null ? device.getName() : null);
        t.a.a.d.a(s, new Object[0]);
        isLoadingData.set(false);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onOperationFailed(device);
        }
    }

    @Override
    public void j(BluetoothDevice device) {
        String s = "onBondingFailed: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.j(device);
        }
        isLoadingData.set(false);
    }

    @Override
    public void onDatasetChanged(BluetoothDevice device) {
        String s = "onDatasetChanged: " + (device != null ? device.getName() : null);
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onDatasetChanged(device);
        }
        onDataChanged();
        // Loading ends once the manager holds numberOfRecords records. If numberOfRecords is 5,
        // isLoadingData stays true through the first four dataset changes and is cleared on the
        // fifth.
        if (manager.records.size() == manager.numberOfRecords) {
            isLoadingData.set(false);
        }
    }

    @Override
    public void l(BluetoothDevice device) {
        String s = "onDeviceConnected: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        connectionState.set(ConnectionState.CONNECTED);
        this.device = device;
        // This name survives a disconnect, because d clears device but not lastDeviceName.
        lastDeviceName = device.getName();
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.l(device);
        }
    }

    @Override
    public void m(BluetoothDevice device) {
        String s = "onBondingRequired: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.m(device);
        }
    }

    @Override
    public void onOperationCompleted(BluetoothDevice device) {
        String s = "onOperationCompleted: " + (device != null ? device.getName() : null);
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onOperationCompleted(device);
        }
    }

    @Override
    public void o(BluetoothDevice device) {
        String s = "onLinkLossOccurred: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        // Unlike d, this keeps the device reference set after the link loss.
        this.device = device;
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.o(device);
        }
    }

    @Override
    public void onOperationNotSupported(BluetoothDevice device) {
        String s = "onOperationNotSupported: " + (device != null ? device.getName() : null);
        t.a.a.d.a(s, new Object[0]);
        isLoadingData.set(false);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onOperationNotSupported(device);
        }
    }

    @Override
    public void a(BluetoothDevice device) {
        String s = "onDeviceReady: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.a(device);
        }
        // Loading is set before posting, so the UI shows it while the count request waits in the
        // handler queue.
        isLoadingData.set(true);
        handler.post(() -> {
            GlucoseManager manager = this.manager;
            if (manager.controlPointCharacteristic != null) {
                // Clearing records and resetting numberOfRecords first stops the size check in
                // onDatasetChanged from matching stale values left from an earlier transfer.
                manager.records.clear();
                manager.numberOfRecords = 0;
                // With g_3 pointing at this object, the completed call forwards onward and the
                // started call sets isLoadingData true again before the request goes out.
                manager.g_3.onOperationCompleted(manager.e);
                manager.g_3.onOperationStarted(manager.e);
                // Ask the device how many records it stores
                n0 request = d0.a(manager.controlPointCharacteristic, new o.a.a.a.q0.a(new byte[]{4, 1}).c);
                request.a_4 = manager;
                // Passes each sent-request notification back to manager.onRequestSent.
                request.i = (o.a.a.a.o0.c) (sentDevice, sentData) -> manager.onRequestSent(sentDevice, sentData);
                request.a();
            }
        });
    }

    @Override
    public void e(BluetoothDevice device) {
        String s = "onDeviceNotSupported: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.e(device);
        }
        isLoadingData.set(false);
    }

    @Override
    public void a(BluetoothDevice device, boolean optionalServicesFound) {
        String s = "onServicesDiscovered: " + device.getName();
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.a(device, optionalServicesFound);
        }
    }

    @Override
    public void a(BluetoothDevice device, String message, int errorCode) {
        String s = "onError: " + device.getName() + ", " + errorCode;
        t.a.a.d.a(s, new Object[0]);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.a(device, message, errorCode);
        }
        isLoadingData.set(false);
    }

    @Override
    public void onOperationStarted(BluetoothDevice device) {
        String s = "onOperationStarted: " + (device != null ? device.getName() : null);
        t.a.a.d.a(s, new Object[0]);
        isLoadingData.set(true);
        GlucoseManagerCallbacks callback = this.callback;
        if (callback != null) {
            callback.onOperationStarted(device);
        }
    }

    /**
     * The values held by connectionState.
     */
    public enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED;

        ConnectionState() {
        }
    }
}
