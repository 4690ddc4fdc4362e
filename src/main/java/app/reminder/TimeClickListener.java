/*
 * Opens the time picker fragment when the time row is tapped, starting at the hour and minute held
 * in the editor's calendar and handing the editor to a ReminderTimeListener.
 */
package app.reminder;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

import listeners.ReminderTimeListener;
import picker.TimePickerFragment;

public final class TimeClickListener implements View.OnClickListener {

    public final ReminderPickerActivity activity;

    public TimeClickListener(ReminderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final ReminderEditor presenter = activity.editor;
        final FragmentManager fm = activity.getSupportFragmentManager();
        presenter.descriptionView.clearFocus();
        // HOUR_OF_DAY gives the 24-hour value, so 6 PM starts the picker at 18.
        TimePickerFragment.Companion.show(activity, fm,
                                presenter.calendar.get(Calendar.HOUR_OF_DAY),
                                presenter.calendar.get(Calendar.MINUTE),
                                new ReminderTimeListener(presenter));
    }
}
