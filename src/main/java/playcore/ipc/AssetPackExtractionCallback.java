/*
 * Callback that reports session states, removed packs, download info and storage clearing as
 * Bundles or a list.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

public interface AssetPackExtractionCallback extends IInterface {
   void onSessionStates(Bundle sessionStates, Bundle callbackBundle);

   void onPacksRemoved(ArrayList removedPacks);

   void onDownloadInfo(Bundle downloadInfo, Bundle callbackBundle);

   void onClearStorage(Bundle storageInfo);
}
