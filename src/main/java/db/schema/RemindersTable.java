/*
 * Defines the reminders table, in which each row holds a user's active flag, days, hour and
 * description, together with its content URI and projection columns.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class RemindersTable implements Table {

    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/reminders");

    public static final String[] COLUMNS = {
            "_id",
            "user_id",
            "is_active",
            "days",
            "hour",
            "description"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // user_id, hour and days are declared text, unlike the integer columns of the same names
        // in other tables; all but is_active are not null.
        String createQuery = "create table reminders(_id integer primary key autoincrement, user_id text not null, hour text not null, days text not null, description text not null, is_active integer, FOREIGN KEY(user_id) REFERENCES users(_id));";
        db.execSQL(createQuery);
    }


    @Override
    public void drop() {
    }
}
