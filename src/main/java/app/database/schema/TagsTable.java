/*
 * Defines the tags table: each tag has an autoincremented id and a name that must be unique across
 * all users, because tags are shared and are linked to users through tags_users.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TagsTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/tags");

    public static final String[] columns = new String[]{
            "_id",
            "tag_name",
    };

    @Override
    public void create(SQLiteDatabase db) {
        // A second insert of an existing tag_name violates the unique constraint.
        db.execSQL("create table tags(" +
                "_id integer primary key autoincrement, " +
                "tag_name text not null unique" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
