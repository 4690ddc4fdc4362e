/*
 * Opens a multi-choice dialog of weekday names seeded from the editor's current day choices, with
 * an OK button that copies the ticks back through DaysSelectedListener. Closing the dialog any
 * other way leaves the editor's days unchanged, because a fresh selection array is built on each
 * click.
 */
package app.reminder;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralbelix.diabetes.R;

import app.reminder.Reminder.Weekday;

public final class RepeatDaysClickListener implements View.OnClickListener {
    public final ReminderPickerActivity activity;

    public RepeatDaysClickListener(ReminderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final ReminderEditor presenter = activity.editor;
        // The note field loses focus before the dialog opens.
        presenter.descriptionView.clearFocus();
        AlertDialog.Builder dialog = new AlertDialog.Builder(presenter.context);
        /* make list */
        String[] days = new String[7];
        days[Weekday.SUNDAY.ordinal()] = Weekday.SUNDAY.getName(presenter.context);
        days[Weekday.MONDAY.ordinal()] = Weekday.MONDAY.getName(presenter.context);
        days[Weekday.TUESDAY.ordinal()] = Weekday.TUESDAY.getName(presenter.context);
        days[Weekday.WEDNESDAY.ordinal()] = Weekday.WEDNESDAY.getName(presenter.context);
        days[Weekday.THURSDAY.ordinal()] = Weekday.THURSDAY.getName(presenter.context);
        days[Weekday.FRIDAY.ordinal()] = Weekday.FRIDAY.getName(presenter.context);
        days[Weekday.SATURDAY.ordinal()] = Weekday.SATURDAY.getName(presenter.context);

        DialogInterface.OnMultiChoiceClickListener listener = new NoOpMultiChoiceListener();
        // One slot per map entry, filled by ordinal so the dialog opens with the current choice
        // ticked.
        final boolean[] selectedDays = new boolean[presenter.days.size()];

        for (int i = 0; i < presenter.days.size(); i++) {
            selectedDays[i] = presenter.days.get(Weekday.values()[i]);
        }

        dialog.setMultiChoiceItems(days, selectedDays, listener);

        dialog.setTitle(R.string.select_days);
        dialog.setPositiveButton(R.string.OK,
                new DaysSelectedListener(presenter, selectedDays));
        dialog.show();
    }
}
