/*
 * Defines tags_users, the link table that records which users have which tags, with foreign keys
 * to tags and users. TagRepository reads it to list a user's tags and to find tags that no user
 * links to any more.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TagsUsersTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/tags_users");

    public static final String[] columns = new String[]{
            "tag_id",
            "user_id"
    };

    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL("create table tags_users(" +
                "tag_id integer, " +
                "user_id integer, " +
                "FOREIGN KEY(tag_id) REFERENCES tags(_id), " +
                "FOREIGN KEY(user_id) REFERENCES users(_id)" +
                "UNIQUE(user_id,tag_id)" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
