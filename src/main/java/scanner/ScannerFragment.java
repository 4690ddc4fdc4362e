/*
 * Picks a Bluetooth LE device for the host activity. newInstance stores the service UUID in the
 * arguments, and onCreateDialog builds the list adapter. onStart starts a scan filtered to that
 * UUID, and onStop stops it, so the scan runs only while the dialog is started. Each new scan
 * result appends a device and its label at the same index of two lists. The tapped index picks
 * from both lists, and cancels also go to the activity.
 */
package scanner;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralbelix.diabetes.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

/**
 * Lists the Bluetooth LE devices that advertise the given service while the dialog is shown; the
 * one tapped goes to the activity, which must implement OnDeviceSelectedListener.
 */
public class ScannerFragment extends DialogFragment {

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(BluetoothDevice device, String name);

        /**
         * Reached both from the Cancel button and, through onCancel, from back or a tap outside
         * the dialog.
         */
        void onDialogCanceled();
    }

    /**
     * Parallel to names: index i of each list is the same device, which the dialog's click handler
     * relies on.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> names;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // BluetoothDevice equality is by address, so a device that advertises repeatedly gets
            // only one row.
            if (!devices.contains(result.getDevice())) {
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                devices.add(result.getDevice());
                // Falls back to the address when the scan record has no advertised name.
                names.add(name != null ? name : result.getDevice().getAddress());
            }
        }
    };

    public static ScannerFragment newInstance(UUID uuid) {
        ScannerFragment fragment = new ScannerFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_uuid", new ParcelUuid(uuid));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws ClassCastException if the hosting activity does not implement the interface.
     */
    private OnDeviceSelectedListener listener() {
        return (OnDeviceSelectedListener) requireActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.scanner_title)
                .setAdapter(names, (dialog, which) -> listener().onDeviceSelected(devices.get(which), names.getItem(which)))
                .setNegativeButton(R.string.Cancel, (dialog, which) -> listener().onDialogCanceled())
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or Bluetooth switched off, no scan starts and the list stays empty.
        scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            ParcelUuid service = requireArguments().getParcelable("param_uuid");
            try {
                scanner.startScan(Collections.singletonList(new ScanFilter.Builder().setServiceUuid(service).build()),
                        new ScanSettings.Builder().build(), scanCallback);
            } catch (SecurityException e) {
                Timber.e(e);
                // Cleared so that onStop does not try to stop a scan that never started.
                scanner = null;
            }
        }
    }

    @Override
    public void onStop() {
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException e) {
                Timber.e(e);
            }
        }
        super.onStop();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener().onDialogCanceled();
    }
}
