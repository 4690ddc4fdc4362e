/*
 * Defines the filters_categories link table, which pairs a filter id with a category id and
 * references filters(_id), along with its content URI and columns; its upgrade step does nothing.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class FiltersCategoriesTable implements Table {

    /**
     * FilterRepository deletes rows here by filter_id before it deletes the filters they point to.
     */
    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/filters_categories");

    public static final String[] columns = new String[]{
            "filter_id",
            "category_id"
    };

    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL("create table filters_categories(" +
                "filter_id integer, " +
                "category_id integer, " +
                "FOREIGN KEY(filter_id) REFERENCES filters(_id)" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
