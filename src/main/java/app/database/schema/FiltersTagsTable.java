/*
 * Defines filters_tags, which links filters to tags through foreign keys to filters(_id) and
 * tags(_id), so link rows must be deleted before either parent row. FilterRepository writes these
 * rows, and both repositories delete them.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class FiltersTagsTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/filters_tags");

    public static final String[] columns = new String[]{
            "filter_id",
            "tag_id"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // There is no unique constraint here, so the same filter and tag pair can be stored more
        // than once.
        db.execSQL("create table filters_tags(" +
                "filter_id integer, " +
                "tag_id integer, " +
                "FOREIGN KEY(filter_id) REFERENCES filters(_id), " +
                "FOREIGN KEY(tag_id) REFERENCES tags(_id)" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
