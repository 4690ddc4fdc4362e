package viewmodel;

import data.Measurement;
import dd.j_2;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the repository on whichever thread runs call().
 */
public final class LatestMeasurementCallable
        implements Callable<Float> {

    public final MeasurementViewModel viewModel;

    @Override
    public final Float call() {
        MeasurementViewModel this$0 = this.viewModel;
        j_2.e(this$0, "this$0");
        List<Measurement> measurements = this$0.repository.getAllMeasurements();
        j_2.d(measurements, "data.allMeasurements");
        Measurement value = tc.r_2.p0(measurements);
        // Falls back to 0 when no measurement is picked, and a caller cannot tell that apart from
        // a stored value of 0.
        return Float.valueOf((value != null ? value.glucose : 0.0f));
    }

    public LatestMeasurementCallable(MeasurementViewModel measurementViewModel) {
        this.viewModel = measurementViewModel;
    }
}
