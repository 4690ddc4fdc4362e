/*
 * Reads every reminder row on a background thread and passes each one, built by
 * ReminderRepository.fromCursor, to the StatisticsBase listener along with the context. The query
 * has no selection, so reminders of all users are read, and the task returns null once the cursor
 * is closed.
 */
package app.data.repository;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.core.common.reminder.data.Reminder;
import app.database.schema.RemindersTable;
import app.statistics.base.StatisticsBase;

public final class ReminderLoadTask
        extends AsyncTask<Context, Object, Object> {

    public final StatisticsBase listener;

    public ReminderLoadTask(StatisticsBase cachedRemindersListener) {
        this.listener = cachedRemindersListener;
    }

    @Override
    public Object doInBackground(Context... params) {
        // Only the first context passed to execute is used.
        Context context = params[0];

        Cursor cursor = context.getContentResolver().query(RemindersTable.contentUri, RemindersTable.columns, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Reminder reminder = ReminderRepository.fromCursor(cursor);
                listener.record(context, reminder);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return null;
    }
}
