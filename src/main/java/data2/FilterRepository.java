/*
 * Builds and reads back filter rows through the content resolver and keeps a cached list of Filter
 * objects. filterValues turns filter settings into a ContentValues row, storing most flags as 1 or
 * 0 through booleanToInt, and loadFilters maps each row back into a Filter, turning the int
 * columns into booleans through intToBoolean. insertFilterTags writes the filter-to-tag link rows
 * for a filter that already has its id. deleteFilters loads a user's filters, removes their
 * category and tag link rows, then the filter rows, and clears the cache when that user is the
 * current one.
 */
package data2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.csv.DebouncedRepository;
import app.csv.User;
import app.tags.Tag;

import data.Filter;

import db.schema.FiltersCategoriesTable;
import db.schema.FiltersTable;
import db.schema.FiltersTagsTable;

import java.util.ArrayList;

public final class FilterRepository {

    /**
     * INSTANCE is created when Holder is first used, through Java's class initialization.
     */
    public static final class Holder {
        public static FilterRepository INSTANCE = new FilterRepository();
    }


    /**
     * Cached filters; deleteFilters clears it only when the deleted user is the current user, and
     * loadFilters fills it only if this list is passed in.
     */
    public ArrayList<Filter> filters = new ArrayList<>();



    /**
     * Column names here must match the ones loadFilters reads back. Most flags go through
     * booleanToInt, so true is stored as 1 and false as 0; user_id ties the row to the user that
     * loadFilters and deleteFilters select by.
     */
    public static ContentValues
    filterValues(String filter_name, long filter_date_start,
                 long filter_date_end, boolean filter_date_start_toggle,
                 boolean filter_date_end_toggle, long filter_time_start,
                 long filter_time_end, boolean filterTimeStartToggle,
                 boolean filterTimeEndToggle,
                 int filterDaysLast, boolean filterDaysLastToggle,
                 long userId,
                 boolean filterTagToggle, boolean filterUntaggedToggle,
                 boolean filterAndToggle) {

        ContentValues values = new ContentValues();

        values.put("filter_name", filter_name);

        values.put("filter_date_start", filter_date_start);
        values.put("filter_date_end", filter_date_end);

        values.put("filter_date_start_toggle",
                booleanToInt(filter_date_start_toggle));
        values.put("filter_date_end_toggle",
                booleanToInt(filter_date_end_toggle));

        values.put("filter_time_end", filter_time_end);
        values.put("filter_time_start", filter_time_start);

        values.put("filter_time_start_toggle",
                booleanToInt(filterTimeStartToggle));
        values.put("filter_time_end_toggle",
                booleanToInt(filterTimeEndToggle));

        values.put("filter_last_days", filterDaysLast);
        values.put("filter_last_days_toggle",
                booleanToInt(filterDaysLastToggle));

        values.put("user_id",
                userId);

        values.put("filter_tags_toggle",
                Boolean.valueOf(filterTagToggle));

        values.put("filter_untagged_toggle",
                Boolean.valueOf(filterUntaggedToggle));

        values.put("filter_tags_and_or_toggle",
                booleanToInt(filterAndToggle));

        return values;
    }

    public static int booleanToInt(boolean b) {
        return Integer.valueOf(
                b ? 1 : 0);
    }

    /**
     * Any positive value counts as true: 1 or 2 give true, 0 or -1 give false.
     */
    public static boolean intToBoolean(int i) {
        return Boolean.valueOf(
                i > 0);
    }

    /**
     * Writes one link row per tag, keyed by filter.id, so the filter needs its id before this is
     * called; null tags insert nothing, and a tag listed twice is linked twice.
     */
    public static void insertFilterTags(Filter filter, ContentResolver cr) {
        if (filter.tags != null) {
            for (Tag t : filter.tags) {
                ContentValues filterTag = new ContentValues();
                filterTag.put("filter_id", filter.id);
                filterTag.put("tag_id", t.id);

                cr.insert(FiltersTagsTable.CONTENT_URI, filterTag);
            }
        }
    }

