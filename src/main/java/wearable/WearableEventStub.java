/*
 * Decodes incoming binder transactions for wearable events by code, reading one typed object from
 * the data parcel per code. Only codes 3, 7, 10 and 11 reach the WearableEventListener callbacks
 * onNodeEvent, onMessageEvent, onChannelEvent and onStatusResult, after which an empty success
 * reply is written. Every other listed code reads its object and then throws the exception from
 * ParcelErrors.unhandled. Unlisted codes return false, so the transaction is reported as not
 * handled here.
 */
package wearable;

import android.os.Parcel;

import binders.ParcelHelper;
import binders.TransactionStub;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import errors.ParcelErrors;

public abstract class WearableEventStub extends TransactionStub implements WearableEventListener {

    /**
     * Returns true only after a callback has run and reply holds the no-exception header. Codes
     * with no case return false without touching data or reply.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch(code) {
            case 22:
                // Code 22: the FileEvent is read, then the exception from ParcelErrors.unhandled
                // is thrown, so no callback runs and no reply is written by this method.
                FileEvent fileEvent = (FileEvent)ParcelHelper.readTypedObject(data, FileEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 27:
                // Code 27 decodes a StatusCode via StatusCodeCreator, which takes field 2 as its
                // value, and ends the same way.
                StatusCode statusCode = (StatusCode)ParcelHelper.readTypedObject(data, StatusCode.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 36:
                SettingsEvent settingsEvent = (SettingsEvent)ParcelHelper.readTypedObject(data, SettingsEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 35:
                AssetEvent assetEvent = (AssetEvent)ParcelHelper.readTypedObject(data, AssetEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 39:
                NodeRequest nodeRequest = (NodeRequest)ParcelHelper.readTypedObject(data, NodeRequest.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 34:
                // Code 34 decodes a DataChunk with index, total and payload before throwing.
                DataChunk dataChunk = (DataChunk)ParcelHelper.readTypedObject(data, DataChunk.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 29:
                ChannelEventRequest channelEventRequest = (ChannelEventRequest)ParcelHelper.readTypedObject(data, ChannelEventRequest.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 38:
                SessionEvent sessionEvent = (SessionEvent)ParcelHelper.readTypedObject(data, SessionEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 37:
                StreamEvent streamEvent = (StreamEvent)ParcelHelper.readTypedObject(data, StreamEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 5:
                DataHolder dataHolder = (DataHolder)ParcelHelper.readTypedObject(data, DataHolder.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 19:
                // Code 19 reads an ItemCount, code 30 below a SettingsState and code 28 a
                // ToggleState; all three throw after reading.
                ItemCount itemCount = (ItemCount)ParcelHelper.readTypedObject(data, ItemCount.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 40:
                // Code 40 decodes a WearableConfig through WearableConfigCreator, which also pulls
                // in a nested WatchfaceMeta and a WatchfaceCategory list.
                WearableConfig wearableConfig = (WearableConfig)ParcelHelper.readTypedObject(data, WearableConfig.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 30:
                SettingsState settingsState = (SettingsState)ParcelHelper.readTypedObject(data, SettingsState.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 13:
                PeerEvent peerEvent = (PeerEvent)ParcelHelper.readTypedObject(data, PeerEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 20:
                DataEvent dataEvent = (DataEvent)ParcelHelper.readTypedObject(data, DataEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 23:
                SyncEvent syncEvent = (SyncEvent)ParcelHelper.readTypedObject(data, SyncEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 16:
                PayloadRequest payloadRequest = (PayloadRequest)ParcelHelper.readTypedObject(data, PayloadRequest.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 4:
                ConnectionEvent connectionEvent = (ConnectionEvent)ParcelHelper.readTypedObject(data, ConnectionEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 18:
                TransferEvent transferEvent = (TransferEvent)ParcelHelper.readTypedObject(data, TransferEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 6:
                NodeInfo nodeInfo = (NodeInfo)ParcelHelper.readTypedObject(data, NodeInfo.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 3:
                // Code 3 is one of the handled cases. The NodeEvent is read, checkNoDataLeft is
                // called on the remaining data, and only after that call returns is onNodeEvent
                // invoked.
                NodeEvent nodeEvent = (NodeEvent)ParcelHelper.readTypedObject(data, NodeEvent.CREATOR);
                ParcelHelper.checkNoDataLeft(data);
                this.onNodeEvent(nodeEvent);
                break;

            case 11:
                // Code 11 reads the Status so the position advances past it before
                // checkNoDataLeft; onStatusResult is then called with no argument.
                Status status = (Status)ParcelHelper.readTypedObject(data, Status.CREATOR);
                ParcelHelper.checkNoDataLeft(data);
                this.onStatusResult();
                break;

            case 14:
                RequestEvent requestEvent = (RequestEvent)ParcelHelper.readTypedObject(data, RequestEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 8:
                ResponseEvent responseEvent = (ResponseEvent)ParcelHelper.readTypedObject(data, ResponseEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 10:
                ChannelOpenEvent channelOpenEvent = (ChannelOpenEvent)ParcelHelper.readTypedObject(data, ChannelOpenEvent.CREATOR);
                ParcelHelper.checkNoDataLeft(data);
                // Code 10 hands the decoded ChannelOpenEvent to onChannelEvent after the same
                // remaining-data check.
                this.onChannelEvent(channelOpenEvent);
                break;

            case 7:
                MessageEvent messageEvent = (MessageEvent)ParcelHelper.readTypedObject(data, MessageEvent.CREATOR);
                ParcelHelper.checkNoDataLeft(data);
                // Code 7 passes the MessageEvent to onMessageEvent after the same check.
                this.onMessageEvent(messageEvent);
                break;

            case 15:
                // Code 15 reads the same PayloadRequest type as code 16 above and, like it, throws
                // after reading.
                PayloadRequest payloadRequest2 = (PayloadRequest)ParcelHelper.readTypedObject(data, PayloadRequest.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 17:
                MessageData messageData = (MessageData)ParcelHelper.readTypedObject(data, MessageData.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 9:
                ReceiveEvent receiveEvent = (ReceiveEvent)ParcelHelper.readTypedObject(data, ReceiveEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 28:
                // Code 28 decodes through ToggleState.CREATOR, which is SettingsStateCreatorA.
                ToggleState settingsState2 = (ToggleState)ParcelHelper.readTypedObject(data, ToggleState.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 12:
                CapabilityEvent capabilityEvent = (CapabilityEvent)ParcelHelper.readTypedObject(data, CapabilityEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 26:
                ServiceEvent serviceEvent = (ServiceEvent)ParcelHelper.readTypedObject(data, ServiceEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            case 2:
                ClosedEvent closedEvent = (ClosedEvent)ParcelHelper.readTypedObject(data, ClosedEvent.CREATOR);
                throw ParcelErrors.unhandled(data);

            default:
                // Unlisted codes, for example 1 or 21, leave data unread and report the
                // transaction as not handled.
                return false;
        }

        // Reached only from the four handled cases, since every other case throws or returns
        // first. writeNoException marks the reply as a normal completion.
        reply.writeNoException();
        return true;
    }
}
