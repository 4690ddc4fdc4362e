package app.device.listeners;

import com.ralbelix.diabetes.device.DeviceActivity;

import java.util.List;

import collections.EmptyItems;
import core.UnitValue;
import lambdas.UnaryFunction;
import runtime.BaseLambda;

/**
 * Stores each given item as a new measurement, then ends the in-progress state.
 */
public final class SaveRecordsFunction extends BaseLambda implements UnaryFunction {

    public final DeviceRecordsPresenter presenter;

    @Override
    public final Object invoke(Object value) {
        for (DeviceActivity.DeviceItem item : (List<DeviceActivity.DeviceItem>) value) {
            // The current category is read again for each item. The other fields are always zero,
            // an empty string and the empty items list.
            presenter.data.addMeasurement(item.value, item.time.getTimeInMillis(), 0.0f, "",
                    EmptyItems.INSTANCE, presenter.data.getCurrentCategory());
        }
        // Cleared only after every item is added. If addMeasurement throws, the flag stays set.
        presenter.inProgress.set(false);
        return UnitValue.INSTANCE;
    }

    public SaveRecordsFunction(DeviceRecordsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
