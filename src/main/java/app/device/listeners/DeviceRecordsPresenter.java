package app.device.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import cancellation.Cancellation;
import core.UnitValue;
import functions.ValueConsumer;
import glucose.GlucoseCallbacks;
import glucose.GlucoseDeviceManager;
import lambdas.UnaryFunction;
import logging.Logger;
import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.WriteRequest;
import reactive.ConsumerSubscriber;
import repository.MeasurementRepository;
import runtime.BaseLambda;
import sources.CallableSource;
import streams.Source;
import subjects.EventSubject;

/**
 * Receives the glucose manager's callbacks and tracks the connection state and the inProgress
 * flag. Every event is forwarded to the optional listener.
 */
public final class DeviceRecordsPresenter implements GlucoseCallbacks, MeasurementRepository.Listener {

    @Inject
    public DeviceRecordsPresenter(Context context, GlucoseDeviceManager manager, MeasurementRepository data) {
        this.context = context;
        this.manager = manager;
        this.data = data;
        this.connectionState = new ObservableField<>();
        this.inProgress = new ObservableBoolean(false);

        this.records = new EventSubject<>();
        // Handler() binds to the Looper of the constructing thread. The presenter must therefore
        // be created on a thread that has one.
        this.handler = new Handler();
        // Register for manager and data callbacks
        manager.callbacks = this;

        data.addListener(this);
    }

    public BluetoothDevice device;
    public String deviceName;
    public final EventSubject<List<DeviceActivity.DeviceItem>> records;
    public ObservableField<ConnectionState> connectionState;
    public ObservableBoolean inProgress;
    public ConsumerSubscriber recordsSubscription;
    public final Context context;
    public final GlucoseDeviceManager manager;
    public final MeasurementRepository data;
    public final Handler handler;
    public GlucoseCallbacks listener;

    @Override
    public void onDeviceConnected(final BluetoothDevice device) {
        // Like most handlers here, this calls device.getName(), so a null device throws. Only
        // onOperationCompleted allows null.
        Logger.debug("onDeviceConnected: " + device.getName());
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
        Logger.debug("onDeviceReady: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceReady(device);
        }

        // The flag is set before posting, so the UI shows progress even if the posted runnable
        // finds no control point and does nothing.
        this.inProgress.set(true);
        // Posted rather than run inline, so the clear and the write run on the handler's thread
        // after this callback returns.
        handler.post(new DeleteAllRecordsRunnable(this));
    }

