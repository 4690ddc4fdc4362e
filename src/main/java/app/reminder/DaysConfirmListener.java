/*
 * On the dialog's OK button, copies the checked flags into the presenter's dayStates and
 * re-highlights the selected day views. Each day's flag is read at its enum ordinal, so the array
 * must be in Weekday order.
 */
package app.reminder;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class DaysConfirmListener implements DialogInterface.OnClickListener {

    public final ReminderPresenter presenter;
    public final boolean[] days;

    public DaysConfirmListener(final ReminderPresenter presenter, final boolean[] days) {

        this.presenter = presenter;
        this.days = days;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        List<Reminder.Weekday> newDays = new ArrayList<>(7);
        // dayStates is a TreeMap over enum keys, so days come out in declaration order and newDays
        // keeps that order.
        for(Reminder.Weekday day: presenter.dayStates.keySet()) {
            presenter.dayStates.put(day, days[day.ordinal()]);
            if(presenter.dayStates.get(day)) {
                newDays.add(day);
            }
        }
        presenter.highlightDays(presenter.dayViews, newDays);
    }
}
