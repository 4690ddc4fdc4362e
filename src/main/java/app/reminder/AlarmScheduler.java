/*
 * Turns a Reminder into one exact wake-up alarm per selected weekday, or cancels those alarms when
 * the reminder is disabled. Each alarm targets DiabetesAlarmReceiver with the description and a
 * fixed title as extras. Each weekday gets its own PendingIntent request code, so the system keeps
 * the alarms of one reminder apart.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralbelix.diabetes.reminder.DiabetesAlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

public class AlarmScheduler {
    public static void scheduleAlarm(Context context, Reminder reminder) {
        final Intent intent = new Intent(context, DiabetesAlarmReceiver.class);

        intent.putExtra("KEY_DESCRIPTION", reminder.description);
        intent.putExtra("KEY_TITLE", "Diabetes");
        // The long id is narrowed to int, so only its low 32 bits go into the request codes.
        final int ALARM_REQUEST_CODE = (int) reminder.id;

        Timber.d("Scheduling alarms");

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar customTime = Calendar.getInstance();
        customTime.setTimeInMillis(reminder.timeMillis);

        // Starts from the current date and copies only hour, minute and second from the stored
        // time, so the date part of timeMillis is ignored.
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.set(Calendar.HOUR_OF_DAY, customTime.get(Calendar.HOUR_OF_DAY));
        alarmTime.set(Calendar.MINUTE, customTime.get(Calendar.MINUTE));
        alarmTime.set(Calendar.SECOND, customTime.get(Calendar.SECOND));

        final ArrayList<Reminder.Weekday> days = reminder.getDays();
        for (Reminder.Weekday weekday : days) {
            // Moves the date to that weekday within the calendar's current week, which may lie
            // before now.
            alarmTime.set(Calendar.DAY_OF_WEEK, weekday.dayNumber);

            // Example: id 3 on MONDAY (2) gives 3*7+2 = 23. Days 1 to 7 map each id onto its own
            // block of seven codes, so codes of different ids do not meet. With
            // FLAG_UPDATE_CURRENT, reusing a code replaces the earlier alarm's extras.
            final int requestCode = ALARM_REQUEST_CODE * 7 + weekday.dayNumber;
            final PendingIntent intent1 = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            long time = alarmTime.getTimeInMillis();
            if (reminder.enabled) {
                // A time already reached moves forward one week, 7*24*60*60*1000 = 604,800,000 ms,
                // which fits in int. Example: a Monday 08:00 alarm set on a Wednesday lands on
                // next Monday.
                if (time <= System.currentTimeMillis()) {
                    time += 7 * 24 * 60 * 60 * 1000;
                }
                Calendar alarmCalendar = Calendar.getInstance();
                alarmCalendar.setTimeInMillis(time);
                try {
                    // Exact alarms fire even in idle mode. If the app may not set exact alarms,
                    // the call throws SecurityException, and that weekday's alarm is cancelled
                    // instead.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent1);
                } catch (SecurityException ignored) {
                    alarmManager.cancel(intent1);
                }
            } else {
                // Only days present in daysMask are visited, so cancelling reaches just their
                // request codes.
                alarmManager.cancel(intent1);
            }
        }
    }
}
