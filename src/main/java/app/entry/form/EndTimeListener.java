/*
 * Applies a picked hour and minute to the form's end time and refreshes its label; the rest of
 * endTime is kept, and no check against the start time is made here.
 */
package app.entry.form;

import app.picker.OnTimeSetListener;

import java.util.Calendar;

public class EndTimeListener implements OnTimeSetListener
{
    public final EntryForm entryForm;

    public EndTimeListener(EntryForm entryForm)
    {
        this.entryForm = entryForm;
    }

    @Override
    public void onTimeSet(int hour, int minute)
    {
        entryForm.endTime.set(Calendar.HOUR_OF_DAY, hour);
        entryForm.endTime.set(Calendar.MINUTE, minute);
        entryForm.setTimeText(entryForm.endTimeView, entryForm.endTime.getTimeInMillis());
    }
}
