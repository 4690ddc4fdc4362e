/*
 * Handles a long press by calling stepUp on the plot fragment's GraphController. It returns true
 * to consume the press; PlotFragment attaches it to increaseButton.
 */
package app.history;

import android.view.View;

public class PlotResetListener implements View.OnLongClickListener {

    public final PlotFragment fragment;

    public PlotResetListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.plotPresenter.stepUp();
        return true;
    }
}
