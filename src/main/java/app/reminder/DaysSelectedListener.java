/*
 * Copies the dialog's ticked days back into the editor when OK is pressed, then re-dims the day
 * labels so only the enabled days show at full opacity.
 */
package app.reminder;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.reminder.Reminder.Weekday;

public final class DaysSelectedListener implements DialogInterface.OnClickListener {
    public final ReminderEditor editor;
    public final boolean[] selectedDays;

    public DaysSelectedListener(ReminderEditor editor, boolean[] selectedDays) {
        this.editor = editor;
        this.selectedDays = selectedDays;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Capacity seven leaves room for one entry per weekday; the list collects the days left
        // enabled for updateDayAlphas.
        ArrayList<Weekday> enabledDays = new ArrayList<>(7);
        for (Weekday day : editor.days.keySet()) {
            // selectedDays is indexed by ordinal, the same order RepeatDaysClickListener used to
            // fill it and to label the dialog rows.
            editor.days.put(day, selectedDays[day.ordinal()]);
            if (editor.days.get(day)) {
                enabledDays.add(day);
            }
        }
        ReminderEditor.updateDayAlphas(editor.dayViews, enabledDays);
    }
}
