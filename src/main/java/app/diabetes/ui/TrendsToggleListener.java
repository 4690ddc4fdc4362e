/*
 * Attached to the plot screen's glucoseChip; each check change calls setSystolicShown on the
 * fragment's series controller, which is read when the event fires.
 */
package app.diabetes.ui;

import android.widget.CompoundButton;

public final class TrendsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlotFragment fragment;

    public TrendsToggleListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        fragment.seriesPresenter.setSystolicShown(isChecked);
    }
}
