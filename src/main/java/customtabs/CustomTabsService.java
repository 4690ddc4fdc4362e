/*
 * A Binder client for a remote service identified by its interface token. Proxy packs each call
 * into a Parcel that starts with that token and sends it through the stored IBinder with a fixed
 * transaction code. It then reads back an exception marker followed by an int result. Both Parcels
 * are recycled in finally, even when transact or readException throws.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import callback.Callback;

public interface CustomTabsService extends IInterface {

    public abstract class Stub extends Binder implements CustomTabsService {
        public static final int NO_FLAGS = 0;

        public static final class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean newSession(Callback customTabsCallback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback goes across as a binder object, so Callback must itself be an
                    // IBinder for this call to compile.
                    data.writeStrongBinder(customTabsCallback);
                    // Code 3 selects newSession, and flag 0 makes transact a blocking two-way call
                    // that fills reply.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int flags = Stub.NO_FLAGS;
                    }
                    // If the remote side wrote an exception, readException rethrows it here,
                    // before the result is read.
                    reply.readException();
                    // Any nonzero int counts as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean warmup() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The warmup request carries a single long argument of 0 after the token, and
                    // is sent with code 2.
                    data.writeLong(0L);
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int flags = Stub.NO_FLAGS;
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean newSession(Callback customTabsCallback) throws RemoteException;

    boolean warmup() throws RemoteException;
}
