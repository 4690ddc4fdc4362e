/*
 * Attached to the plot screen's weightChip; each check change calls setWeightShown on the
 * fragment's series controller, which is read when the event fires.
 */
package app.diabetes.ui;

import android.widget.CompoundButton;

public final class WeightToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PlotFragment fragment;

    public WeightToggleListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        fragment.seriesPresenter.setWeightShown(isChecked);
    }
}
