/*
 * Defines the filters_tags link table between filters and tags, with its content URI and column
 * names; drop() has an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class FiltersTagsTable implements Table {
    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/filters_tags");
    public static final String[] COLUMNS = {
            "filter_id",
            "tag_id",
    };

    @Override
    public void create(SQLiteDatabase db) {
        // Both ids are foreign keys, enforced once the connection enables them; there is no UNIQUE
        // clause, so the same filter and tag pair may repeat.
        String createQuery = "create table filters_tags(filter_id integer, tag_id integer, FOREIGN KEY(filter_id) REFERENCES filters(_id), FOREIGN KEY(tag_id) REFERENCES tags(_id));";
        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
