/*
 * Timer task that, on each tick, posts the owner's tick runnable to the owner's handler so the
 * refresh runs on that handler's thread.
 */
package app.util2;

import java.util.TimerTask;

import app.ui.filter.RefreshTimerTask;

public final class TickTask extends TimerTask {
    public final TimerBase owner;

    public TickTask(RefreshTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.post(owner.tickRunnable);
    }
}
