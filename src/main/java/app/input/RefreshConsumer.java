/*
 * Consumer that receives each emitted Tag for the measurements view model, casts it, and looks up
 * the model's log tag.
 */
package app.input;

import app.tags.Tag;
import app.util.ViewUtils;

public final class RefreshConsumer<T> implements m.b.m.c {
    public final MeasurementsViewModel viewModel;

    public RefreshConsumer(MeasurementsViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        // A value that is not a Tag throws ClassCastException.
        Tag tag = (Tag) obj;
        ViewUtils.getLogTag(viewModel);
    }

}
