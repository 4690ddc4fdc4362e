/*
 * Factory that builds a DataStoreViewModel on the injected data store wrapper, whatever model
 * class is requested.
 */
package app.input;

import app.export.DataStoreWrapper;

import javax.inject.Inject;

public final class DataStoreViewModelFactory implements i.p.a0.b_2 {
    @Inject
    public DataStoreWrapper data;

    @Inject
    public DataStoreViewModelFactory() {

    }

    @Override
    public <T extends i.p.z> T a(Class<T> cls) {
        if (cls == null) {
            f.t.c.i_2.a("modelClass");
            throw null;
        }

        DataStoreWrapper dataStoreWrapper = this.data;
        // The wrapper is field-injected, so it must be set before a is called. Otherwise the call
        // ends in a NullPointerException.
        if (dataStoreWrapper != null) {
            return (T) new DataStoreViewModel(dataStoreWrapper);
        }

        f.t.c.i_2.c("data");
        throw null;
    }
}
