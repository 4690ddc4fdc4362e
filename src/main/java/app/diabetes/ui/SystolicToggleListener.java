/*
 * Attached to the plot screen's trendsChip; each check change calls updateTrendsShown on the
 * fragment's series controller, which is read when the event fires.
 */
package app.diabetes.ui;

import android.widget.CompoundButton;

public final class SystolicToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlotFragment fragment;

    public SystolicToggleListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton checkBox, final boolean isChecked) {
        fragment.seriesPresenter.updateTrendsShown(isChecked);
    }
}