    @Override
    public void onOperationStarted(BluetoothDevice device) {
        Logger.debug("onOperationStarted: " + device + "?.name");
        this.inProgress.set(true);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationStarted(device);
        }

    }

    @Override
    public void onOperationCompleted(BluetoothDevice device) {
        Logger.debug("onOperationCompleted: " + (device != null ? device.getName() : null));
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationCompleted(device);
        }
    }

    @Override
    public void onOperationFailed(BluetoothDevice device) {
        Logger.debug("onOperationFailed: " + device + "?.name");
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationFailed(device);
        }
    }

    @Override
    public void onOperationNotSupported(BluetoothDevice device) {
        Logger.debug("onOperationNotSupported: " + device + "?.name");
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationNotSupported(device);
        }
    }

    @Override
    public void onDeviceDisconnected(final BluetoothDevice device) {
        Logger.debug("onDeviceDisconnected: " + device.getName());
        // Disconnecting drops the device. A link loss below keeps it instead.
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
        Logger.debug("onLinkLossOccurred: " + device.getName());
        this.device = device;
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onLinkLossOccurred(device);
        }
    }

    @Override
    public void onDeviceNotSupported(final BluetoothDevice device) {
        Logger.debug("onDeviceNotSupported: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceNotSupported(device);
        }

        this.inProgress.set(false);
    }

    @Override
    public void onBonded(BluetoothDevice device) {
        Logger.debug("onBonded: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBonded(device);
        }

    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
        Logger.debug("onBondingFailed: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBondingFailed(device);
        }

        this.inProgress.set(false);
    }

    @Override
    public void onDatasetChanged(BluetoothDevice device) {
        Logger.debug("onDatasetChanged: " + device + "?.name");
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDatasetChanged(device);
        }

        this.refreshRecords();
        // Progress ends only once the number of received records equals the count the manager
        // expects. Partial batches leave it running.
        if (this.manager.records.size() == this.manager.expectedRecordCount) {
            this.inProgress.set(false);
        }


    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        Logger.debug("onError: " + device.getName() + ", " + errorCode);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onError(device, message, errorCode);
        }

        this.inProgress.set(false);
    }

    @Override
    public void onNumberOfRecordsRequested(BluetoothDevice device, int count) {
        Logger.debug("onNumberOfRecordsRequested: " + device + "?.name - " + count);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onNumberOfRecordsRequested(device, count);
        }

        // A count of zero or below ends progress at once, because no records will follow.
        if (count > 0) {
            GlucoseDeviceManager manager = this.manager;
            // If the control point is missing while count is positive, nothing is requested and
            // inProgress stays true.
            if (manager.recordAccessControlPoint != null) {
                manager.callbacks.onOperationStarted(manager.device);
                BluetoothGattCharacteristic characteristic = manager.recordAccessControlPoint;
                byte[] value = new byte[]{1, 1};
                int length = value.length;
                int writeType = characteristic != null ? characteristic.getWriteType() : 2;
                Request request = new WriteRequest(characteristic, value, length, writeType);
                request.manager = manager;
                request.enqueue();
            }
        } else {
            this.inProgress.set(false);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        Logger.debug("onServicesDiscovered: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onServicesDiscovered(device, optionalServicesFound);
        }

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
        Logger.debug("onBondingRequired: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBondingRequired(device);
        }

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        Logger.debug("onDeviceDisconnecting: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceDisconnecting(device);
        }

    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        Logger.debug("onDeviceConnecting: " + device.getName());
        this.connectionState.set(ConnectionState.CONNECTING);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onDeviceConnecting(device);
        }

    }

    @Override
    public void onBatteryLevelChanged(BluetoothDevice device, int level) {
        Logger.debug("onBatteryLevelChanged: " + device.getName());
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onBatteryLevelChanged(device, level);
        }

    }

    @Override
    public void onOperationAborted(BluetoothDevice device) {
        Logger.debug("onOperationAborted: " + device + "?.name");
        this.inProgress.set(false);
        GlucoseCallbacks listener = this.listener;
        if (listener != null) {
            listener.onOperationAborted(device);
        }
    }

    @Override
    public void refreshRecords() {
        Callable callable = new BuildRecordsCallable(this);
        Source subscriber = new CallableSource(callable);
        class RecordsHandler extends BaseLambda implements UnaryFunction {
            @Override
            public final Object invoke(Object value) {
                List list = (List) value;
                // Empty results are not emitted, so subscribers keep the last non-empty list.
                if (!list.isEmpty()) {
                    DeviceRecordsPresenter.this.records.onNext(list);
                }

                return UnitValue.INSTANCE;
            }

            RecordsHandler() {
                super(1);
            }
        }
        UnaryFunction handler = new RecordsHandler();
        ValueConsumer onNext = new SwitchingConsumer(0, handler);
        // Errors while building the list are passed on to ErrorLogger.
        ValueConsumer onError = new RemoveItemViewFactory(ErrorLogger.INSTANCE, 0);
        ConsumerSubscriber recordsSubscriber = new ConsumerSubscriber(onNext, onError);
        subscriber.subscribe(recordsSubscriber);
        this.recordsSubscription = recordsSubscriber;
        Logger.debug("Received data update");
        ConsumerSubscriber subscription = this.recordsSubscription;
        if (subscription != null) {
            Cancellation.cancel(subscription);
        }

    }

    public enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
}
