/*
 * Defines the measurements table, one reading per row, with a glucose value, a weight, an hour
 * value and a description. Each row belongs to a user whose id must exist in users.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MeasurementsTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/measurements");

    public static final String[] columns = new String[]{
            "description",
            "glucose",
            "hour",
            "_id",
            "user_id",
            "weight"
    };



    @Override
    public void create(SQLiteDatabase db) {
        // user_id and description are declared not null, which is why MeasurementRepository stores
        // an empty description instead of null.
        db.execSQL("create table measurements(" +
                "_id integer primary key autoincrement, " +
                "user_id integer not null, " +
                "glucose real, " +
                "weight real, " +
                "hour integer, " +
                "description text not null, " +
                "FOREIGN KEY(user_id) REFERENCES users(_id)" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

    }
}
