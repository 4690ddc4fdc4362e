/*
 * Callbacks that report a failure code, a sent broadcast, or copied splits.
 */
package app.utils;

public interface InstallCallback {

    void onFailure(int errorCode);

    void onBroadcastSent();

    void onSplitsCopied();

}
