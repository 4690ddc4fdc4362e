/*
 * Callbacks that WearableEventStub invokes for node, message, channel-open and status
 * transactions.
 */
package wearable;

import android.os.IInterface;

public interface WearableEventListener extends IInterface {
    void onChannelEvent(ChannelOpenEvent event);
    void onMessageEvent(MessageEvent event);
    void onNodeEvent(NodeEvent event);
    void onStatusResult();
}
