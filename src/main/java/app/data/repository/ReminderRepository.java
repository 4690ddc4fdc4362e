/*
 * Maps reminders table rows to Reminder objects and back. fromCursor reads the row at the cursor's
 * current position, toContentValues builds a row to write, and loadForUser fills a caller's list
 * with one user's reminders by calling fromCursor for each row. One shared instance comes from
 * InstanceHolder.INSTANCE and owns a StatisticsBase created with it.
 */
package app.data.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.core.common.reminder.data.Reminder;
import app.export.User;
import app.database.schema.RemindersTable;
import app.statistics.base.StatisticsBase;

import java.util.ArrayList;
import java.util.List;

public class ReminderRepository{
    public final StatisticsBase listener;
    public static class InstanceHolder{
        public static ReminderRepository INSTANCE = new ReminderRepository();
    }

    public List<Reminder> reminders = new ArrayList<>();

    private ReminderRepository() {
        listener = new StatisticsBase();
    }

    /**
     * Reads the row the cursor points at without moving the cursor, so callers step it themselves.
     * Columns are found by name, and is_active counts as true for any value above 0.
     */
    public static Reminder fromCursor(Cursor cursor) {
        Reminder reminder;
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        int days = cursor.getInt(cursor.getColumnIndex("days"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
        long hour = cursor.getLong(cursor.getColumnIndex("hour"));

        reminder = new Reminder(id, userId, hour, days, description, Boolean.valueOf(isActive > 0));

        return reminder;
    }

    /**
     * is_active is put as a boolean, and hour, days and user_id are put as numbers even though the
     * reminders table declares them as text.
     */
    public final ContentValues toContentValues(long userId, long hour, String description, int days, boolean active){
        ContentValues cv = new ContentValues();
        cv.put("days", days);
        cv.put("description", description);
        cv.put("hour", hour);
        cv.put("is_active", active);
        cv.put("user_id", userId);
        return cv;
    }


    /**
     * Appends to store without clearing it and binds the user id as a selection argument. An empty
     * result adds nothing.
     */
    public final void loadForUser(Context context, User user, List<Reminder> store) {
        Cursor cursor = context.getContentResolver().query(RemindersTable.contentUri, RemindersTable.columns, "user_id=?", new String[]{String.valueOf(user.userId).toString()}, null);
        if (cursor.moveToFirst())
            do {
                store.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        cursor.close();
    }

}
