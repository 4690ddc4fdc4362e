/*
 * Defines the filters table, which holds saved filter settings for a user: date and time bounds, a
 * last-days count and on/off flags. It also gives the content URI and the projection column names;
 * drop() has an empty body.
 */
package db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public final class FiltersTable implements Table {

    public static final Uri CONTENT_URI = Uri.parse("content://com.example.diabetes.contentprovider/filters");
    /**
     * The order here differs from the column order in the create statement, so cursors built from
     * this projection must be read by these positions or by name.
     */
    public static final String[] COLUMNS = {
            "_id",
            "filter_name",
            "user_id",
            "filter_date_start",
            "filter_date_end",
            "filter_time_start",
            "filter_time_end",
            "filter_date_end_toggle",
            "filter_date_start_toggle",
            "filter_time_end_toggle",
            "filter_time_start_toggle",
            "filter_last_days",
            "filter_last_days_toggle",
            "filter_tags_toggle",
            "filter_untagged_toggle",
            "filter_tags_and_or_toggle"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // filter_name is the only column declared not null; each toggle column is stored as an
        // integer because SQLite has no boolean type, and dates and times are integers too.
        String createQuery = "create table filters(_id integer primary key autoincrement, user_id integer, filter_date_start integer, filter_date_end integer, filter_time_start integer, filter_time_end integer, filter_name text not null, filter_last_days integer, filter_last_days_toggle integer, filter_date_start_toggle integer, filter_date_end_toggle integer, filter_time_end_toggle integer, filter_tags_toggle integer, filter_tags_and_or_toggle integer, filter_untagged_toggle integer, filter_time_start_toggle integer);";
        db.execSQL(createQuery);
    }

    @Override
    public void drop() {
    }
}
