/*
 * Client side of the asset module service: each call writes its arguments into a parcel in a fixed
 * order and sends it under its own transaction code. The receiving side must read the fields in
 * the same order, so the argument order and the integer markers are part of the wire format.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

import assetpacks.BillingConnectionCallback;
import assetpacks.DownloadInfoCallback;
import assetpacks.PackRemovalCallback;
import assetpacks.SessionFailedCallback;
import assetpacks.SessionStatesCallback;
import assetpacks.SkuDetailsQuery;
import assetpacks.User;

public final class AssetModuleServiceProxy extends RemoteProxy implements AssetModuleService {
   @Override
   public final void getChunkFileDescriptors(String packName, Bundle assetPackStates, Bundle extras, BillingConnectionCallback callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      // each Bundle is preceded by a non-null marker
      parcel.writeInt(1);
      // Bundles are written directly without a null check, so every Bundle argument must be
      // non-null or the call fails before anything is sent.
      assetPackStates.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      // The callback goes last as a strong binder, which gives the service a way to call back into
      // this process; code 6 identifies this call.
      parcel.writeStrongBinder(callback);
      transact(parcel, 6);
   }

   @Override
   public final void extractChunks(String packName, Bundle extractionParams, Bundle extras, SkuDetailsQuery callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      parcel.writeInt(1);
      extractionParams.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      // Same layout as getChunkFileDescriptors but sent under code 7, so the two calls differ only
      // by their code.
      transact(parcel, 7);
   }

   @Override
   public final void notifySessionFailed(String packName, Bundle errorInfo, SessionFailedCallback callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      parcel.writeInt(1);
      errorInfo.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      // Only one Bundle is sent here, so the receiver reads string, marker, Bundle and binder
      // before code 5 is dispatched.
      transact(parcel, 5);
   }

   @Override
   public final void notifyChunkTransferred(String packName, Bundle extractionParams, User callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      parcel.writeInt(1);
      extractionParams.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      transact(parcel, 10);
   }

   @Override
   public final void removePacks(String packName, ArrayList packNames, Bundle callerInfo, PackRemovalCallback callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      // The pack list sits between the name and the marker; writeTypedList writes the list size
      // followed by each element, and writes a null list as size -1.
      parcel.writeTypedList(packNames);
      parcel.writeInt(1);
      callerInfo.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      transact(parcel, 14);
   }

   @Override
   public final void requestDownloadInfo(String packName, Bundle networkData, Bundle extras, DownloadInfoCallback callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      parcel.writeInt(1);
      networkData.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      extras.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      // requestDownloadInfo (code 11) and getSessionStates (code 9) use the same two-Bundle
      // layout; only the code differs.
      transact(parcel, 11);
   }

   @Override
   public final void getSessionStates(String packName, Bundle sessionId, Bundle callerInfo, SessionStatesCallback callback) {
      Parcel parcel = obtainData();
      parcel.writeString(packName);
      parcel.writeInt(1);
      sessionId.writeToParcel(parcel, 0);
      parcel.writeInt(1);
      callerInfo.writeToParcel(parcel, 0);
      parcel.writeStrongBinder(callback);
      transact(parcel, 9);
   }

   public AssetModuleServiceProxy(IBinder iBinder) {
      // Binds the proxy to the given binder under the service's descriptor string.
      super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
   }
}
