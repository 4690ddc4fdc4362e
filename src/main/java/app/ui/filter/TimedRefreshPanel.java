/*
 * Holds a calendar-backed timestamp plus two optional float values, a note and tags for an entry
 * form, and formats the timestamp into optional date and time labels using the system formats.
 * With autoRefresh on, the constructor creates a RefreshTimerTask and schedules a TickTask on a
 * new Timer. The TickTask runs at once and then every 10000 ms. TimerResetListener cancels that
 * timer when a time is picked.
 */
package app.ui.filter;

import android.app.Activity;
import android.widget.TextView;

import app.csv.DebouncedRepository;
import app.tags.Tag;
import app.util2.TickTask;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class TimedRefreshPanel {
    public final Activity activity;
    public Calendar calendar;
    public TextView dateLabel;
    public Float valueB;
    public String note;
    public final boolean autoRefresh;
    public RefreshTimerTask refreshTask;

    public List<Tag> items;

    public TextView timeLabel;
    public final DebouncedRepository repository;
    public Float valueA;

    public TimedRefreshPanel(final Activity activity, final boolean autoRefresh, final Calendar calendar, final DebouncedRepository dataRepository) {
        super();
        this.activity = activity;
        this.autoRefresh = autoRefresh;
        this.calendar = calendar;
        repository = dataRepository;
        if (this.autoRefresh) {
            RefreshTimerTask timerTask = new RefreshTimerTask(this);
            refreshTask = timerTask;
            // Any timer already on the task is cancelled before it is replaced, so one task drives
            // at most one Timer.
            if (timerTask.timer != null) {
                refreshTask.timer.cancel();
                refreshTask.timer = null;
            }
            refreshTask.timer = new Timer();
            // java.util.Timer runs the ticks on its own background thread, not on the UI thread.
            refreshTask.timer.schedule(new TickTask(refreshTask), 0, 10000);
        }
    }

    public final void showDateLabel(final long date) {
        // The labels are optional; while a label is null, this method does nothing.
        if (dateLabel == null) {
            return;
        }
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(date);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(activity);
        dateLabel.setText(dateFormat.format(dateCal.getTime()));
    }

    public final void showTimeLabel(final long date) {
        if (timeLabel == null) {
            return;
        }
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(date);
        DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(activity);
        timeLabel.setText(dateFormat.format(dateCal.getTime()));
    }

    public final long getStartTimeMillis() {
        return calendar.getTimeInMillis();
    }

    public List<Tag> getItems() {
        return items;
    }
}
