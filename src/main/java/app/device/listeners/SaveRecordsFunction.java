/*
 * Saves each DeviceItem in a list as a repository reading, using its value and its time in
 * milliseconds with fixed extra arguments and the current user, then clears presenter.inProgress.
 */
package app.device.listeners;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveRecordsFunction extends Lambda implements Function1 {

    public final DeviceRecordsPresenter presenter;

    @Override
    public final Object invoke(Object value) {
        // An empty list inserts nothing but still clears inProgress; getCurrentUser is called
        // again for each item.
        for (DeviceActivity.DeviceItem item : (List<DeviceActivity.DeviceItem>) value) {
            presenter.data.insertReading(item.value, item.time.getTimeInMillis(), 0.0f, "",
                    CollectionsKt.emptyList(), presenter.data.getCurrentUser());
        }
        presenter.inProgress.set(false);
        return Unit.INSTANCE;
    }

    public SaveRecordsFunction(DeviceRecordsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
