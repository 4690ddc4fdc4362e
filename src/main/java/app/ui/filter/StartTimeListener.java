/*
 * Time-picker callback that changes only the hour and minute of the panel's startCalendar. No
 * ordering check against endCalendar happens here; the start and end clamp exists only in the
 * checkbox listeners.
 */
package app.ui.filter;

import picker.TimePickerFragment;

import java.util.Calendar;

/**
 * Writes the picked time into startCalendar and startTimeView.
 */
public final class StartTimeListener implements TimePickerFragment.OnTimeSetListener {
    public final FilterFormPanel panel;

    public StartTimeListener(final FilterFormPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onTimeSet(int hourOfDay, int minute) {
        this.panel.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.panel.startCalendar.set(Calendar.MINUTE, minute);
        // The label is rebuilt from the whole calendar value, using the system time format.
        this.panel.showTime(this.panel.startTimeView, this.panel.startCalendar.getTimeInMillis());
    }
}
