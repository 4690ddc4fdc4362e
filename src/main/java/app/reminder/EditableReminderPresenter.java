/*
 * Base presenter for editing a Reminder object held in memory. The constructor seeds the shared
 * calendar from the reminder's time. refreshLabels loads the reminder's time, description and days
 * into the views and into dayStates. save writes the edited values back into the same object and
 * hands it to the repository's insertEvent. Subclasses supply the repository.
 */
package app.reminder;

import android.content.Context;

import app.base.extras.ui.reminder.Reminder.Weekday;
import app.util.ErrorConsumer;

import java.util.ArrayList;
import java.util.List;

import m.b.p.a;

public abstract class EditableReminderPresenter extends ReminderPresenter {

    public final Reminder reminder;

    public EditableReminderPresenter(final Context context, Reminder reminder) {
        super(context);
        this.reminder = reminder;
        calendar.setTimeInMillis(reminder.timeMillis);
    }

    @Override
    public void refreshLabels(Context context) {
        super.refreshLabels(context);
        final Reminder reminder = this.reminder;
        // Resets the calendar to the stored time, which discards any time picked with setTime but
        // not yet saved.
        calendar.setTimeInMillis(reminder.timeMillis);
        descriptionText.setText(reminder.description);
        // only the reminder's own days start out selected
        for (Weekday day: dayStates.keySet()) {
            dayStates.put(day, false);
        }
        for (Weekday day: reminder.getDays()) {
            dayStates.put(day, true);
        }
        // Uses the reminder's stored days rather than dayStates, though the two match after the
        // loops above.
        highlightDays(dayViews, this.reminder.getDays());
    }

    @Override
    public void save() {
        String description = descriptionText.getText().toString();
        List<Weekday> newDays = new ArrayList<>();
        for (Weekday day: dayStates.keySet()) {
            if (dayStates.get(day)) {
                newDays.add(day);
            }
        }

        // Mutates the held reminder in place. The days bitmask is built from the selection in
        // TreeMap order.
        reminder.timeMillis = calendar.getTimeInMillis();
        reminder.description = description;
        reminder.days = Reminder.toBitmask(newDays);
        // insertEvent receives the same Reminder object, through the same chained subscription and
        // ErrorConsumer pipeline as the base save.
        getRepository().insertEvent(this.reminder)
                .b(a.b_5)
                .a(a.b_5)
                .a(new ErrorConsumer());
    }
}
