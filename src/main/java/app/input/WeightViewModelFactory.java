/*
 * Factory that builds a WeightViewModel from the injected application and data store wrapper,
 * whatever class is requested.
 */
package app.input;

import android.app.Application;

import app.export.DataStoreWrapper;

import javax.inject.Inject;

public final class WeightViewModelFactory implements i.p.a0.b_2 {
    @Inject
    public Application app;
    @Inject
    public DataStoreWrapper data;

    @Inject
    public WeightViewModelFactory() {
    }

    @Override
    public <T extends i.p.z> T a(Class<T> cls) {
        if (cls == null) {
            f.t.c.i_2.a("modelClass");
            throw null;
        }
        Application application = this.app;
        // Both injected fields must be set before a is called. A missing one ends in a
        // NullPointerException before any model is built.
        if (application == null) {
            f.t.c.i_2.c("app");
            throw null;
        }
        DataStoreWrapper dataStoreWrapper = this.data;
        if (dataStoreWrapper != null) {
            return (T) new WeightViewModel(application, dataStoreWrapper);
        }
        f.t.c.i_2.c("data");
        throw null;
    }
}
