package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralbelix.diabetes.device.DeviceActivity;

import app.device.listeners.DeviceRecordsPresenter;
import glucose.GlucoseDeviceManager;
import scanner.ScannerFragment;

/**
 * The device screen's connect button (kind 0): a connected meter is disconnected; otherwise, unless
 * a connection is under way, Bluetooth is asked to be switched on (the answer comes back to
 * onActivityResult with the activity's requestCode) or the scanner opens.
 */
public final class ConnectClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceActivity activity;

    public ConnectClickListener(int kind, DeviceActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceRecordsPresenter.ConnectionState state = activity.getManager().connectionState.get();
        if (state == DeviceRecordsPresenter.ConnectionState.CONNECTED) {
            activity.getManager().manager.disconnect().enqueue();
        } else if (state != DeviceRecordsPresenter.ConnectionState.CONNECTING) {
            BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), activity.getRequestCode());
            } else {
                ScannerFragment.newInstance(GlucoseDeviceManager.SERVICE_UUID)
                        .show(activity.getSupportFragmentManager(), "scan_fragment");
            }
        }
    }
}