    /**
     * Adds the Filters of the given user, or of every user when it is null, to the given list.
     */
    public static void loadFilters(final Context context, final User user, ArrayList<Filter> filters) {

        // A null user means no selection, so the filters of every user are read. Rows are
        // appended; the list is not cleared first.
        final Cursor cursor = context.getContentResolver().query(
                FiltersTable.CONTENT_URI,
                FiltersTable.COLUMNS,
                ((user == null) ? null : ("user_id = " + user.id)),
                null, null);

        // An empty result adds nothing; the cursor is closed either way.
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.
                        getColumnIndex("_id"));

                long filter_date_end =
                        cursor.getLong(
                                cursor.getColumnIndex("filter_date_end"));
                long filter_date_start =
                        cursor.getLong(
                                cursor.getColumnIndex("filter_date_start"));
                String filter_name =
                        cursor.getString(
                                cursor.getColumnIndex("filter_name"));
                long filter_time_end =
                        cursor.getLong(
                                cursor.getColumnIndex("filter_time_end"));
                long filter_time_start =
                        cursor.getLong(
                                cursor.getColumnIndex("filter_time_start"));

                long user_id =
                        cursor.getLong(
                                cursor.getColumnIndex("user_id"));

                int filter_time_start_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_time_start_toggle"));
                int filter_time_end_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_time_end_toggle"));
                int filter_date_start_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_date_start_toggle"));
                int filter_date_end_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_date_end_toggle"));

                int filter_last_days =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_last_days"));
                int filter_last_days_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_last_days_toggle"));

                int filter_tags_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_tags_toggle"));
                int filter_untagged_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_untagged_toggle"));
                int filter_and_toggle =
                        cursor.getInt(
                                cursor.getColumnIndex("filter_tags_and_or_toggle"));

                // The constructor takes id and user first and the name last, an order unlike
                // filterValues, so a new column has to be added in the right place in both.
                filters.add(new Filter(
                        id, user_id,
                        filter_date_start, filter_date_end,
                        intToBoolean(filter_date_start_toggle),
                        intToBoolean(filter_date_end_toggle),
                        filter_time_start, filter_time_end,
                        intToBoolean(filter_time_start_toggle),
                        intToBoolean(filter_time_end_toggle),
                        filter_last_days,
                        intToBoolean(filter_last_days_toggle),
                        intToBoolean(filter_tags_toggle),
                        intToBoolean(filter_untagged_toggle),
                        intToBoolean(filter_and_toggle),
                        filter_name));

            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Deletes all Filters for the given user.
     *
     * @param user the user
     */
    public final void deleteFilters(Context context, User user) {
        // Get all user filter ids
        ArrayList<Filter> userFilters = new ArrayList<>();
        // Loads into a fresh list, so the cached filters field is untouched until the check at the
        // end.
        loadFilters(context, user, userFilters);

        // With no filters for the user no delete runs, and user.id is never read.
        if (userFilters.size() > 0) {
            ContentResolver cr = context.getContentResolver();

            // Delete all user filters and tags
            for (Filter f : userFilters) {
                // Category and tag links are removed for each loaded filter id; the filter rows
                // themselves then go in a single delete by user_id.
                cr.delete(
                        FiltersCategoriesTable.CONTENT_URI,
                        "filter_id=?",
                        new String[]{Long.valueOf(f.id).toString()});

                cr.delete(
                        FiltersTagsTable.CONTENT_URI,
                        "filter_id=?",
                        new String[]{Long.valueOf(f.id).toString()});
            }

            cr.delete(
                    FiltersTable.CONTENT_URI,
                    "user_id=?",
                    new String[]{Long.valueOf(user.id).toString()});
        }
        // Runs even when nothing was deleted; the cache is cleared only if the current user from
        // DebouncedRepository equals the given user.
        if (DebouncedRepository.RepositoryHolder.INSTANCE.getCurrentUser().equals(user)) {
            filters.clear();
        }
    }
}
