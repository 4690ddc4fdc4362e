/*
 * Applies a picked hour and minute to a TimedRefreshPanel's calendar and redraws its time label.
 * When the panel auto-refreshes, the refresh timer is first cancelled and cleared. Nothing here
 * starts it again.
 */
package app.ui.filter;

import app.util2.TimerBase;

import picker.TimePickerFragment;

import java.util.Calendar;

public final class TimerResetListener implements TimePickerFragment.OnTimeSetListener {
    public final TimedRefreshPanel panel;

    public TimerResetListener(final TimedRefreshPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onTimeSet(int hourOfDay, int minute) {
        // A manually picked time stops the automatic refresh.
        if (this.panel.autoRefresh) {
            TimerBase refreshTask = this.panel.refreshTask;
            if (refreshTask.timer != null) {
                refreshTask.timer.cancel();
                refreshTask.timer = null;
            }
        }
        // The date, seconds and milliseconds keep their previous values.
        this.panel.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.panel.calendar.set(Calendar.MINUTE, minute);
        this.panel.showTimeLabel(this.panel.getStartTimeMillis());
    }
}
