package db.schema;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    @Test
    public void createsEveryTableInDatabaseDb() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(),
                new UsersTable(), new MeasurementsTable(), new TagsTable(), new TagsUsersTable(),
                new TagsMeasurementTable(), new FiltersTable(), new FiltersTagsTable(),
                new FiltersCategoriesTable(), new RemindersTable());
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' "
                + "and name not like 'sqlite%' and name != 'android_metadata' order by name", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        assertEquals(Arrays.asList("filters", "filters_categories", "filters_tags", "measurements",
                "reminders", "tags", "tags_measurement", "tags_users", "users"), names);
        assertEquals("database.db", helper.getDatabaseName());
    }
}
