/*
 * Defines the tags_users link table, which attaches tags to users, with its content URI and column
 * names; drop() has an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class TagsUsersTable implements Table {
    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/tags_users");
    public static final String[] COLUMNS = {
            "tag_id",
            "user_id"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // Both ids are foreign keys, and UNIQUE(user_id,tag_id) lets each user hold a given tag at
        // most once.
        String createQuery = "create table tags_users(tag_id integer, user_id integer, FOREIGN KEY(tag_id) REFERENCES tags(_id), FOREIGN KEY(user_id) REFERENCES users(_id)UNIQUE(user_id,tag_id));";
        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
