/*
 * Server side of the extraction service: dispatchTransaction reads a Bundle and an optional
 * callback binder from the incoming parcel and wraps the binder as a callback proxy. It then
 * either hands both to the subclass's extraction handler or clears asset pack storage. The
 * subclass must be a ConsentStatusListener, because both cases cast this to that type to reach its
 * handler, logger, context and storage.
 */
package playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import assetpacks.ConsentStatusListener;
import assetpacks.DirectoryUtils;

public abstract class AssetPackExtractionServiceStub extends RemoteStub {
   @Override
   public final boolean dispatchTransaction(int i, Parcel parcel) {
      // Codes other than 2 and 3 return false to report the transaction as not handled; handled
      // codes break out and return true.
      switch (i) {
         case 2:
            Bundle assetPackState = (Bundle)ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
            IBinder s = parcel.readStrongBinder();
            AssetPackExtractionCallbackProxy ackExtractionCallbackProxy = null;
            // A null binder leaves the proxy null. Otherwise a same-process object of the callback
            // proxy type is reused, and anything else is wrapped in a new proxy.
            if (s != null) {
               IInterface queryLocalInterface = s.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
               if (queryLocalInterface instanceof AssetPackExtractionCallbackProxy) {
                  ackExtractionCallbackProxy = (AssetPackExtractionCallbackProxy)queryLocalInterface;
               } else {
                  ackExtractionCallbackProxy = new AssetPackExtractionCallbackProxy(s);
               }
            }

            ((ConsentStatusListener) this).handleExtraction(assetPackState, ackExtractionCallbackProxy);
            break;
         case 3:
            Bundle bundle = (Bundle)ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
            IBinder callbackBinder = parcel.readStrongBinder();
            AssetPackExtractionCallbackProxy ackExtractionCallbackProxy1 = null;
            if (callbackBinder != null) {
               IInterface queryLocalInterface = callbackBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
               if (queryLocalInterface instanceof AssetPackExtractionCallbackProxy) {
                  ackExtractionCallbackProxy1 = (AssetPackExtractionCallbackProxy)queryLocalInterface;
               } else {
                  ackExtractionCallbackProxy1 = new AssetPackExtractionCallbackProxy(callbackBinder);
               }
            }
            ((ConsentStatusListener) this).logger.info("clearAssetPackStorage AIDL call");
            // Storage is deleted only when the caller has permission and clearing is enabled.
            // Otherwise the callback gets an empty Bundle through onClearStorage under code 3, and
            // nothing is deleted.
            if (!(ServiceAccess.hasCallerPermission(((ConsentStatusListener) this).context) && ServiceAccess.isClearingEnabled(((ConsentStatusListener) this).context))) {
               ackExtractionCallbackProxy1.onClearStorage(new Bundle());
            } else {
               // On success the base directory is removed recursively, then an empty Bundle is
               // sent under code 4 instead of 3, so the receiver can tell success from refusal.
               DirectoryUtils.deleteRecursively(((ConsentStatusListener) this).storage.getBaseDirectory());
               Bundle responseBundle = new Bundle();
               Parcel replyParcel = ackExtractionCallbackProxy1.obtainData();
               replyParcel.writeInt(1);
               responseBundle.writeToParcel(replyParcel, 0);
               ackExtractionCallbackProxy1.transact(replyParcel, 4);
            }
            break;
         default:
            return false;
      }
      return true;
   }

   public AssetPackExtractionServiceStub() {
      super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
   }
}
