/*
 * Opens a time picker sheet preset to the presenter's calendar hour and minute, with
 * presenter::setTime as the callback that writes the chosen time back. The presenter is read from
 * the activity at click time rather than at construction.
 */
package app.reminder;

import android.view.View;

import app.picker.TimePickerSheet;

import i.m.d.r_2;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {

    public final ReminderPickerActivity activity;

    public TimePickerClickListener(ReminderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ReminderPresenter presenter = activity.presenter;
        r_2 fragmentActivity = activity.o();
        presenter.descriptionText.clearFocus();
        TimePickerSheet.show(activity,
                fragmentActivity,
                presenter.calendar.get(Calendar.HOUR_OF_DAY),
                presenter.calendar.get(Calendar.MINUTE),
                presenter::setTime);
    }
}
