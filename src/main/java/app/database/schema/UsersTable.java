/*
 * Defines the users table, whose _id other tables reference as user_id and whose user_name must be
 * present and unique.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class UsersTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/users");

    public static final String[] columns = new String[]{
            "_id",
            "user_name",
    };

    @Override
    public void create(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused, so the id of a deleted user does not come back.
        db.execSQL("create table users(" +
                "_id integer primary key autoincrement, " +
                "user_name text not null unique" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
