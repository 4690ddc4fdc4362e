/*
 * Defines the users table, which holds unique user names, with its content URI and column names;
 * drop() has an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class UsersTable implements Table {
    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/users");
    public static final String[] COLUMNS = {
            "_id",
            "user_name",
    };

    @Override
    public void create(SQLiteDatabase db) {
        // Other tables reference _id here; user_name is unique, so a duplicate name is rejected.
        String createQuery = "create table users(_id integer primary key autoincrement, user_name text not null unique);";
        db.execSQL(createQuery);
    }


    @Override
    public void drop() {
    }
}
