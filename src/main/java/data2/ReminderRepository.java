package data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.csv.User;
import app.reminder.Reminder;

import db.schema.RemindersTable;

import app.reminder.AlarmScheduler;

import java.util.ArrayList;

/**
 * Manages all interactions with the Reminders.
 */
public final class ReminderRepository {

    /**
     * Static singleton holder.
     */
    public static final class Holder {
        public static ReminderRepository INSTANCE = new ReminderRepository();
    }

    /**
     * loadReminders is static and fills the list passed to it, not this one.
     */
    public ArrayList<Reminder> reminders = new ArrayList<>();
    public final AlarmScheduler scheduler;

    /**
     * Constructs a ReminderRepository.
     */
    public ReminderRepository(){
        scheduler = new AlarmScheduler();
    }

    /**
     * Parses a Cursor to produce a Reminder.
     *
     * @param cursor    the Cursor
     * @return  the Reminder
     */
    public static Reminder toReminder(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        int days = cursor.getInt(cursor.getColumnIndex("days"));
        String description =
                cursor.getString(cursor.getColumnIndex("description"));
        int is_active = cursor.getInt(cursor.getColumnIndex("is_active"));
        long hour = cursor.getLong(cursor.getColumnIndex("hour"));

        // Any is_active value above 0 counts as active.
        return new Reminder(id, userId, hour, days, description, Boolean.valueOf(is_active > 0));
    }

    /**
     * Creates a ContentValues object for inserting or updating a Reminder into a database.
     *
     * @param days        the repeating days
     * @param userId      the user id
     * @param hour        the hour of execution
     * @param description the description
     * @param isActive    the active status
     * @return the ContentValues object
     */
    public static ContentValues
    reminderValues(int days, long userId, long hour, String description, boolean isActive) {

        ContentValues cv = new ContentValues();

        cv.put("days", days);
        cv.put("description", description);
        cv.put("hour", hour);
        cv.put("is_active", isActive);
        cv.put("user_id", userId);

        return cv;
    }


    /**
     * Adds the Reminders of the given user to the given list.
     */
    public static void loadReminders(
            Context context, User user, ArrayList<Reminder> reminders) {

        // The user key is bound through the ? placeholder as a string. Rows are appended, and the
        // list is never cleared.
        Cursor cursor = context.getContentResolver().query(
                RemindersTable.CONTENT_URI,
                RemindersTable.COLUMNS,
                "user_id=?",
                new String[]{Long.valueOf(user.id).toString()},
                null);

        if (cursor.moveToFirst()) {
            do {
                reminders.add(toReminder(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
