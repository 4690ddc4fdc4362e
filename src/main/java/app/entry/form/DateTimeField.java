/*
 * Holds the calendar, note, values and tags for one date-and-time entry, and writes the calendar's
 * date and time into two text views using the activity's locale formats. A field built as timed
 * starts a periodic task. The first date or time the user picks cancels and clears that task's
 * timer, so later picks skip the cancel. The text views are assigned from outside; while they are
 * absent, the setters do nothing.
 */
package app.entry.form;

import android.app.Activity;
import android.widget.TextView;

import app.tags.Tag;
import app.util.PeriodicTask;
import app.export.DataStoreWrapper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class DateTimeField
{
    public final Activity activity;
    public final boolean timed;
    public final DataStoreWrapper database;
    /**
     * Created only when timed is true and null otherwise, which is why every access is guarded by
     * timed.
     */
    public PeriodicTask pollingTimer;
    public Calendar calendar;
    public String note;
    public Float extraValue;
    public Float value;
    public List<Tag> tags;
    public TextView timeText;
    public TextView dateText;

    public DateTimeField(Activity activity, boolean timed, Calendar calendar, DataStoreWrapper db)
    {
        this.activity = activity;
        this.timed = timed;
        this.calendar = calendar;
        this.database = db;
        if (timed)
        {
            pollingTimer = new PeriodicTask()
            {
            };
            // The anonymous subclass adds no behaviour of its own; it is scheduled with the
            // arguments 0 and 10000.
            pollingTimer.schedule(0, 10000);
        }
    }

    public List<Tag> getTags()
    {
        return tags;
    }

    public long getTimeMillis()
    {
        return calendar.getTimeInMillis();
    }

    public void onDateSet(int year, int month, int day)
    {
        if (timed)
        {
            // Cancelling and then nulling the timer means a second edit finds null and goes
            // straight to the calendar update.
            PeriodicTask task = pollingTimer;
            Timer timer = task.timer;
            if (timer != null)
            {
                timer.cancel();
                task.timer = null;
            }
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Passes the updated calendar's millis, so the date label shows the newly picked day.
        setDate(getTimeMillis());
    }

    public void setTime(final long time)
    {
        // Nothing to update until the caller assigns timeText.
        if (timeText == null)
            return;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Follows the device's 12/24-hour setting through the activity, so the same millis can
        // show as 2:30 PM or 14:30.
        java.text.DateFormat dateFormat =
                android.text.format.DateFormat.getTimeFormat(activity);
        timeText.setText(dateFormat.format(cal.getTime()));
    }

    public void setDate(final long time)
    {
        if (dateText == null)
            return;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        java.text.DateFormat dateFormat =
                android.text.format.DateFormat.getDateFormat(activity);
        dateText.setText(dateFormat.format(cal.getTime()));
    }

}
