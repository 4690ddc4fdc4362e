/*
 * Action that unregisters the measurements view model's refresh listener from its data store when
 * run.
 */
package app.input;

public final class TagCleanupAction implements m.b.m.a {
    public final MeasurementsViewModel viewModel;

    public TagCleanupAction(MeasurementsViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.data.removeChangeListener(viewModel.refreshListener);
    }
}
