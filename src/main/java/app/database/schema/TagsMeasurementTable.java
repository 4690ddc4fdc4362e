/*
 * Defines tags_measurement, the link table between tags and measurements, with a foreign key to
 * each parent table; its upgrade step does nothing.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TagsMeasurementTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/tags_measurement");

    public static final String[] columns = new String[]{
            "tag_id",
            "measurement_id"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // MeasurementRepository and TagRepository delete these links by measurement_id or tag_id
        // before touching the parent rows.
        db.execSQL("create table tags_measurement(" +
                "tag_id integer, " +
                "measurement_id integer, " +
                "FOREIGN KEY(tag_id) REFERENCES tags(_id), " +
                "FOREIGN KEY(measurement_id) REFERENCES measurements(_id)" +
                "UNIQUE(tag_id,measurement_id)" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
