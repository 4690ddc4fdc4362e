/*
 * Passes each checked-state change to the plot fragment's TrendToggles through setTrendsShown.
 * legendPresenter is read when the event fires.
 */
package app.history;

import android.widget.CompoundButton;

public class TrendsChipListener implements CompoundButton.OnCheckedChangeListener {

    public final PlotFragment fragment;

    public TrendsChipListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        fragment.legendPresenter.setTrendsShown(isChecked);
    }
}
