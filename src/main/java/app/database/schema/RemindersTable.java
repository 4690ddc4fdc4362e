/*
 * Defines the reminders table and its projection. Each row ties a reminder to a user and holds an
 * hour, a days value, a description and an is_active flag; the upgrade step does nothing.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class RemindersTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/reminders");

    public static final String[] columns = new String[]{
            "_id",
            "user_id",
            "is_active",
            "days",
            "hour",
            "description"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // user_id, hour and days are declared as text, and ReminderRepository reads them back with
        // getLong and getInt, which convert the stored value.
        db.execSQL("create table reminders(" +
                "_id integer primary key autoincrement, " +
                "user_id text not null, " +
                "hour text not null, " +
                "days text not null, " +
                "description text not null, " +
                "is_active integer, " +
                "FOREIGN KEY(user_id) REFERENCES users(_id)" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
