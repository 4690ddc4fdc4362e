/*
 * Passes each checked-state change to the plot fragment's TrendToggles through setSystolicShown.
 * legendPresenter is read when the event fires, not when the listener is built.
 */
package app.history;

import android.widget.CompoundButton;

public class GlucoseChipListener implements CompoundButton.OnCheckedChangeListener {

    public final PlotFragment fragment;

    public GlucoseChipListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.legendPresenter.setSystolicShown(isChecked);
    }
}
