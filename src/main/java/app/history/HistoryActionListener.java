/*
 * Holds a HistoryFragment as a ClickableItemHolder.ClickListener. HistoryFragment installs one as
 * its adapter's clickListener.
 */
package app.history;

import app.base.diary.adapters.history.ClickableItemHolder;

public class HistoryActionListener implements ClickableItemHolder.ClickListener {

    public final HistoryFragment historyFragment;

    public HistoryActionListener(HistoryFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

}
