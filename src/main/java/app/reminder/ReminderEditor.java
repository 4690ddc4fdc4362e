/*
 * Holds the state of a reminder being edited, a time in calendar, a day-to-enabled map and the
 * bound views, and writes that state to the repository on save. Subclasses supply the reminder id
 * and the repository. The activity must set timeView, descriptionView and dayViews before
 * updateViews or save runs, because both dereference them. Day choices are stored as a bit mask
 * with one bit per weekday ordinal.
 */
package app.reminder;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import app.csv.DataRepository;
import app.reminder.Reminder.Weekday;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

abstract public class ReminderEditor {

    public final Context context;
    public final Calendar calendar;
    /**
     * TreeMap keeps days in ordinal order, so every loop over keySet visits them in enum order;
     * the constructor enables all days.
     */
    public final TreeMap<Weekday, Boolean> days;
    public TextView timeView;
    public TextView descriptionView;
    public ReminderPickerActivity.DayViews dayViews;

    public abstract long getReminderId();

    public abstract DataRepository getRepository();

    public ReminderEditor(Context context) {
        this.context = context;
        this.days = new TreeMap<>();
        for (Weekday d : Weekday.values()) {
            days.put(d, true);
        }
        calendar = Calendar.getInstance();
    }

    public void save() {
        final String note = descriptionView.getText().toString();
        final ArrayList<Weekday> days = new ArrayList<>();
        for (Weekday day : this.days.keySet()) {
                if (this.days.get(day))
                    days.add(day);
        }

        calendar.getTime().toString();

        // one bit per selected day, indexed by ordinal
        int mask = 0;
        // Example: days with ordinals 0 and 3 give 1 | 8 = 9.
        for (Weekday day : days) {
            mask |= 1 << day.ordinal();
        }

        // The write runs on the io scheduler and save returns at once, so a caller that finishes
        // the activity right after does not wait for it; the note and mask are captured first, on
        // the calling thread.
        getRepository().saveEntry(mask, getReminderId(),
                calendar.getTimeInMillis(), note)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe((saved, error) -> {
                    // The callback runs on an io thread, so the failure toast is posted through
                    // the description view to show on the main thread.
                    if (error != null) {
                        Timber.e((Throwable) error, "Could not save reminder");
                        descriptionView.post(() -> Toast.makeText(context,
                                "Could not save reminder", Toast.LENGTH_SHORT).show());
                    } else {
                        Timber.d("Saved %s", saved);
                    }
                });
    }

    /**
     * Fills the time label, writes each day's short name and shows all days at full opacity,
     * matching the all-enabled map the constructor builds.
     */
    public void updateViews(Context context) {
        updateTimeText(calendar.getTimeInMillis());

        dayViews.monday.setText(Weekday.MONDAY.getShortName(context));
        dayViews.tuesday.setText(Weekday.TUESDAY.getShortName(context));
        dayViews.wednesday.setText(Weekday.WEDNESDAY.getShortName(context));
        dayViews.thursday.setText(Weekday.THURSDAY.getShortName(context));
        dayViews.friday.setText(Weekday.FRIDAY.getShortName(context));
        dayViews.saturday.setText(Weekday.SATURDAY.getShortName(context));
        dayViews.sunday.setText(Weekday.SUNDAY.getShortName(context));

        updateDayAlphas(dayViews, Arrays.asList(Weekday.values()));
    }

    public final void updateTimeText(long timeSinceEpoch) {
        // Nothing is shown until a time view has been bound.
        if (timeView == null){
            return;
        }

        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeSinceEpoch);
        // getTimeFormat follows the device's 12 or 24 hour setting, so 18:30 may read as 6:30 PM.
        final String timeFormat =
                android.text.format.DateFormat.getTimeFormat(context).format(cal.getTime());
        timeView.setText(timeFormat);
    }

    /**
     * Dims all seven labels to half opacity, then raises each listed day to full; an empty list
     * leaves every label dimmed and a repeated day changes nothing.
     */
    public static void updateDayAlphas(final ReminderPickerActivity.DayViews dayViews,
                                       final List<Weekday> enabledDays){
        dayViews.monday.setAlpha(0.5f);
        dayViews.saturday.setAlpha(0.5f);
        dayViews.sunday.setAlpha(0.5f);
        dayViews.thursday.setAlpha(0.5f);
        dayViews.friday.setAlpha(0.5f);
        dayViews.tuesday.setAlpha(0.5f);
        dayViews.wednesday.setAlpha(0.5f);

        for( final Weekday day : enabledDays ){
            switch (day){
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
                case SUNDAY:
                    dayViews.sunday.setAlpha(1.0f);
                    break;
            }
        }
    }
}
