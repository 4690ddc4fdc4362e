/*
 * Defines the filters_categories link table, with its content URI and column names; create()
 * builds the table and drop() has an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class FiltersCategoriesTable implements Table {
    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/filters_categories");
    public static final String[] COLUMNS = {
            "filter_id",
            "category_id",
    };

    @Override
    public void create(SQLiteDatabase db) {
        // Only filter_id is a foreign key, category_id points at no table, and with no UNIQUE
        // clause the same pair can be stored twice.
        String createQuery = "create table filters_categories(filter_id integer, category_id integer, FOREIGN KEY(filter_id) REFERENCES filters(_id));";
        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
