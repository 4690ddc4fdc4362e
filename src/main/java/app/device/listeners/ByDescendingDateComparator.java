/*
 * Orders DeviceItems by time, newest first, by passing b before a to compareValues; a null time
 * counts as smallest and so sorts last.
 */
package app.device.listeners;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByDescendingDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        DeviceActivity.DeviceItem aItem = (DeviceActivity.DeviceItem) a;
        DeviceActivity.DeviceItem bItem = (DeviceActivity.DeviceItem) b;
        return ComparisonsKt.compareValues(bItem.time, aItem.time);
    }
}
