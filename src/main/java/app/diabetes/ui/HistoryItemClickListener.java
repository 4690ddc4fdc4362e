/*
 * Click listener for history rows; it keeps a reference to the owning HistoryFragment.
 */
package app.diabetes.ui;

import app.history.BaseViewHolder;

public final class HistoryItemClickListener implements BaseViewHolder.ClickListener {

    public final HistoryFragment fragment;

    public HistoryItemClickListener(final HistoryFragment fragment) {
        this.fragment = fragment;
    }

}
