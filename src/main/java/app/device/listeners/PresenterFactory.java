/*
 * Dagger factory for DeviceRecordsPresenter: each get call builds a new presenter from whatever
 * the Context and GlucoseDeviceManager providers return at that moment, plus the repository fixed
 * in the constructor.
 */
package app.device.listeners;

import android.content.Context;

import app.csv.DebouncedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import glucose.GlucoseDeviceManager;

public final class PresenterFactory implements Factory<DeviceRecordsPresenter> {

    public final Provider<Context> contextProvider;

    public final Provider<GlucoseDeviceManager> managerProvider;

    public final DebouncedRepository data;

    @Override
    public final DeviceRecordsPresenter get() {
        return new DeviceRecordsPresenter((Context) this.contextProvider.get(), (GlucoseDeviceManager) this.managerProvider.get(), data);
    }

    /**
     * The providers are raw types here, so get casts their values.
     */
    public PresenterFactory(Provider contextProvider, Provider managerProvider) {
        // The measurement source is always the shared DebouncedRepository instance.
        DebouncedRepository provider = DebouncedRepository.RepositoryHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.data = provider;
    }
}
