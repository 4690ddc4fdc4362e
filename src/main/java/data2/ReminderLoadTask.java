/*
 * Schedules an alarm for every stored reminder on AsyncTask's background thread. The first Context
 * passed to execute is used to query all reminders with no user filter. Each row becomes a
 * Reminder through ReminderRepository.toReminder and is handed to AlarmScheduler.scheduleAlarm.
 */
package data2;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.reminder.AlarmScheduler;
import app.reminder.Reminder;

import db.schema.RemindersTable;

/**
 * Loads all Reminders from the database and schedules each of them.
 */
public final class ReminderLoadTask extends AsyncTask<Context, Integer, Void> {

    public final AlarmScheduler scheduler;

    public ReminderLoadTask(AlarmScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final Void doInBackground(Context... params) {

        // Get the context from the arguments passed in
        Context context = params[0];

        Cursor cursor = context.getContentResolver().query(
                RemindersTable.CONTENT_URI,
                RemindersTable.COLUMNS,
                null,
                null, null);

        // An empty table schedules nothing; the cursor is closed either way.
        if (cursor.moveToFirst()) {
            do {
                Reminder reminder = ReminderRepository.toReminder(cursor);
                AlarmScheduler.scheduleAlarm(context, reminder);
            } while (cursor.moveToNext());
        }
        
        cursor.close();

        return null;
    }
}
