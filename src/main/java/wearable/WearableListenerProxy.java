/*
 * Binder proxy for WearableListener, built around a remote IBinder and the IWearableListener
 * descriptor string passed to InterfaceProxy.
 */
package wearable;

import android.os.IBinder;

import binders.InterfaceProxy;

public final class WearableListenerProxy extends InterfaceProxy implements WearableListener {

   public WearableListenerProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.wearable.internal.IWearableListener");
   }

}
