package glucose;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.SuccessCallback;
import timber.log.Timber;

/**
 * Notes that the request for the number of stored records reached the meter; the count itself
 * comes back as an indication of the record access control point.
 */
public final class CountRequestCallback implements SuccessCallback {
    public final GlucoseDeviceManager manager;

    public CountRequestCallback(GlucoseDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRequestCompleted(BluetoothDevice device) {
        Timber.d("Number of records requested from %s", device);
    }
}
