/*
 * Ties a TimerBase to its TimedRefreshPanel, which creates it and sets its timer field.
 */
package app.ui.filter;

import app.util2.TimerBase;

public final class RefreshTimerTask extends TimerBase {
    public final TimedRefreshPanel panel;

    public RefreshTimerTask(final TimedRefreshPanel panel) {
        super();
        this.panel = panel;
    }
}
