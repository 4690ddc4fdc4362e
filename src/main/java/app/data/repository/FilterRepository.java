/*
 * Stores saved measurement filters through a content provider and converts them to and from
 * Measurement objects. loadFilters reads filters table rows into Measurement objects, and
 * toContentValues and insertTags build the rows written for a filter and its tag links.
 * deleteForUser removes a user's filters together with their category and tag link rows. One
 * shared instance is reached through InstanceHolder.INSTANCE, and its cache list is emptied when
 * DataManager's current user has their filters deleted. Booleans are stored as integer flags,
 * written through toInt and read back through toBoolean.
 */
package app.data.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.tags.Tag;
import app.core.diabetes.data.DataManager;
import app.export.User;
import app.model.reading.Measurement;
import app.database.schema.FiltersCategoriesTable;
import app.database.schema.FiltersTable;
import app.database.schema.FiltersTagsTable;

import java.util.ArrayList;
import java.util.List;

public class FilterRepository {

    /**
     * The single instance is created when InstanceHolder is first loaded, and callers share it
     * through INSTANCE.
     */
    public static class InstanceHolder {
        public static FilterRepository INSTANCE = new FilterRepository();
    }

    /**
     * Filters kept in memory; deleteForUser empties it only when the user being deleted is the
     * current one.
     */
    public List<Measurement> cache = new ArrayList<>();

    private FilterRepository() {
    }

    /**
     * Any positive stored flag counts as true, so 1 and 2 both give true, while 0 or a negative
     * value gives false.
     */
    public final boolean toBoolean(int value) {
        return value > 0;
    }

    /**
     * Inverse of toBoolean for writing flags: true is stored as 1 and false as 0.
     */
    public final int toInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Link rows go first and the filters last, because filters_categories and filters_tags declare
     * foreign keys to filters(_id) and DatabaseHelper turns foreign key checks on.
     */
    public void deleteForUser(Context context, User user) {
        List<Measurement> measurements = new ArrayList<>();
        // The filter ids are needed for the link deletions, so the user's filters are read into a
        // local list first.
        loadFilters(context, user, measurements);

        // When the user has no filters, no delete is issued at all.
        if (measurements.size() > 0) {
            ContentResolver resolver = context.getContentResolver();
            for (Measurement m : measurements) {
                // Both link tables are keyed by filter_id, so each filter needs its own pair of
                // deletes.
                resolver.delete(
                        FiltersCategoriesTable.contentUri,
                        "filter_id=?",
                        new String[]{String.valueOf(m.identifier).toString()}
                );
                resolver.delete(
                        FiltersTagsTable.contentUri,
                        "filter_id=?",
                        new String[]{String.valueOf(m.identifier).toString()}
                );
            }
            // One delete by user_id removes every filter row of the user once their links are
            // gone.
            resolver.delete(
                    FiltersTable.contentUri,
                    "user_id=?",
                    new String[]{String.valueOf(user.userId).toString()}
            );
        }

        // Filters of other users leave the in-memory cache unchanged.
        if (DataManager.getInstance().getCurrentUser().equals(user)) {
            cache.clear();
        }
    }

