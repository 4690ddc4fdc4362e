/*
 * View model holding the data store wrapper. A null wrapper is rejected at construction.
 */
package app.input;

import app.export.DataStoreWrapper;

public final class DataStoreViewModel extends i.p.z {
    public DataStoreWrapper data;


    public DataStoreViewModel(DataStoreWrapper data) {
        super();
        if (data == null) {
            f.t.c.i_2.a("data");
            throw null;
        }
        this.data = data;
    }
}
