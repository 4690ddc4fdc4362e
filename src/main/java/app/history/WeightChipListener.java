/*
 * Passes each checked-state change to the plot fragment's TrendToggles through setWeightShown.
 * legendPresenter is read when the event fires.
 */
package app.history;

import android.widget.CompoundButton;

public class WeightChipListener implements CompoundButton.OnCheckedChangeListener {

    public final PlotFragment fragment;

    public WeightChipListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        fragment.legendPresenter.setWeightShown(isChecked);
    }
}
