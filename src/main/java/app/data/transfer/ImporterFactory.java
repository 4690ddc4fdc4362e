/*
 * On every get() it reads a Context, an o.a.a.b.r.e_2 and a DataStoreWrapper from its three
 * providers, in that order, and builds a fresh BleGlucoseManager from them, so nothing is cached
 * here.
 */
package app.data.transfer;

import android.content.Context;

import app.export.DataStoreWrapper;

import javax.inject.Provider;

/**
 * Creates {@link BleGlucoseManager} instances.
 */
public final class ImporterFactory implements k.c.b_2 {
    /**
     * The providers are stored as given and only queried inside get(), not in the constructor.
     */
    public final Provider<Context> contextProvider;
    public final Provider<o.a.a.b.r.e_2> bluetoothManagerProvider;
    public final Provider<DataStoreWrapper> databaseProvider;

    public ImporterFactory(Provider<Context> provider, Provider<o.a.a.b.r.e_2> provider2, Provider<DataStoreWrapper> provider3) {
        this.contextProvider = provider;
        this.bluetoothManagerProvider = provider2;
        this.databaseProvider = provider3;
    }

    @Override
    public Object get() {
        Context obj = this.contextProvider.get();
        o.a.a.b.r.e_2 obj2 = this.bluetoothManagerProvider.get();
        DataStoreWrapper obj3 = this.databaseProvider.get();
        return new BleGlucoseManager(obj, obj2, obj3);
    }
}
