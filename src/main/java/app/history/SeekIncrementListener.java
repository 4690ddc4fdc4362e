/*
 * Moves the plot's seek bar up one step per click. SeekBar clamps the value at its max, which
 * PlotFragment sets to 1000, and any change reaches the plotter through PlotSeekBarListener.
 */
package app.history;

import android.view.View;
import android.widget.SeekBar;

public class SeekIncrementListener implements View.OnClickListener {

    public final PlotFragment fragment;

    public SeekIncrementListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SeekBar seekBar = fragment.plotPresenter.seekBar;
        seekBar.setProgress(seekBar.getProgress() + 1);
    }
}
