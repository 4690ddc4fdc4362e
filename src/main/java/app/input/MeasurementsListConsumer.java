/*
 * Consumer that replaces the measurements view model's tag list with each list it receives.
 */
package app.input;

import java.util.List;

public final class MeasurementsListConsumer<T> implements m.b.m.c {
    public final MeasurementsViewModel viewModel;

    public MeasurementsListConsumer(MeasurementsViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        List list = (List) obj;
        MeasurementsViewModel mm = viewModel;
        f.t.c.i_2.a(list, "it");
        // The previous list is overwritten, not merged.
        mm.measurements = list;
    }
}
