/*
 * Shared state and logic for the reminder picker screen. It holds a Calendar for the chosen time,
 * a TreeMap from every Weekday to its selected flag, and time, description and day label views
 * assigned from outside. refreshLabels fills those views, setTime applies a picked time to the
 * calendar and the time text, and highlightDays shows a day selection. save turns the selection
 * into a bitmask and adds a new event through the subclass's repository and reminder id.
 */
package app.reminder;

import android.content.Context;
import android.widget.TextView;

import app.export.DataStore;
import app.base.extras.ui.reminder.Reminder.Weekday;
import app.util.ErrorConsumer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import m.b.p.a;

public abstract class ReminderPresenter {

    public final Context context;

    /**
     * Must be assigned before refreshLabels or highlightDays, which use it without a null check.
     */
    public ReminderPickerActivity.DayViews dayViews;
    public TextView timeText;
    /**
     * save and the click listeners read this without a null check, so it must be assigned first.
     */
    public TextView descriptionText;
    /**
     * Holds the chosen time of day. setTime changes only hour and minute, so date, seconds and
     * millis stay as created or loaded.
     */
    public final Calendar calendar;
    /**
     * A TreeMap so iteration follows Weekday declaration order. Every Weekday key is present from
     * construction on, so get never returns null for a Weekday.
     */
    public final TreeMap<Weekday, Boolean> dayStates;
    public final String logTag = ReminderPresenter.class.getName();

    public ReminderPresenter(final Context context) {
        this.context = context;
        dayStates = new TreeMap<>();
        for (Weekday weekday : Weekday.values()) {
            // A new presenter starts with all days selected.
            dayStates.put(weekday, true);
        }
        calendar = Calendar.getInstance();
    }

    public abstract DataStore getRepository();

    public abstract long getReminderId();

    /**
     * Writes the time and the localized short day names, then dims every day. Callers that want
     * highlights, such as EditableReminderPresenter, call highlightDays after this.
     */
    public void refreshLabels(Context context) {
        updateTimeText(calendar.getTimeInMillis());
        dayViews.monday.setText(Weekday.MONDAY.getShortName(context));
        dayViews.tuesday.setText(Weekday.TUESDAY.getShortName(context));
        dayViews.wednesday.setText(Weekday.WEDNESDAY.getShortName(context));
        dayViews.thursday.setText(Weekday.THURSDAY.getShortName(context));
        dayViews.friday.setText(Weekday.FRIDAY.getShortName(context));
        dayViews.saturday.setText(Weekday.SATURDAY.getShortName(context));
        dayViews.sunday.setText(Weekday.SUNDAY.getShortName(context));
        dimAllDays(dayViews);
    }

    /**
     * Dims all seven labels, then restores alpha 1.0 for each listed day. An empty list leaves all
     * of them dimmed, and a duplicate day is harmless.
     */
    public void highlightDays(ReminderPickerActivity.DayViews dayViews, List<Weekday> days) {
        dimAllDays(dayViews);
        for(Weekday day: days) {
            switch (day) {
                case SUNDAY:
                    dayViews.sunday.setAlpha(1.0f);
                    break;
                case MONDAY:
                    dayViews.monday.setAlpha(1.0f);
                    break;
                case TUESDAY:
                    dayViews.tuesday.setAlpha(1.0f);
                    break;
                case WEDNESDAY:
                    dayViews.wednesday.setAlpha(1.0f);
                    break;
                case THURSDAY:
                    dayViews.thursday.setAlpha(1.0f);
                    break;
                case FRIDAY:
                    dayViews.friday.setAlpha(1.0f);
                    break;
                case SATURDAY:
                    dayViews.saturday.setAlpha(1.0f);
                    break;
            }
        }
    }

    /**
     * Half alpha marks an unselected day, both here and in ReminderDaysAdapter rows.
     */
    public final void dimAllDays(ReminderPickerActivity.DayViews dayViews) {
        dayViews.monday.setAlpha(0.5f);
        dayViews.saturday.setAlpha(0.5f);
        dayViews.sunday.setAlpha(0.5f);
        dayViews.thursday.setAlpha(0.5f);
        dayViews.friday.setAlpha(0.5f);
        dayViews.tuesday.setAlpha(0.5f);
        dayViews.wednesday.setAlpha(0.5f);
    }

    public final void updateTimeText(long timeInMillis) {
        // Does nothing until timeText is assigned, so setTime can run before the views exist.
        if (timeText == null) {
            return;
        }

        // Uses a local Calendar so formatting never touches the presenter's own calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        DateFormat time = android.text.format.DateFormat.getTimeFormat(context);
        timeText.setText(time.format(calendar.getTime()));
    }

    public void save() {
        String description = descriptionText.getText().toString();
        List<Weekday> newDays = new ArrayList<>();
        // Example: with only MONDAY and WEDNESDAY true, newDays is [MONDAY, WEDNESDAY] in TreeMap
        // order, and toBitmask then encodes that list.
        for (Weekday day: dayStates.keySet()) {
            if (dayStates.get(day)) {
                newDays.add(day);
            }
        }

        calendar.getTime().toString();
        // The repository and the id come from the subclass hooks, and the time is the calendar's
        // current millis.
        getRepository().addEvent(getReminderId(), calendar.getTimeInMillis(), Reminder.toBitmask(newDays), description, true)
                .b(a.b_5)
                .a(a.b_5)
                .a(new ErrorConsumer());
    }

    /**
     * Example: setTime(7, 30) on a calendar at 18:45:12 gives 07:30:12 on the same date, and the
     * time text is refreshed at once.
     */
    public void setTime(int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        updateTimeText(calendar.getTimeInMillis());
    }
}
