/*
 * Decodes incoming WearableListener transactions by code, reading each code's typed payload from
 * the data parcel and then calling checkNoDataLeft. Codes 13 and 14 are matched first, codes 1
 * through 9 by the nested switch, and any other code returns false. Only code 1 acts on what it
 * reads, by closing the DataHolder.
 */
package wearable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binders.ParcelHelper;
import binders.TransactionStub;
import com.google.android.gms.common.data.DataHolder;

public abstract class WearableListenerStub extends TransactionStub implements WearableListener {

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      // Set in every branch: true for the eleven recognised codes and false otherwise.
      boolean handled;
       switch(code) {
           case 13:
               RpcRequest rpcRequest = (RpcRequest)ParcelHelper.readTypedObject(data, RpcRequest.CREATOR);
               // Code 13 carries a strong binder after the request. It is read in sequence so that
               // the position is past both values when checkNoDataLeft runs.
               IBinder binder = data.readStrongBinder();
               if(binder != null) {
                   // A null binder skips the lookup. queryLocalInterface returns an object only
                   // when the binder lives in this process, and the cast applies only when that
                   // object is an RpcCallback.
                   IInterface callbackInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                   if(callbackInterface instanceof RpcCallback) {
                       RpcCallback callback = (RpcCallback)callbackInterface;
                   }
               }

               ParcelHelper.checkNoDataLeft(data);
               handled = true;
               break;
           case 14:
               SessionEvent sessionEvent = (SessionEvent)ParcelHelper.readTypedObject(data, SessionEvent.CREATOR);
               ParcelHelper.checkNoDataLeft(data);
               handled = true;
               break;
           default:
               // Codes that are neither 13 nor 14 fall through to this second switch, which covers
               // 1 through 9.
               switch(code) {
                   case 1:
                       DataHolder dataHolder = (DataHolder)ParcelHelper.readTypedObject(data, DataHolder.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       // The DataHolder is closed right after the check, so nothing holds its
                       // resources past this call.
                       dataHolder.close();
                       handled = true;
                       break;
                   case 2:
                       RpcRequest request = (RpcRequest)ParcelHelper.readTypedObject(data, RpcRequest.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 3:
                       ChangeEvent changeEvent = (ChangeEvent)ParcelHelper.readTypedObject(data, ChangeEvent.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 4:
                       ChangeEvent otherChangeEvent = (ChangeEvent)ParcelHelper.readTypedObject(data, ChangeEvent.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 5:
                       // Code 5 carries a list of ChangeEvent objects rather than one, read with
                       // Parcel.createTypedArrayList.
                       data.createTypedArrayList(ChangeEvent.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 6:
                       ConnectedEvent connectedEvent = (ConnectedEvent)ParcelHelper.readTypedObject(data, ConnectedEvent.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 7:
                       ChannelEvent channelEvent = (ChannelEvent)ParcelHelper.readTypedObject(data, ChannelEvent.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 8:
                       ChannelInfo channelInfo = (ChannelInfo)ParcelHelper.readTypedObject(data, ChannelInfo.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   case 9:
                       ClientEvent clientEvent = (ClientEvent)ParcelHelper.readTypedObject(data, ClientEvent.CREATOR);
                       ParcelHelper.checkNoDataLeft(data);
                       handled = true;
                       break;
                   default:
                       // Unrecognised codes leave the data parcel unread.
                       handled = false;
               }
       }

       return handled;
   }
}
