/*
 * Consumer that logs a failed tag creation at error level under the view model's log tag, together
 * with the Throwable.
 */
package app.input;

import android.util.Log;

import app.util.ViewUtils;

public final class TagCreateErrorLogger<T> implements m.b.m.c {
    public final MeasurementsViewModel viewModel;

    public TagCreateErrorLogger(MeasurementsViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        Throwable error = (Throwable) obj;
        Log.e(ViewUtils.getLogTag(viewModel), "Tag not created", error);
    }
}
