/*
 * Defines the tags_measurement link table, which attaches tags to measurements, with its content
 * URI and column names; drop() has an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class TagsMeasurementTable implements Table {
    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/tags_measurement");
    public static final String[] COLUMNS = {
            "tag_id",
            "measurement_id"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // Both ids are foreign keys, and UNIQUE(tag_id,measurement_id) makes a second insert of
        // the same pair fail with a constraint error.
        String createQuery = "create table tags_measurement(tag_id integer, measurement_id integer, FOREIGN KEY(tag_id) REFERENCES tags(_id), FOREIGN KEY(measurement_id) REFERENCES measurements(_id)UNIQUE(tag_id,measurement_id));";
        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
