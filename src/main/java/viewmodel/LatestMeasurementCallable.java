/*
 * Reads all measurements from the given view model's repository on the calling thread and returns
 * the glucose value of the last one in the list, or 0 when the list is empty.
 */
package viewmodel;

import data.Measurement;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;
import java.util.concurrent.Callable;

public final class LatestMeasurementCallable
        implements Callable<Float> {

    public final MeasurementViewModel viewModel;

    @Override
    public final Float call() {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        List<Measurement> measurements = viewModel.repository.getReadings();
        Intrinsics.checkNotNullExpressionValue(measurements, "data.allMeasurements");
        Measurement value = CollectionsKt.lastOrNull(measurements);
        // A stored glucose of 0 and an empty list give the same result.
        return Float.valueOf((value != null ? value.glucose : 0.0f));
    }

    public LatestMeasurementCallable(MeasurementViewModel measurementViewModel) {
        this.viewModel = measurementViewModel;
    }
}
