/*
 * Long-click listener for history rows; it keeps a reference to the owning HistoryFragment.
 */
package app.diabetes.ui;

import app.history.BaseViewHolder;

public final class HistoryItemLongClickListener implements BaseViewHolder.LongClickListener {

    public final HistoryFragment fragment;

    public HistoryItemLongClickListener(final HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
