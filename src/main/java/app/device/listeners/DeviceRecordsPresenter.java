/*
 * Bridges the glucose BLE manager and the measurement repository to the device screen. It
 * registers itself as the manager's GATT callbacks and as the repository's flush listener, mirrors
 * connection state into connectionState, tracks a running transfer in inProgress, and forwards
 * every callback to the optional listener. After onDeviceReady, a DeleteAllRecordsRunnable is
 * posted to the handler; record counts and dataset changes then drive further control-point writes
 * and list rebuilds. Rebuilt lists come from BuildRecordsCallable through onFlush and are
 * published on recordsSubject.
 */
package app.device.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import app.csv.DebouncedRepository;
import glucose.GlucoseCallbacks;
import glucose.GlucoseDeviceManager;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.BehaviorProcessor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class DeviceRecordsPresenter implements GlucoseCallbacks, DebouncedRepository.FlushListener {

    /**
     * Handler() binds to the looper of the constructing thread, so the presenter must be created
     * on a thread with a looper; runnables posted in onDeviceReady run there. Registration comes
     * after every field is assigned, so callbacks that arrive later find them all set.
     */
    @Inject
    public DeviceRecordsPresenter(Context context, GlucoseDeviceManager manager, DebouncedRepository data) {
        this.context = context;
        this.manager = manager;
        this.data = data;
        this.connectionState = new ObservableField<>();
        this.inProgress = new ObservableBoolean(false);

        this.recordsSubject = BehaviorProcessor.create();
        this.handler = new Handler();
        // Register for manager and data callbacks
        manager.setGattCallbacks(this);

        data.addListener(this);
    }

    public BluetoothDevice device;
    public String deviceName;
    /**
     * Holds the latest record list; as a BehaviorProcessor it replays that list to each new
     * subscriber. onFlush only pushes non-empty lists.
     */
    public final BehaviorProcessor<List<DeviceActivity.DeviceItem>> recordsSubject;
    /**
     * Stays null until the first connecting or connected callback.
     */
    public ObservableField<ConnectionState> connectionState;
    /**
     * True while a device transfer is running; it is set by onDeviceReady and onOperationStarted
     * and cleared by the failure, disconnect and completion paths.
     */
    public ObservableBoolean inProgress;
    public Disposable recordsSubscription;
    public final Context context;
    public final GlucoseDeviceManager manager;
    public final DebouncedRepository data;
    public final Handler handler;
    /**
     * Optional downstream receiver; each callback forwards to it when it is non-null and skips it
     * otherwise.
     */
    public GlucoseCallbacks listener;

    /**
     * Stores the device and its name before forwarding, so the listener sees both already set.
     */
    @Override
    public void onDeviceConnected(final BluetoothDevice device) {
        Timber.d("onDeviceConnected: " + device.getName());
        this.connectionState.set(ConnectionState.CONNECTED);

        this.device = device;

        this.deviceName = device.getName();
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceConnected(device);
        }

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        Timber.d("onDeviceReady: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceReady(device);
        }

        // inProgress is raised before the post, so it is already true when the runnable later runs
        // on the handler's looper.
        this.inProgress.set(true);
        handler.post(new DeleteAllRecordsRunnable(this));
    }

    @Override
    public void onOperationStarted(BluetoothDevice device) {
        Timber.d("onOperationStarted: " + device + "?.name");
        this.inProgress.set(true);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationStarted(device);
        }

    }

    /**
     * Leaves inProgress unchanged; it is cleared by onDatasetChanged, onNumberOfRecordsRequested
     * or the failure callbacks.
     */
    @Override
    public void onOperationCompleted(BluetoothDevice device) {
        Timber.d("onOperationCompleted: " + (device != null ? device.getName() : null));
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationCompleted(device);
        }
    }

    /**
     * Failure-type callbacks clear inProgress; onOperationFailed, onOperationNotSupported and
     * onOperationAborted do so before forwarding, while onDeviceNotSupported, onBondingFailed and
     * onError do so after.
     */
    @Override
    public void onOperationFailed(BluetoothDevice device) {
        Timber.d("onOperationFailed: " + device + "?.name");
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationFailed(device);
        }
    }

    @Override
    public void onOperationNotSupported(BluetoothDevice device) {
        Timber.d("onOperationNotSupported: " + device + "?.name");
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationNotSupported(device);
        }
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        Timber.d("onDeviceDisconnected: " + device.getName());
        // Clears the device but keeps deviceName.
        this.device = null;
        this.connectionState.set(ConnectionState.DISCONNECTED);
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceDisconnected(device);
        }

    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        Timber.d("onLinkLossOccurred: " + device.getName());
        // Unlike a disconnect, link loss keeps the device reference and leaves connectionState and
        // inProgress as they were.
        this.device = device;
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onLinkLossOccurred(device);
        }
    }

    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {
        Timber.d("onDeviceNotSupported: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceNotSupported(device);
        }

        this.inProgress.set(false);
    }

    @Override
    public void onBonded(BluetoothDevice device) {
        Timber.d("onBonded: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBonded(device);
        }

    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
        Timber.d("onBondingFailed: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBondingFailed(device);
        }

        this.inProgress.set(false);
    }

    @Override
    public void onDatasetChanged(BluetoothDevice device) {
        Timber.d("onDatasetChanged: " + device + "?.name");
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDatasetChanged(device);
        }

        // Rebuilds the list on every change, then clears inProgress only once the cached record
        // count equals expectedRecordCount; for example, 3 of 5 received keeps it true.
        this.onFlush();
        if (this.manager.records.size() == this.manager.expectedRecordCount) {
            this.inProgress.set(false);
        }


    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        Timber.d("onError: " + device.getName() + ", " + errorCode);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onError(device, message, errorCode);
        }

        this.inProgress.set(false);
    }

    @Override
    public void onNumberOfRecordsRequested(BluetoothDevice device, int count) {
        Timber.d("onNumberOfRecordsRequested: " + device + "?.name - " + count);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onNumberOfRecordsRequested(device, count);
        }

        // A positive count reports an operation as started and queues a two-byte control-point
        // write; zero or a negative count ends the transfer. If the control point is null, nothing
        // is written and inProgress stays as it was.
        if (count > 0) {
            GlucoseDeviceManager manager = this.manager;
            if (manager.recordAccessControlPoint != null) {
                manager.callbacks.onOperationStarted(manager.getBluetoothDevice());
                manager.writeRecordAccessControlPoint(new byte[]{1, 1}).enqueue();
            }
        } else {
            this.inProgress.set(false);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        Timber.d("onServicesDiscovered: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onServicesDiscovered(device, optionalServicesFound);
        }

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
        Timber.d("onBondingRequired: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBondingRequired(device);
        }

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        Timber.d("onDeviceDisconnecting: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceDisconnecting(device);
        }

    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        Timber.d("onDeviceConnecting: " + device.getName());
        this.connectionState.set(ConnectionState.CONNECTING);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceConnecting(device);
        }

    }

    @Override
    public void onBatteryLevelChanged(BluetoothDevice device, int level) {
        Timber.d("onBatteryLevelChanged: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBatteryLevelChanged(device, level);
        }

    }

    @Override
    public void onOperationAborted(BluetoothDevice device) {
        Timber.d("onOperationAborted: " + device + "?.name");
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationAborted(device);
        }
    }

    /**
     * This is also the repository's flush callback. Single.fromCallable with no scheduler runs
     * BuildRecordsCallable during subscribe on the calling thread. The result goes through
     * SwitchingConsumer to RecordsHandler, and errors go through RemoveItemViewFactory to
     * ErrorLogger.
     */
    @Override
    public void onFlush() {
        Callable callable = new BuildRecordsCallable(this);
        Single subscriber = Single.fromCallable(callable);
        class RecordsHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                List list = (List) value;
                // Empty lists are dropped, so subscribers keep the last non-empty list.
                if (!list.isEmpty()) {
                    DeviceRecordsPresenter.this.recordsSubject.onNext(list);
                }

                return Unit.INSTANCE;
            }

            RecordsHandler() {
                super(1);
            }
        }
        Function1 handler = new RecordsHandler();
        Consumer onNext = new SwitchingConsumer(0, handler);
        Consumer onError = new RemoveItemViewFactory(ErrorLogger.INSTANCE, 0);
        this.recordsSubscription = subscriber.subscribe(onNext, onError);
        Timber.d("Received data update");
        // Because the Single runs synchronously, it has already delivered its result or error by
        // the time subscribe returns, so this dispose releases a finished subscription.
        Disposable subscription = this.recordsSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }

    /**
     * Values written to connectionState by the connecting, connected and disconnected callbacks.
     */
    public enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
}
