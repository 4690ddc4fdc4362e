/*
 * Maps a list of samples to one float weight for the WeightViewModel, falling back to its target
 * weight.
 */
package app.input;

import app.model.reading.Sample;

import java.util.List;
import java.util.ListIterator;

public final class LatestWeightMapper<T, R> implements m.b.m.d<T, R> {
    public final WeightViewModel viewModel;

    public LatestWeightMapper(WeightViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Last measurement with a positive value, or the target weight if none.
    @Override
    public Object a(Object obj) {
        List measurements = (List) obj;
        if (measurements == null) {
            f.t.c.i_2.a("measurements");
            throw null;
        }
        // The walk starts past the last element and goes backwards, so the first positive sample
        // found is the latest. Example: values [70, 0, 72, 0] give 72, while [0, 0] or an empty
        // list leave obj null and return the target weight of 80.
        ListIterator<Sample> iterator = measurements.listIterator(measurements.size());
        while (true) {
            if (iterator.hasPrevious()) {
                obj = iterator.previous();
                Sample it = (Sample) obj;
                f.t.c.i_2.a(it, "it");
                // Samples with a value of zero or below are skipped.
                if (it.value > 0) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        Sample sample = (Sample) obj;
        return sample != null ? sample.value : viewModel.targetWeight;
    }
}
