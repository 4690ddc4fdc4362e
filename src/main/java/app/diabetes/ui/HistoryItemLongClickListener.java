package app.diabetes.ui;

import app.history.BaseViewHolder;

/**
 * Holds the fragment; HistoryFragment assigns it to adapter.clickListener.
 */
public final class HistoryItemLongClickListener implements BaseViewHolder.ClickListener {

    public final HistoryFragment fragment;

    public HistoryItemLongClickListener(final HistoryFragment fragment) {
        this.fragment = fragment;
    }

}
