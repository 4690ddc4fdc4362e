/*
 * Arms or cancels one weekly alarm for each weekday of a Reminder. schedule builds a broadcast to
 * DiabetesAlarmReceiver carrying the description and the fixed title "Diabetes". For each weekday
 * it moves a Calendar to the reminder's time of day and sets or cancels that day's alarm according
 * to reminder.enabled. disable clears enabled and reuses schedule, so cancelling depends on the
 * same request codes and intent.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralbelix.diabetes.reminder.DiabetesAlarmReceiver;

import java.util.Calendar;

public abstract class ReminderScheduler {
    public void disable(final Context context, final Reminder reminder) {
        reminder.enabled = false;
        schedule(context, reminder);
    }

    public void schedule(final Context context, final Reminder reminder) {
        final Intent intent = new Intent(context, DiabetesAlarmReceiver.class);
        intent.putExtra("KEY_DESCRIPTION", reminder.description);
        intent.putExtra("KEY_TITLE", "Diabetes");

        // The long id is narrowed to int, so ids outside the int range wrap before they are used
        // in request codes.
        final int id = (int) reminder.id;
        final AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        final Calendar aimedCalendar = Calendar.getInstance();
        aimedCalendar.setTimeInMillis(reminder.timeMillis);

        // Only hour, minute and second come from timeMillis; the date and the millisecond field
        // are taken from now.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, aimedCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, aimedCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, aimedCalendar.get(Calendar.SECOND));

        for (final Reminder.Weekday weekday : reminder.getDays()) {
            int day = weekday.dayNumber;

            // Moves to that weekday within the Calendar's current week and keeps the time of day.
            // For example, on a Wednesday, setting Monday gives this week's Monday, which has
            // passed, so the check below adds 7 days.
            calendar.set(Calendar.DAY_OF_WEEK, day);
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context,
                    id * 7 + day,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

            long scheduledTime = calendar.getTimeInMillis();
            if (reminder.enabled) {
                // A time equal to now also counts as past, so an alarm is never set for the
                // current instant.
                if (scheduledTime <= System.currentTimeMillis()) {
                    // time already passed this week, move to next week
                    scheduledTime += AlarmManager.INTERVAL_DAY * 7;
                }
                final Calendar scheduledCalendar = Calendar.getInstance();
                scheduledCalendar.setTimeInMillis(scheduledTime);
                // Only the pre-19 path repeats weekly by itself; the later paths set one-shot
                // alarms.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, scheduledTime, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    try {
                        mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent);
                    } catch (SecurityException e) {
                        // If the exact alarm is refused, that day's alarm is cancelled instead of
                        // set.
                        mAlarmManager.cancel(pendingIntent);

                    }
                } else {
                    try {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent);
                        }
                    } catch (SecurityException e) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On API 23 and later a refused exact alarm falls back to
                            // setAndAllowWhileIdle, which may fire after scheduledTime.
                            mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent);
                        }
                    }
                }
            } else {
                // Cancels only the days that getDays() currently returns.
                mAlarmManager.cancel(pendingIntent);
            }
        }
    }
}
