/*
 * Moves the zoom seek bar up one step per click; SeekBar clamps at its maximum of 1000, and the
 * change reaches the plotter through PlotSeekBarListener.
 */
package app.diabetes.ui;

import android.view.View;

public final class ProgressIncrementClickListener implements View.OnClickListener {
    public final PlotFragment fragment;

    public ProgressIncrementClickListener(final PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.plotPresenter.seekBar.setProgress(
                fragment.plotPresenter.seekBar.getProgress() + 1);
    }
}
