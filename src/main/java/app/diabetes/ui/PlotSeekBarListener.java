/*
 * Forwards every seek bar progress change, whether from the user or from code such as the step
 * buttons, to the plotter's scale; touch start and stop are ignored.
 */
package app.diabetes.ui;

import android.widget.SeekBar;

public final class PlotSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlotFragment fragment;

    public PlotSeekBarListener(final PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        fragment.plotPresenter.graph.getPlotter().setScaleProgress(progress);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
