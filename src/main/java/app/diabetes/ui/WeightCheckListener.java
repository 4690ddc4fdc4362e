/*
 * Passes each change of the settings panel's weight check box to setWeightShown on the controller,
 * which GraphSettingsFragment gave the weight series name from its arguments.
 */
package app.diabetes.ui;

import android.widget.CompoundButton;

import app.ui.filter.SeriesVisibilityController;

public final class WeightCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SeriesVisibilityController seriesPresenter;

    public WeightCheckListener(final SeriesVisibilityController seriesPresenter) {
        this.seriesPresenter = seriesPresenter;
    }

    @Override
    public void onCheckedChanged(final CompoundButton checkBox, final boolean isChecked) {
        seriesPresenter.setWeightShown(isChecked);
    }
}
