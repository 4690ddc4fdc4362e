/*
 * On a long press, steps the seek bar down once and then posts a RepeatDecrementTask on a Handler
 * bound to the current thread's looper to continue stepping.
 */
package app.diabetes.ui;

import android.os.Handler;
import android.view.View;

import app.ui.filter.RepeatDecrementTask;

public final class ProgressDecrementLongClickListener implements View.OnLongClickListener {
    public final PlotFragment fragment;

    public ProgressDecrementLongClickListener(final PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(final View view) {
        fragment.plotPresenter.seekBar.setProgress(
                fragment.plotPresenter.seekBar.getProgress() - 1);
        // The delay is 1000 / plotScale milliseconds, capped at 50: a plotScale of 10 gives 100,
        // so 50 is used, and a plotScale of 40 gives 25.
        new Handler().postDelayed(
                new RepeatDecrementTask(fragment.plotPresenter),
                Math.min((int) (1000.0 / fragment.plotPresenter.plotScale), 50)
        );
        // Returning true consumes the long press, so the click listener does not fire as well.
        return true;
    }
}
