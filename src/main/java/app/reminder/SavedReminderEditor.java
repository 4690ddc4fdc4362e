package app.reminder;

import android.content.Context;

import app.csv.DebouncedRepository;
import app.reminder.Reminder.Weekday;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;

/**
 * Editor for a stored reminder. It seeds calendar from the stored time and saves by updating that
 * same Reminder object.
 */
public abstract class SavedReminderEditor extends ReminderEditor {

    public final Reminder reminder;

    public SavedReminderEditor(Context context, Reminder reminder) {
        super(context);
        this.reminder = reminder;
        calendar.setTimeInMillis(this.reminder.timeMillis);
    }

    @Override
    public final void save() {
        final String note = descriptionView.getText().toString();
        final ArrayList<Weekday> days = new ArrayList<>();
        for (Weekday day : this.days.keySet()) {
                if (this.days.get(day))
                    days.add(day);
        }

        // The fields are written into reminder before updateEntry, so the repository receives the
        // edited values.
        reminder.timeMillis = calendar.getTimeInMillis();
        reminder.description = note;
        // one bit per selected day, indexed by ordinal
        int mask = 0;
        for (Weekday day : days) {
            mask |= 1 << day.ordinal();
        }
        // Uses the same bit-per-ordinal layout as ReminderEditor.save, so new and updated
        // reminders store days alike.
        // The alarms of the days the edit drops are cancelled as scheduleAlarm cancels those of a
        // switched-off reminder.
        AlarmScheduler.scheduleAlarm(context, new Reminder(reminder.id, reminder.createdAt,
                reminder.timeMillis, reminder.daysMask & ~mask, reminder.description, false));
        reminder.daysMask = mask;

        ((DebouncedRepository) getRepository()).updateEntry(reminder)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe((saved, error) -> Timber.d((Throwable) error, "Saved %s", saved));
    }

    @Override
    public final void updateViews(Context context) {
        // The superclass runs first and shows every day enabled. The stored description and days
        // then override that display.
        super.updateViews(context);

        calendar.setTimeInMillis(reminder.timeMillis);
        descriptionView.setText(reminder.description);

        for (final Weekday day : Weekday.values()) {
            this.days.put(day, reminder.getDays().contains(day));
        }

        updateDayAlphas(dayViews, reminder.getDays());
    }
}
