package glucose;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.BleManagerCallbacks;

/**
 * What GlucoseDeviceManager reports: the connection events of the BLE library, and the steps of a
 * record access control point operation with the records it brings.
 */
public interface GlucoseCallbacks extends BleManagerCallbacks {

    void onOperationStarted(BluetoothDevice device);

    void onOperationCompleted(BluetoothDevice device);

    void onOperationFailed(BluetoothDevice device);

    void onOperationAborted(BluetoothDevice device);

    void onOperationNotSupported(BluetoothDevice device);

    void onDatasetChanged(BluetoothDevice device);

    void onNumberOfRecordsRequested(BluetoothDevice device, int count);

    void onBatteryLevelChanged(BluetoothDevice device, int level);
}
