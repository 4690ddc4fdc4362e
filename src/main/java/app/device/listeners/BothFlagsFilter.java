/*
 * Function1 that takes a list of DeviceItems and returns a new list, in the same order, holding
 * only items whose checked and enabled flags are both true. Every item built by
 * BuildRecordsCallable starts with one of the two flags false, so none pass until a flag changes.
 */
package app.device.listeners;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BothFlagsFilter extends Lambda implements Function1 {
    public static final BothFlagsFilter INSTANCE = new BothFlagsFilter();

    @Override
    public final Object invoke(Object value) {
        Iterable items = (List) value;
        ArrayList filtered = new ArrayList();
        Iterator iterator = items.iterator();

        while (true) {
            Object element;
            DeviceActivity.DeviceItem item;
            do {
                if (!iterator.hasNext()) {
                    return filtered;
                }

                element = iterator.next();
                item = (DeviceActivity.DeviceItem) element;
            } while (!item.checked.get() || !item.enabled.get());

            filtered.add(element);
        }
    }

    public BothFlagsFilter() {
        super(1);
    }
}
