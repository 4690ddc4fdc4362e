/*
 * Client proxy for split install: startInstall writes the package name, the module list, a marker
 * with the session Bundle, and the callback binder, then sends them under code 2.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

import app.utils.InstallStatusCallback;

public final class SplitInstallServiceProxy extends RemoteProxy implements SplitInstallService {
   @Override
   public final void startInstall(String packageName, ArrayList moduleNames, Bundle sessionParams, InstallStatusCallback callback) {
      Parcel parcel = this.obtainData();
      parcel.writeString(packageName);
      parcel.writeTypedList(moduleNames);
      parcel.writeInt(1);
      // sessionParams must be non-null because it is written without a check.
      sessionParams.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      this.transact(parcel, 2);
   }

   public SplitInstallServiceProxy(IBinder binder) {
      super(binder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
   }
}
