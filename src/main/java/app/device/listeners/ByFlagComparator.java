/*
 * Orders DeviceItems by their checked flag, unchecked (false) before checked (true);
 * BuildRecordsCallable uses it as the second, stable sort to group items.
 */
package app.device.listeners;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByFlagComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        DeviceActivity.DeviceItem aItem = (DeviceActivity.DeviceItem) a;
        DeviceActivity.DeviceItem bItem = (DeviceActivity.DeviceItem) b;
        return ComparisonsKt.compareValues(aItem.checked.get(), bItem.checked.get());
    }
}
