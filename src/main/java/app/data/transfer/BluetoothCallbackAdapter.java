/*
 * Implements the o.a.a.b.r.f_2 callbacks with methods that do nothing beyond argument checks: nine
 * of them reject a null device through i_2.a followed by throw null, while b, b with an int, c, k
 * and p accept any device, null included, and return at once. The class is public and not final,
 * so a subclass can override only the callbacks it needs.
 */
package app.data.transfer;

import android.bluetooth.BluetoothDevice;

import f.t.c.i_2;

public class BluetoothCallbackAdapter implements o.a.a.b.r.f_2 {
    @Override
    public void a(BluetoothDevice device, int batteryLevel) {
        // Nothing follows the check, so a non-null device has no effect and the battery level is
        // ignored.
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void d(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void f(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void g(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void h(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void l(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void m(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void a(BluetoothDevice device) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    @Override
    public void a(BluetoothDevice device, boolean primaryService) {
        if (device == null) {
            i_2.a("device");
            throw null;
        }
    }

    /**
     * From here on the callbacks skip the null check, so a null device is accepted silently.
     */
    @Override
    public void b(BluetoothDevice device) {
    }

    @Override
    public void b(BluetoothDevice device, int numRecords) {
    }

    @Override
    public void c(BluetoothDevice device) {
    }

    @Override
    public void k(BluetoothDevice device) {
    }

    @Override
    public void p(BluetoothDevice device) {
    }
}
