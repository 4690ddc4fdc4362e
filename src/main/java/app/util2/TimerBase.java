/*
 * Holds the Timer, Handler and TickRunnable that TickTask uses to move ticks from the timer thread
 * to the handler's thread. The Handler binds to the looper of the thread that constructs the
 * object. TickRunnable casts the instance to RefreshTimerTask, so any other subclass fails on a
 * tick.
 */
package app.util2;

import android.os.Handler;

import java.util.Calendar;
import java.util.Timer;

import app.ui.filter.RefreshTimerTask;

public abstract class TimerBase {
    public Timer timer;
    public final Handler handler;
    public final TickRunnable tickRunnable;

    public TimerBase() {
        handler = new Handler();
        tickRunnable = new TickRunnable();
    }

    // post wrapper for refreshing calendar
    final class TickRunnable implements Runnable {
        /**
         * Resets the panel's calendar to now before redrawing the date and time labels from its
         * start time.
         */
        @Override
        public void run() {
            ((RefreshTimerTask)TimerBase.this).panel.calendar = Calendar.getInstance();
            ((RefreshTimerTask)TimerBase.this).panel.showDateLabel(((RefreshTimerTask)TimerBase.this).panel.getStartTimeMillis());
            ((RefreshTimerTask)TimerBase.this).panel.showTimeLabel(((RefreshTimerTask)TimerBase.this).panel.getStartTimeMillis());
        }
    }
}
