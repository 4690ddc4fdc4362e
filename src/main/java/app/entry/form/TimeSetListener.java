/*
 * Applies a picked hour and minute to a DateTimeField's calendar and redraws its time label. For
 * timed fields it first cancels and clears the polling task's timer, as onDateSet does, so the
 * first manual edit stops it and later edits find it already null.
 */
package app.entry.form;

import app.picker.OnTimeSetListener;
import app.util.PeriodicTask;

import java.util.Calendar;
import java.util.Timer;

public class TimeSetListener implements OnTimeSetListener
{
    public final DateTimeField dateTimeField;

    public TimeSetListener(DateTimeField dateTimeField)
    {
        this.dateTimeField = dateTimeField;
    }

    @Override
    public void onTimeSet(int hour, int minute)
    {
        if (dateTimeField.timed)
        {
            PeriodicTask task = dateTimeField.pollingTimer;
            Timer timer = task.timer;
            if (timer != null)
            {
                timer.cancel();
                task.timer = null;
            }
        }
        dateTimeField.calendar.set(Calendar.HOUR_OF_DAY, hour);
        dateTimeField.calendar.set(Calendar.MINUTE, minute);
        dateTimeField.setTime(dateTimeField.getTimeMillis());
    }
}
