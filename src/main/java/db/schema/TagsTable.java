/*
 * Defines the tags table, which holds tag names, with its content URI and column names; drop() has
 * an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class TagsTable implements Table {

    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/tags");
    public static final String[] COLUMNS = {
            "_id",
            "tag_name"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // Because tag_name is unique and not null, inserting a name that already exists fails, and
        // so does inserting a null name.
        String createQuery = "create table tags(_id integer primary key autoincrement, tag_name text not null unique);";

        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
