/*
 * Defines the measurements table, in which each row holds one user's glucose and weight readings,
 * with its content URI and the projection columns.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class MeasurementsTable implements Table {
    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/measurements");

    /**
     * This projection order is not the table's column order, so positional cursor reads follow
     * this array.
     */
    public static final String[] COLUMNS = new String[]{
            "description",
            "glucose",
            "hour",
            "_id",
            "user_id",
            "weight"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // user_id and description are required, and user_id must name an existing user; glucose
        // and weight may be null.
        String createQuery = "create table measurements(_id integer primary key autoincrement, user_id integer not null, glucose real, weight real, hour integer, description text not null, FOREIGN KEY(user_id) REFERENCES users(_id));";

        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
