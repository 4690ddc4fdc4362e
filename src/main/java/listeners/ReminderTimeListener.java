package listeners;

import java.util.Calendar;

import app.reminder.ReminderEditor;
import picker.TimePickerFragment;

/**
 * Takes the time picked for a reminder: sets the editor's hour and minute, then its time label.
 */
public final class ReminderTimeListener implements TimePickerFragment.OnTimeSetListener {
    public final ReminderEditor editor;

    public ReminderTimeListener(ReminderEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        editor.calendar.set(Calendar.HOUR_OF_DAY, hour);
        editor.calendar.set(Calendar.MINUTE, minute);
        editor.updateTimeText(editor.calendar.getTimeInMillis());
    }
}
