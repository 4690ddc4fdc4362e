/*
 * Takes a list of device glucose items and returns a new list holding only the items whose checked
 * and enabled flags are both true, in their original order; INSTANCE keeps no state.
 */
package app.data.transfer;

import com.ralbelix.diabetes.device.DeviceActivity;

import f.t.c.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Operator that keeps only the device items which are both checked and enabled.
 */
public final class ActiveDeviceFilter<T, R> implements m.b.m.d<T, R> {
    public static final ActiveDeviceFilter INSTANCE = new ActiveDeviceFilter();

    @Override
    public Object a(Object obj) {
        List list = (List) obj;
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : list) {
                // Every element must be a GlucoseItem, or this cast throws ClassCastException.
                DeviceActivity.GlucoseItem glucoseItem = (DeviceActivity.GlucoseItem) obj2;
                if (glucoseItem.isChecked.value && glucoseItem.isEnabled.value) {
                    arrayList.add(obj2);
                }
            }
            return arrayList;
        }
        // A null list goes to i_2.a with the name "list"; if that call returns, throw null raises
        // a NullPointerException.
        i_2.a("list");
        throw null;
    }
}
