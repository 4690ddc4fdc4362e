/*
 * Applies a picked hour and minute to the form's start time and refreshes its label; the rest of
 * startTime is kept, and no ordering against the end time is enforced here.
 */
package app.entry.form;

import app.picker.OnTimeSetListener;

import java.util.Calendar;

public class StartTimeListener implements OnTimeSetListener
{
    public final EntryForm entryForm;

    public StartTimeListener(EntryForm entryForm)
    {
        this.entryForm = entryForm;
    }

    @Override
    public void onTimeSet(int hour, int minute)
    {
        entryForm.startTime.set(Calendar.HOUR_OF_DAY, hour);
        entryForm.startTime.set(Calendar.MINUTE, minute);
        entryForm.setTimeText(entryForm.startTimeView, entryForm.startTime.getTimeInMillis());
    }
}
