/*
 * Posted by DeviceRecordsPresenter.onDeviceReady. When the manager has a record access control
 * point, it empties the local record cache, zeroes the expected count and reports one operation
 * completed and another started. It then queues a two-byte control-point write with a
 * CountRequestCallback as its done callback. Without that characteristic nothing happens.
 */
package app.device.listeners;


import glucose.CountRequestCallback;
import glucose.GlucoseDeviceManager;

public final class DeleteAllRecordsRunnable implements Runnable {

    public final DeviceRecordsPresenter presenter;

    @Override
    public final void run() {
        DeviceRecordsPresenter presenter = this.presenter;
        GlucoseDeviceManager manager = presenter.manager;
        if (manager.recordAccessControlPoint != null) {
            manager.records.clear();
            manager.expectedRecordCount = 0;
            manager.callbacks.onOperationCompleted(manager.getBluetoothDevice());

            manager.callbacks.onOperationStarted(manager.getBluetoothDevice());
            manager.writeRecordAccessControlPoint(new byte[]{4, 1})
                    .done(new CountRequestCallback(manager)).enqueue();
        }
    }

    public DeleteAllRecordsRunnable(DeviceRecordsPresenter presenter) {
        this.presenter = presenter;
    }
}
