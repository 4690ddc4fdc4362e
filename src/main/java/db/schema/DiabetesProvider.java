package db.schema;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * The ContentProvider behind the schema's CONTENT_URIs: content://.../<table> for the whole table
 * and content://.../<table>/<id> for one row.
 */
public final class DiabetesProvider extends ContentProvider {
    public static final List<String> TABLES = Arrays.asList("users", "measurements", "tags",
            "tags_users", "tags_measurement", "filters", "filters_tags", "filters_categories",
            "reminders");

    public DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext(), new UsersTable(), new MeasurementsTable(),
                new TagsTable(), new TagsUsersTable(), new TagsMeasurementTable(), new FiltersTable(),
                new FiltersTagsTable(), new FiltersCategoriesTable(), new RemindersTable());
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /**
     * The selection, narrowed to the row for a .../<id> URI; the id goes in as a parameter.
     */
    private static String selection(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return DatabaseUtils.concatenateWhere("_id=?", selection);
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        // appendSelectionArgs throws on null extra arguments.
        String[] id = {uri.getLastPathSegment()};
        return selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        // The CursorJoiner that matches tags to their users compares tag ids as strings, so both
        // sides are sorted by tag id in that order ("10" before "9").
        if (sortOrder == null && table.equals("tags")) {
            sortOrder = "CAST(_id AS TEXT)";
        } else if (sortOrder == null && table.equals("tags_users")) {
            sortOrder = "CAST(tag_id AS TEXT)";
        }
        return helper.getReadableDatabase().query(table, projection, selection(uri, selection),
                selectionArgs(uri, selectionArgs), null, null, sortOrder);
    }

    /**
     * The new row's URI, or null when a unique key already holds one of the values.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    /**
     * The number of rows changed; 0 when a unique key already holds one of the values.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().updateWithOnConflict(table(uri), values, selection(uri, selection),
                selectionArgs(uri, selectionArgs), SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection(uri, selection),
                selectionArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
