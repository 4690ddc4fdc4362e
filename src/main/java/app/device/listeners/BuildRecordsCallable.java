/*
 * Builds the list of device readings to show. It snapshots the manager's record array and marks
 * each reading by whether the repository already holds a measurement with the same timestamp and
 * converted value. It then orders the result. It runs on whichever thread subscribes to the Single
 * that DeviceRecordsPresenter.onFlush builds from it, and it reads presenter.manager,
 * presenter.data and presenter.context.
 */
package app.device.listeners;

import android.util.SparseArray;

import androidx.databinding.ObservableBoolean;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import data.Measurement;
import glucose.GlucoseReading;
import timber.log.Timber;
import util.Values;

public final class BuildRecordsCallable implements Callable {

    public final DeviceRecordsPresenter presenter;

    @Override
    public final Object call() {
        DeviceRecordsPresenter presenter = this.presenter;
        List result = new ArrayList();
        // Sample records; not used below
        SparseArray fakeRecords = new SparseArray();
        for (int i = 0; i < 100; ++i) {
            GlucoseReading fakeRecord = new GlucoseReading();
            fakeRecord.concentration = (float) i * 0.1F;
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(100000000L);
            time.set(6, -i);
            fakeRecord.time = time;
            fakeRecords.put(i, fakeRecord);
        }

        SparseArray<GlucoseReading> records = presenter.manager.records;
        SparseArray<GlucoseReading> recordSet;
        // A null or empty record array yields an empty list; otherwise a clone is iterated, so
        // structural changes to the manager's array during this pass do not affect it.
        if (records != null && records.size() > 0) {
            recordSet = presenter.manager.records.clone();
        } else {
            recordSet = new SparseArray<>();
        }

        Timber.d("Number of records on BLE device " + recordSet.size());
        int count = recordSet.size();
        // The loop runs over positions 0..size-1 through valueAt, not over record keys, so gaps in
        // the keys do not matter; null values are skipped.
        for (int id = 0; id < count; ++id) {
            GlucoseReading record = recordSet.valueAt(id);
            if (record != null) {
                Iterable measurements = presenter.data.getReadings();
                Iterator iterator = measurements.iterator();

                Object match;
                // Linear scan: each reading is compared against every stored measurement, with
                // exact float equality on the converted glucose value, so n readings and m
                // measurements cost n×m comparisons.
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }

                    Object measurement = iterator.next();
                    Measurement it = (Measurement) measurement;
                    if (it.timestamp == record.time.getTimeInMillis() && it.glucose == Values.convertValue(record, presenter.context)) {
                        match = measurement;
                        break;
                    }
                }

                // A matched reading becomes checked but disabled; an unmatched one becomes
                // unchecked but enabled.
                if (match != null) {
                    long sequenceNumber = record.sequenceNumber;
                    float value = Values.convertValue(record, presenter.context);
                    Calendar time = record.time;
                    ObservableBoolean checked = new ObservableBoolean(true);
                    ObservableBoolean enabled = new ObservableBoolean(false);
                    result.add(new DeviceActivity.DeviceItem(sequenceNumber, value, time, checked, enabled));
                } else {
                    long sequenceNumber = record.sequenceNumber;
                    float value = Values.convertValue(record, presenter.context);
                    Calendar time = record.time;
                    ObservableBoolean checked = new ObservableBoolean(false);
                    ObservableBoolean enabled = new ObservableBoolean(true);
                    result.add(new DeviceActivity.DeviceItem(sequenceNumber, value, time, checked, enabled));
                }
            }
        }
        // Sorts newest first, then stably by checked flag with false first. Example: new 10:00,
        // stored 11:00 and new 12:00 end up ordered 12:00, 10:00, 11:00.
        return CollectionsKt.toList(CollectionsKt.sortedWith(CollectionsKt.sortedWith(result, new ByDescendingDateComparator()), new ByFlagComparator()));
    }

    public BuildRecordsCallable(DeviceRecordsPresenter presenter) {
        this.presenter = presenter;
    }
}
