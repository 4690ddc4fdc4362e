/*
 * Passes each change of the settings panel's systolic check box, which GraphSettingsFragment binds
 * to the glucose series name, to setSystolicShown on the shared controller.
 */
package app.diabetes.ui;

import android.widget.CompoundButton;

import app.ui.filter.SeriesVisibilityController;

public final class SystolicCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SeriesVisibilityController seriesPresenter;

    public SystolicCheckListener(final SeriesVisibilityController seriesPresenter) {
        this.seriesPresenter = seriesPresenter;
    }

    @Override
    public void onCheckedChanged(final CompoundButton checkBox, final boolean isChecked) {
        seriesPresenter.setSystolicShown(isChecked);
    }
}
