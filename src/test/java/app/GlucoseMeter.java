package app;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a Bluetooth LE glucose meter, a device that is not rebuilt: it plays the meter on
 * the phone's Bluetooth as Robolectric (the host) gives it to the app. Switched on, it advertises
 * the Glucose Service (0x1808) under its name, accepts a connection and offers the service with
 * its measurement (0x2A18), measurement context (0x2A34) and record access control point (0x2A52)
 * characteristics. What the phone writes to the control point is answered as the Glucose Profile
 * says: "report number of stored records" (4) with the count, "report stored records" (1) with one
 * measurement notification per reading, then the response code. The readings are what it is given:
 * times with values in mg/dL, sent in kg/L.
 */
public final class GlucoseMeter {
    public static final String NAME = "Glucose meter";
    private static final String ADDRESS = "00:A0:50:12:18:08";

    private final List<long[]> readings = new ArrayList<>();
    private final BluetoothGattCharacteristic measurement =
            characteristic(0x2A18, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic context =
            characteristic(0x2A34, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic controlPoint = characteristic(0x2A52,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt link;
    private BluetoothGattCallback phone;

    /** Readings as pairs of a time (ms) and a value in mg/dL, e.g. {@code new long[]{time, 98}}. */
    public GlucoseMeter(long[]... readings) {
        for (long[] reading : readings) {
            this.readings.add(reading);
        }
    }

    /** The phone's Bluetooth LE on, the meter advertising: scans from then on find it. */
    public void switchOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ByteArrayOutputStream advert = new ByteArrayOutputStream();
        advert.write(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x08, 0x18}, 0, 7); // flags; 16-bit service list
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        advert.write(name.length + 1);
        advert.write(0x09); // complete local name
        advert.write(name, 0, name.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advert.toByteArray()), -50, 0));
    }

    /** The connection: the phone's calls reach the meter, and their answers come back over the air, later. */
    private void accept(BluetoothGatt gatt) {
        link = gatt;
        phone = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int state) {
                handler.post(() -> phone.onConnectionStateChange(gatt, status, state));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                handler.post(() -> phone.onServicesDiscovered(gatt, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                handler.post(() -> phone.onDescriptorWrite(gatt, descriptor, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] request = characteristic.getValue();
                handler.post(() -> phone.onCharacteristicWrite(gatt, characteristic, status));
                if (characteristic == controlPoint) {
                    handler.post(() -> answer(request));
                }
            }
        });
        BluetoothGattService service = new BluetoothGattService(uuid(0x1808), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : new BluetoothGattCharacteristic[]{measurement, context, controlPoint}) {
            service.addCharacteristic(characteristic);
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
        }
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    private void answer(byte[] request) {
        int opCode = request[0];
        if (opCode == 4) {
            send(controlPoint, new byte[]{5, 0, (byte) readings.size(), (byte) (readings.size() >> 8)});
        } else if (opCode == 1) {
            for (int i = 0; i < readings.size(); i++) {
                send(measurement, record(i + 1, readings.get(i)));
            }
            send(controlPoint, new byte[]{6, 0, 1, (byte) (readings.isEmpty() ? 6 : 1)});
        } else {
            send(controlPoint, new byte[]{6, 0, (byte) opCode, 2}); // op code not supported
        }
    }

    /** Flags (concentration, kg/L), sequence number, base time, then the SFLOAT value mg/dL e-5 and type/location. */
    private static byte[] record(int sequenceNumber, long[] reading) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(reading[0]);
        int year = time.get(Calendar.YEAR);
        int value = 0xB000 | (int) reading[1];
        return new byte[]{0x02, (byte) sequenceNumber, (byte) (sequenceNumber >> 8), (byte) year, (byte) (year >> 8),
                (byte) (time.get(Calendar.MONTH) + 1), (byte) time.get(Calendar.DAY_OF_MONTH),
                (byte) time.get(Calendar.HOUR_OF_DAY), (byte) time.get(Calendar.MINUTE), (byte) time.get(Calendar.SECOND),
                (byte) value, (byte) (value >> 8), 0x11};
    }

    private void send(BluetoothGattCharacteristic characteristic, byte[] value) {
        phone.onCharacteristicChanged(link, characteristic, value);
    }

    /** A characteristic with its client configuration descriptor, for notifications or indications. */
    private static BluetoothGattCharacteristic characteristic(int id, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id), properties,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    private static UUID uuid(int id) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }
}
