package app.device.listeners;

import android.bluetooth.BluetoothDevice;

public class DeviceCallbacks implements og.d_2 {

    @Override
    public final void B(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void C(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void G(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void K(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void M(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void Q(BluetoothDevice device, boolean flag) {
        // Noop
    }

    @Override
    public final void X(BluetoothDevice device, int value) {
        // Noop
    }

    @Override
    public final void a(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void e0(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void g(BluetoothDevice device, int value) {
        // Noop
    }

    @Override
    public final void o(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void r(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void u(BluetoothDevice device) {
        // Noop
    }

    @Override
    public final void z(BluetoothDevice device) {
        // Noop
    }
}
