/*
 * Passes every progress value straight to setScale on the Plotter, which is fetched from the
 * fragment's graph when the event fires. This happens whether the change came from the user or
 * from setProgress, such as PlotFragment's setProgress(500). Touch start and stop are ignored.
 */
package app.history;

import android.widget.SeekBar;

public class PlotSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlotFragment fragment;

    public PlotSeekBarListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        fragment.plotPresenter.graph.getPlotter().setScale(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
