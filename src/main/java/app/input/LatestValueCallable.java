/*
 * Callable that reads every record from the view model's store and returns the weight of the
 * sample picked by f.q.f_2.d, or 0 when no sample is picked.
 */
package app.input;

import app.model.reading.Sample;

import java.util.List;
import java.util.concurrent.Callable;

public final class LatestValueCallable<V> implements Callable {
    public final DataStoreViewModel viewModel;

    public LatestValueCallable(DataStoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object call() {
        List<Sample> list = viewModel.data.getAllRecords();
        f.t.c.i_2.a(list, "data.allMeasurements");
        Sample sample = f.q.f_2.d(list);

        // A null sample yields 0.0 as a boxed Float.
        return (sample != null) ? sample.weight : 0.0F;
    }

}
