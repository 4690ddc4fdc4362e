/*
 * Declares the binder calls a client makes to the remote asset module service. Each method takes
 * the caller's pack name, then Bundles or a list, then a callback interface. The proxy implements
 * these calls by writing the arguments into a parcel and sending them under a transaction code
 * that differs per method.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

import assetpacks.BillingConnectionCallback;
import assetpacks.DownloadInfoCallback;
import assetpacks.PackRemovalCallback;
import assetpacks.SessionFailedCallback;
import assetpacks.SessionStatesCallback;
import assetpacks.SkuDetailsQuery;
import assetpacks.User;

public interface AssetModuleService extends IInterface {
   void getChunkFileDescriptors(String packName, Bundle assetPackStates, Bundle extras, BillingConnectionCallback callback);

   void extractChunks(String packName, Bundle extractionParams, Bundle extras, SkuDetailsQuery callback);

   void notifySessionFailed(String packName, Bundle errorInfo, SessionFailedCallback callback);

   void notifyChunkTransferred(String packName, Bundle extractionParams, User callback);

   void removePacks(String packName, ArrayList packNames, Bundle callerInfo, PackRemovalCallback callback);

   void requestDownloadInfo(String packName, Bundle networkData, Bundle extras, DownloadInfoCallback callback);

   void getSessionStates(String packName, Bundle sessionIds, Bundle callerInfo, SessionStatesCallback callback);
}
