package app.history;

import app.base.diary.adapters.history.ClickableItemHolder;

/**
 * Long-click hook for history rows, and it holds only the fragment.
 */
public class HistoryItemListener implements ClickableItemHolder.LongClickListener {

    public final HistoryFragment historyFragment;

    public HistoryItemListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

}
