/*
 * Time-picker callback that changes only the hour and minute of the panel's endCalendar. The
 * calendar's date, seconds and milliseconds keep their earlier values.
 */
package app.ui.filter;

import picker.TimePickerFragment;

import java.util.Calendar;

/**
 * Writes the picked time into endCalendar and endTimeView.
 */
public final class EndTimeListener implements TimePickerFragment.OnTimeSetListener {
    public final FilterFormPanel panel;

    public EndTimeListener(final FilterFormPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onTimeSet(int hourOfDay, int minute) {
        this.panel.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.panel.endCalendar.set(Calendar.MINUTE, minute);
        // The label is rebuilt from the whole calendar value, using the system time format.
        this.panel.showTime(this.panel.endTimeView, this.panel.endCalendar.getTimeInMillis());
    }
}
