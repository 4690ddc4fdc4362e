package app.device.listeners;

import android.content.Context;

import app.di.DataProvider;

import javax.inject.Provider;

import glucose.GlucoseDeviceManager;
import injection.InstanceFactory;
import repository.MeasurementRepository;

/**
 * Builds a new presenter on every get(), and each one registers itself as the manager's callbacks.
 */
public final class PresenterFactory implements InstanceFactory<DeviceRecordsPresenter> {

    public final Provider<Context> contextProvider;

    public final Provider<GlucoseDeviceManager> managerProvider;

    public final Provider<MeasurementRepository> dataProvider;

    @Override
    public final DeviceRecordsPresenter get() {
        // The raw providers must yield a Context and a GlucoseDeviceManager, or these casts throw.
        return new DeviceRecordsPresenter((Context) this.contextProvider.get(), (GlucoseDeviceManager) this.managerProvider.get(), dataProvider.get());
    }

    public PresenterFactory(Provider contextProvider, Provider managerProvider) {
        // The measurement source is always the shared DataProvider instance, whatever the caller
        // supplies.
        DataProvider provider = DataProvider.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.dataProvider = provider;
    }
}
