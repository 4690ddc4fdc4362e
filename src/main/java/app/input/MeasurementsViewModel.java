/*
 * View model holding the current tag list, the change listener registered on the store, and the
 * subscriptions disposed by b.
 */
package app.input;

import app.export.DataStoreWrapper;

import app.tags.Tag;

import java.util.List;

public final class MeasurementsViewModel extends i.p.z {


    public DataStoreWrapper data;
    /**
     * Set by TagListSubscriber and removed by TagCleanupAction. Both must see the same instance
     * for the removal to match.
     */
    public DataStoreWrapper.ChangeListener refreshListener;
    public final m.b.l.a disposables = new m.b.l.a();
    public List<Tag> measurements = f.q.l_2.c;

    public MeasurementsViewModel(DataStoreWrapper data) {
        super();
        if (data == null) {
            f.t.c.i_2.a("data");
            throw null;
        }
        this.data = data;
    }


    @Override
    public void b() {
        disposables.a();
    }
}
