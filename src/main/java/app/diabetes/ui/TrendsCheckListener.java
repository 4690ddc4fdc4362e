/*
 * Passes each change of the settings panel's trends check box to updateTrendsShown on the
 * SeriesVisibilityController it shares with GraphSettingsFragment's other check listeners.
 */
package app.diabetes.ui;

import android.widget.CompoundButton;

import app.ui.filter.SeriesVisibilityController;

public final class TrendsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SeriesVisibilityController seriesPresenter;

    public TrendsCheckListener(final SeriesVisibilityController seriesPresenter) {
        this.seriesPresenter = seriesPresenter;
    }

    @Override
    public void onCheckedChanged(final CompoundButton checkBox, final boolean isChecked) {
        seriesPresenter.updateTrendsShown(isChecked);
    }
}
