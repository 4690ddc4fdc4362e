/*
 * Moves the plot's seek bar down one step per click. SeekBar clamps the value at 0, and any real
 * change reaches the plotter through PlotSeekBarListener.
 */
package app.history;

import android.view.View;
import android.widget.SeekBar;

public class SeekDecrementListener implements View.OnClickListener {

    public final PlotFragment fragment;

    public SeekDecrementListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SeekBar seekBar = fragment.plotPresenter.seekBar;
        seekBar.setProgress(seekBar.getProgress() - 1);
    }
}
