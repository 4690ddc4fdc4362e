/*
 * Callable that returns the full record list from the weight view model's data store, so the read
 * happens only when call runs.
 */
package app.input;

import java.util.concurrent.Callable;

public final class MeasurementsCallable<V> implements Callable {
    public final WeightViewModel viewModel;

    public MeasurementsCallable(WeightViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object call() {
        return viewModel.data.getAllRecords();
    }
}
