/*
 * Runs a tick on a fixed interval. A java.util.Timer thread fires and posts tickTask to a Handler,
 * so the tick body runs on the thread that created this object. Each tick refreshes the time shown
 * by the owning TimeDisplay.
 */
package app.util;

import android.os.Handler;

import core.time.TimeDisplay;
import core.time.TimeDisplayTicker;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public abstract class PeriodicTask {
    public final Handler handler = new Handler();
    public Timer timer;

    public void schedule(int delay, int period) {
        // Cancelling the previous timer first keeps only one timer running when schedule is called
        // again.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        TimerTask updateProgress = new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                PeriodicTask.this.handler.post(PeriodicTask.this.tickTask);
            }
        };
        // Delay and period are in milliseconds.
        this.timer.schedule(updateProgress, delay, period);
    }

    public final Runnable tickTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // refreshes the owning display with the current time
            TimeDisplayTicker ticker = (TimeDisplayTicker) PeriodicTask.this;
            // The cast above works only when this task is a TimeDisplayTicker. The calendar is
            // reset before currentValue is read, so both calls below see the new time.
            ticker.this$0.calendar = Calendar.getInstance();
            TimeDisplay display = ticker.this$0;
            display.showValue(display.currentValue());
            TimeDisplay display1 = ticker.this$0;
            display1.publishValue(display1.currentValue());
        }
    };
}
