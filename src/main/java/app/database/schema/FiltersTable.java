/*
 * Defines the filters table, which holds one row per saved filter of a user, along with its
 * content URI and the projection FilterRepository reads. Each row stores date and time bounds and
 * a last-days count, each with an integer on/off flag, plus flags for the tag options. The upgrade
 * step leaves the table unchanged.
 */
package app.database.schema;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class FiltersTable implements Table {

    public static final Uri contentUri = Uri.parse("content://diabetes.contentprovider.example/filters");

    /**
     * Projection used by FilterRepository.loadFilters. Its order differs from the create
     * statement, which does no harm because readers look columns up by name.
     */
    public static final String[] columns = new String[]{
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
            "filter_tags_and_or_toggle",
    };

    @Override
    public void create(SQLiteDatabase db) {
        // The _id is autoincremented, so inserted rows need not set it. filter_name is the only
        // column declared not null, so an insert without a name is rejected, and the toggle
        // columns hold 0 or 1 as written by FilterRepository.toInt.
        db.execSQL("create table filters(" +
                "_id integer primary key autoincrement, " +
                "user_id integer, " +
                "filter_date_start integer, " +
                "filter_date_end integer, " +
                "filter_time_start integer, " +

                "filter_time_end integer, " +
                "filter_name text not null, " +
                "filter_last_days integer, " +
                "filter_last_days_toggle integer, " +

                "filter_date_start_toggle integer, " +
                "filter_date_end_toggle integer, " +
                "filter_time_end_toggle integer, " +
                "filter_tags_toggle integer, " +
                "filter_tags_and_or_toggle integer, " +

                "filter_untagged_toggle integer, " +
                "filter_time_start_toggle integer" +
                ");");
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
    }
}
