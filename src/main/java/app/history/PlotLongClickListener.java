/*
 * Handles a long press by calling stepDown on the plot fragment's GraphController. It returns true
 * so the press counts as consumed; PlotFragment attaches it to decreaseButton.
 */
package app.history;

import android.view.View;

public class PlotLongClickListener implements View.OnLongClickListener {

    public final PlotFragment fragment;

    public PlotLongClickListener(PlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.plotPresenter.stepDown();
        return true;
    }
}
