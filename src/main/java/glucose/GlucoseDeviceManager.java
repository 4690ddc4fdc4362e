package glucose;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;

/**
 * A glucose meter over the Bluetooth Glucose Service: measurements arrive as notifications and are
 * kept in records by sequence number; the record access control point (RACP) answers the count
 * and report requests with indications.
 */
public class GlucoseDeviceManager extends BleManager {
    public static final UUID SERVICE_UUID = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb");
    private static final UUID MEASUREMENT_UUID = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb");
    private static final UUID RACP_UUID = UUID.fromString("00002a52-0000-1000-8000-00805f9b34fb");

    public final SparseArray<GlucoseReading> records = new SparseArray<>();
    public int expectedRecordCount;
    public BluetoothGattCharacteristic recordAccessControlPoint;
    public BluetoothGattCharacteristic measurement;
    /** The callbacks given to setGattCallbacks, as glucose callbacks. */
    public GlucoseCallbacks callbacks;

    public GlucoseDeviceManager(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setGattCallbacks(@NonNull BleManagerCallbacks callbacks) {
        super.setGattCallbacks(callbacks);
        this.callbacks = (GlucoseCallbacks) callbacks;
    }

    /** A write of an RACP op code, for the caller to enqueue. */
    public WriteRequest writeRecordAccessControlPoint(byte[] value) {
        return writeCharacteristic(recordAccessControlPoint, value, recordAccessControlPoint.getWriteType());
    }

    @Override
    protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service != null) {
            measurement = service.getCharacteristic(MEASUREMENT_UUID);
            recordAccessControlPoint = service.getCharacteristic(RACP_UUID);
        }
        return measurement != null && recordAccessControlPoint != null;
    }

    @Override
    protected void initialize() {
        setNotificationCallback(measurement).with(this::onMeasurement);
        setIndicationCallback(recordAccessControlPoint).with(this::onRecordAccessResponse);
        enableNotifications(measurement).enqueue();
        enableIndications(recordAccessControlPoint).enqueue();
    }

    @Override
    protected void onServicesInvalidated() {
        measurement = null;
        recordAccessControlPoint = null;
    }

    /**
     * Flags, sequence number, base time (year, month, day, hours, minutes, seconds), then the time
     * offset if flag 0x01 is set, then the concentration (SFLOAT) if flag 0x02 is set, in mol/L if
     * flag 0x04 is set and kg/L otherwise.
     */
    private void onMeasurement(BluetoothDevice device, Data data) {
        int flags = data.getIntValue(Data.FORMAT_UINT8, 0);
        GlucoseReading reading = new GlucoseReading();
        reading.sequenceNumber = data.getIntValue(Data.FORMAT_UINT16, 1);
        reading.time = Calendar.getInstance();
        reading.time.set(data.getIntValue(Data.FORMAT_UINT16, 3), data.getIntValue(Data.FORMAT_UINT8, 5) - 1,
                data.getIntValue(Data.FORMAT_UINT8, 6), data.getIntValue(Data.FORMAT_UINT8, 7),
                data.getIntValue(Data.FORMAT_UINT8, 8), data.getIntValue(Data.FORMAT_UINT8, 9));
        reading.time.set(Calendar.MILLISECOND, 0);
        int offset = 10;
        if ((flags & 0x01) != 0) {
            reading.time.add(Calendar.MINUTE, data.getIntValue(Data.FORMAT_SINT16, offset));
            offset += 2;
        }
        if ((flags & 0x02) != 0) {
            reading.concentration = data.getFloatValue(Data.FORMAT_SFLOAT, offset);
            reading.unit = (flags & 0x04) != 0 ? GlucoseReading.UNIT_MOL_PER_L : GlucoseReading.UNIT_KG_PER_L;
        }
        records.put(reading.sequenceNumber, reading);
        callbacks.onDatasetChanged(device);
    }

    /**
     * Op code 5 carries the number of stored records; op code 6 the result of a request: 1 success,
     * 6 no records found, 2 and 3 not supported, anything else a failure.
     */
    private void onRecordAccessResponse(BluetoothDevice device, Data data) {
        int opCode = data.getIntValue(Data.FORMAT_UINT8, 0);
        if (opCode == 5) {
            expectedRecordCount = data.getIntValue(Data.FORMAT_UINT16, 2);
            callbacks.onNumberOfRecordsRequested(device, expectedRecordCount);
        } else if (opCode == 6) {
            int result = data.getIntValue(Data.FORMAT_UINT8, 3);
            if (result == 1 || result == 6) {
                callbacks.onOperationCompleted(device);
            } else if (result == 2 || result == 3) {
                callbacks.onOperationNotSupported(device);
            } else {
                callbacks.onOperationFailed(device);
            }
        }
    }
}