    /**
     * Writes one filters_tags row per tag in readings, pairing the filter identifier with the tag
     * id. A null list writes nothing, and because filters_tags has no unique constraint a tag
     * listed twice gives two rows.
     */
    public final void insertTags(Measurement measurement, ContentResolver resolver) {
        if (measurement.readings != null) {
            for (Tag tag : measurement.readings) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("filter_id", measurement.identifier);
                contentValues.put("tag_id", tag.id);
                resolver.insert(FiltersTagsTable.contentUri, contentValues);
            }
        }
    }

    /**
     * Appends one Measurement per filter row to notifierList without clearing it first. A null
     * user gives a null selection and so reads the filters of every user; otherwise the user id is
     * written into the selection text.
     */
    public final void loadFilters(Context context, User user, List<Measurement> notifierList) {
        Cursor cursor = context.getContentResolver().query(
                FiltersTable.contentUri,
                FiltersTable.columns,
                user == null ? null : "user_id = " + user.userId,
                null,
                null
        );
        // moveToFirst returns false on an empty result, so nothing is added and the cursor is
        // still closed below.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of FiltersTable.columns does not
                // matter here.
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                long dateEnd = cursor.getLong(cursor.getColumnIndex("filter_date_end"));
                long dateStart = cursor.getLong(cursor.getColumnIndex("filter_date_start"));
                String name = cursor.getString(cursor.getColumnIndex("filter_name"));

                long timeEnd = cursor.getLong(cursor.getColumnIndex("filter_time_end"));
                long timeStart = cursor.getLong(cursor.getColumnIndex("filter_time_start"));
                long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
                int timeStartToggle = cursor.getInt(cursor.getColumnIndex("filter_time_start_toggle"));
                int timeEndToggle = cursor.getInt(cursor.getColumnIndex("filter_time_end_toggle"));

                int dateStartToggle = cursor.getInt(cursor.getColumnIndex("filter_date_start_toggle"));
                int dateEndToggle = cursor.getInt(cursor.getColumnIndex("filter_date_end_toggle"));
                int lastDays = cursor.getInt(cursor.getColumnIndex("filter_last_days"));
                int lastDaysToggle = cursor.getInt(cursor.getColumnIndex("filter_last_days_toggle"));
                int tagsToggle = cursor.getInt(cursor.getColumnIndex("filter_tags_toggle"));
                int untaggedToggle = cursor.getInt(cursor.getColumnIndex("filter_untagged_toggle"));
                int tagsAndOrToggle = cursor.getInt(cursor.getColumnIndex("filter_tags_and_or_toggle"));

                // The argument order must match the Measurement constructor: id, user id, the date
                // range and its two flags, the time range and its two flags, last days and its
                // flag, then the tags, untagged and and/or flags, and the name last.
                notifierList.add(new Measurement(
                        id, userId, dateStart, dateEnd, toBoolean(dateStartToggle), toBoolean(dateEndToggle),
                        timeStart, timeEnd, toBoolean(timeStartToggle), toBoolean(timeEndToggle), lastDays,
                        toBoolean(lastDaysToggle), toBoolean(tagsToggle), toBoolean(untaggedToggle), toBoolean(tagsAndOrToggle), name
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Builds the values for one filters row. No _id is set, so the table's autoincrement column
     * supplies it when the row is inserted.
     */
    public final ContentValues toContentValues(
            String name,
            long dateStart,
            long dateEnd,
            boolean dateStartToggle,
            boolean dateEndToggle,
            long timeStart,
            long timeEnd,
            boolean timeStartToggle,
            boolean timeEndToggle,
            int lastDays,
            boolean lastDaysToggle,
            long userId,
            boolean tagsToggle,
            boolean untaggedToggle,
            boolean tagsAndOrToggle
    ) {
        ContentValues cv = new ContentValues();
        cv.put("filter_name", name);
        cv.put("filter_date_start", dateStart);
        cv.put("filter_date_end", dateEnd);

        cv.put("filter_date_start_toggle", toInt(dateStartToggle));
        cv.put("filter_date_end_toggle", toInt(dateEndToggle));

        cv.put("filter_time_end", timeEnd);
        cv.put("filter_time_start", timeStart);

        cv.put("filter_time_start_toggle", toInt(timeStartToggle));
        cv.put("filter_time_end_toggle", toInt(timeEndToggle));

        cv.put("filter_last_days", lastDays);
        cv.put("filter_last_days_toggle", toInt(lastDaysToggle));

        cv.put("user_id", userId);

        cv.put("filter_tags_toggle", tagsToggle);
        cv.put("filter_untagged_toggle", untaggedToggle);
        cv.put("filter_tags_and_or_toggle", toInt(tagsAndOrToggle));

        return cv;
    }
}
