/*
 * Implements GlucoseCallbacks with empty bodies, so an instance ignores every device event until a
 * subclass overrides some. The fourteen final methods, covering connection, readiness, bonding,
 * discovery, record count, dataset, battery and operation start, abort or lack of support, can
 * never be overridden; only the last six, for unsupported devices, errors, failed bonding or
 * operations, link loss and completion, stay open.
 */
package app.device.listeners;

import android.bluetooth.BluetoothDevice;

import glucose.GlucoseCallbacks;

/**
 * GlucoseCallbacks that do nothing; the device screen overrides the error and result ones.
 */
public class DeviceCallbacks implements GlucoseCallbacks {

    /**
     * Being final, this and the next thirteen methods remain no-ops in every subclass.
     */
    @Override
    public final void onDeviceConnected(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onDeviceReady(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onOperationStarted(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onOperationNotSupported(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onServicesDiscovered(BluetoothDevice device, boolean flag) {
        // Noop
    }

    @Override
    public final void onNumberOfRecordsRequested(BluetoothDevice device, int value) {
        // Noop
    }

    @Override
    public final void onBonded(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onDatasetChanged(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onBatteryLevelChanged(BluetoothDevice device, int value) {
        // Noop
    }

    @Override
    public final void onBondingRequired(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onDeviceDisconnecting(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onDeviceConnecting(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void onOperationAborted(BluetoothDevice device) {
        // Noop
    }

    /**
     * Not final from here on; since these bodies drop every argument, a subclass needing errors,
     * link loss or completion must override them.
     */
    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        // Noop
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        // Noop
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
        // Noop
    }

    @Override
    public void onOperationFailed(BluetoothDevice device) {
        // Noop
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        // Noop
    }

    @Override
    public void onOperationCompleted(BluetoothDevice device) {
        // Noop
    }
}
