/*
 * Maps a list of measurements to one weight by walking it from its end toward its start and
 * returning the weight of the first entry above zero, so the latest positive weight wins. With no
 * such entry, including an empty list, it falls back to the view model's default weight.
 */
package viewmodel;

import data.Measurement;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;
import java.util.ListIterator;

public final class LastNonZeroValueFunction
        extends Lambda<Float>
        implements Function1<List<? extends Measurement>, Float> {

    public final WeightViewModel viewModel;

    @Override
    public final Float invoke(List<? extends Measurement> measurements) {
        Measurement item;
        Intrinsics.checkNotNullParameter(measurements, "measurements");
        // Starting the iterator at size() makes previous() yield the last element first.
        ListIterator i = measurements.listIterator(measurements.size());
        while (true) {
            item = null;
            if (!i.hasPrevious()) {
                break;
            }
            Object p = i.previous();
            // Entries with a zero or negative weight are skipped, not returned.
            if (((Measurement) p).weight > 0.0f) {
                item = (Measurement) p;
                break;
            }
        }
        Measurement last = (Measurement) item;
        return last != null ? last.weight : viewModel.defaultWeight;
    }

    public LastNonZeroValueFunction(WeightViewModel weightViewModel) {
        super(1);
        this.viewModel = weightViewModel;
    }
}
