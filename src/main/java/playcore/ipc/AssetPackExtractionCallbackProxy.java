/*
 * Client-side proxy for the extraction callback; only onClearStorage is sent from here, as a
 * marker plus a Bundle under code 3.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AssetPackExtractionCallbackProxy extends RemoteProxy {
   public final void onClearStorage(Bundle assetPackStates) {
      Parcel parcel = this.obtainData();
      parcel.writeInt(1);
      // The Bundle must be non-null because it is written without a check.
      assetPackStates.writeToParcel(parcel, 0);
      transact(parcel, 3);
   }

   public AssetPackExtractionCallbackProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
   }
}
