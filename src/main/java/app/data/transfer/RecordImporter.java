package app.data.transfer;

import com.ralbelix.diabetes.device.DeviceActivity;

import f.q.l_2;

import java.util.List;

/**
 * Consumer that adds the imported glucose items as records and then clears the loading state.
 */
public final class RecordImporter<T> implements m.b.m.c {
    public final BleGlucoseManager importer;

    public RecordImporter(BleGlucoseManager bleGlucoseManager) {
        this.importer = bleGlucoseManager;
    }

    /**
     * Records are added in list order. Each one gets the fixed 0.0F, the empty string and the
     * current user.
     */
    @Override
    public void a(Object obj) {
        for (DeviceActivity.GlucoseItem glucoseItem : (List<DeviceActivity.GlucoseItem>) obj) {
            this.importer.data.addRecord(glucoseItem.glucose, glucoseItem.time.getTimeInMillis(), 0.0F, "", l_2.c, this.importer.data.getUser());
        }
        // The loading flag is cleared only after every item has been added. If any addRecord call
        // throws, the flag stays set.
        this.importer.isLoadingData.setValue(false);
    }
}
