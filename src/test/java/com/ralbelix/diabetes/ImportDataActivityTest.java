/*
 * Tests the import screen, which lists backup files in a Diabetes folder on external storage,
 * against a store rebuilt in setUp with one reading of 100 at a fixed time. Each file is written
 * with the app's own CsvFormat or XmlFormat. importListed then opens the screen, clicks the single
 * listed file, presses a button of the replace dialog and idles the main looper until the restored
 * toast shows. RxJava's computation scheduler is swapped for trampoline so the import runs
 * synchronously, and tearDown resets the plugins.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.csv.ContentRepository;
import app.csv.CsvFormat;
import app.csv.DebouncedRepository;
import app.csv.XmlFormat;
import app.tags.Tag;
import data.Measurement;
import testing.TestApplication;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The import screen over the real store (ContentRepository on the app's ContentProvider): a CSV
 * file from its list is read in, replacing the stored readings (Yes) or merged with them (No),
 * where a reading at the same second as a stored one is a duplicate and left out; the app's own
 * XML export comes back exactly into another user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ImportDataActivityTest {

    /**
     * Fixed time in milliseconds of the stored reading; the file readings sit at this time and one
     * hour later.
     */
    private final long time = 1700000000000L;
    /**
     * Store that setUp also installs as the holder's INSTANCE, so the screen and the checks read
     * the same readings.
     */
    private DebouncedRepository store;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // A glucose unit is stored so that writing and reading the CSV have a unit to use.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("SCROLLER_UNIT", 0).commit();
        store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // Glucose 100 at the fixed time, which the merge test expects to survive.
        store.insertReading(100, time, 0, "stored", Collections.emptyList(), store.getCurrentUser());
        // The import runs at once where it is subscribed; its result comes back on the main looper.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the trampoline handler so later tests get the normal schedulers.
        RxJavaPlugins.reset();
    }

    private static File file(String name) {
        // Files go to a Diabetes folder on external storage, where importListed then finds them in
        // the screen's list; mkdirs creates the folder if it is missing.
        File folder = new File(Environment.getExternalStorageDirectory(), "Diabetes");
        folder.mkdirs();
        return new File(folder, name);
    }

    /** The file holds a reading at the stored one's second and a new one an hour later. */
    private void importFile(int button) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file("backup.csv"))) {
            // Glucose 150 at the stored reading's exact time and 120 one hour later: with Yes both
            // replace the stored 100, with No the 150 is dropped as a same-second duplicate.
            new CsvFormat(RuntimeEnvironment.getApplication()).write(out, Arrays.asList(
                    new Measurement(0, 0, 150, 0, time, "same second", Collections.emptyList()),
                    new Measurement(0, 0, 120, 0, time + 3600000, "new", Collections.emptyList())));
        }
        importListed("backup.csv", button);
    }

    /** Picks the one file that the screen lists and answers the replace question. */
    private void importListed(String name, int button) {
        ImportDataActivity activity = Robolectric.buildActivity(ImportDataActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.file_import_list);
        // Confirms that the first listed item is the expected file before clicking it.
        assertEquals(name, activity.fileAdapter.getItem(0).getName());
        // Clicking position 0 opens the replace question.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling delivers the import's result, posted to the main looper, so the toast exists when
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.message_data_restored), ShadowToast.getTextOfLatestToast());
    }

    private List<Measurement> stored() {
        // Both outcomes end with two readings ordered by time: one at the fixed time and the new
        // 120 one hour later.
        List<Measurement> readings = store.getReadings();
        assertEquals(2, readings.size());
        // The CSV keeps whole seconds only.
        assertEquals(time / 1000, readings.get(0).timestamp / 1000);
        assertEquals((time + 3600000) / 1000, readings.get(1).timestamp / 1000);
        // Only the second reading's glucose is fixed here; the first is 150 after replace and 100
        // after merge, which each test checks.
        assertEquals(120, readings.get(1).glucose, 0);
        return readings;
    }

    @Test
    public void yesReplacesTheReadings() throws Exception {
        importFile(DialogInterface.BUTTON_POSITIVE);
        // Yes dropped the stored 100 and took the file's 150.
        assertEquals(150, stored().get(0).glucose, 0);
    }

    @Test
    public void noMergesSkippingTheSameSecond() throws Exception {
        importFile(DialogInterface.BUTTON_NEGATIVE);
        // No kept the stored 100, and the file's 150 at the same second was skipped.
        assertEquals(100, stored().get(0).glucose, 0);
    }

    @Test
    public void csvExportOfADescriptionWithALineBreakAndADateComesBackWhole() throws Exception {
        try (FileOutputStream out = new FileOutputStream(file("backup.csv"))) {
            // The description holds a line break and date-like text, neither of which may split
            // the record or be read as a date.
            new CsvFormat(RuntimeEnvironment.getApplication()).write(out, Collections.singletonList(
                    new Measurement(0, 0, 150, 0, time, "after\nlunch on 2020-01-01 09", Collections.emptyList())));
        }
        importListed("backup.csv", DialogInterface.BUTTON_POSITIVE);
        List<Measurement> readings = store.getReadings();
        assertEquals(1, readings.size());
        // The full millisecond time matches here because the fixed time has no millisecond part
        // (it ends in 000).
        assertEquals(time, readings.get(0).timestamp);
        // The line break comes back as a space.
        assertEquals("after lunch on 2020-01-01 09", readings.get(0).description);
    }

    @Test
    public void xmlExportComesBackExactlyIntoAnotherUser() throws Exception {
        // Adds a tagged reading with fractional glucose and weight, a millisecond part in its time
        // and an ampersand in its description, all of which the XML must carry exactly.
        Tag tag = (Tag) store.createTag("after meal").blockingGet();
        store.insertReading(120.5f, time + 3600123, 70.5f, "walk & tea", Collections.singletonList(tag),
                store.getCurrentUser());
        // Copied into a new list so the expected readings stay fixed whatever the store does
        // later.
        List<Measurement> exported = new ArrayList<>(store.getReadings());
        try (FileOutputStream out = new FileOutputStream(file("backup.xml"))) {
            new XmlFormat(RuntimeEnvironment.getApplication()).write(out, exported);
        }
        store.deleteUser(store.findUserByName("Anna")); // Anna, with no readings, is current
        // Yes replaces Anna's empty set of readings with the two exported ones.
        importListed("backup.xml", DialogInterface.BUTTON_POSITIVE);

        List<Measurement> imported = store.getReadings();
        assertEquals(2, imported.size());
        for (int i = 0; i < 2; i++) {
            Measurement in = imported.get(i), out = exported.get(i);
            // Each imported reading belongs to the now current user, not to the one it was
            // exported from.
            assertEquals(store.getCurrentUser().id, in.userId);
            assertEquals(out.timestamp, in.timestamp);
            assertEquals(out.glucose, in.glucose, 0);
            assertEquals(out.weight, in.weight, 0);
            assertEquals(out.description, in.description);
            assertEquals(names(out.tags), names(in.tags));
        }
        // The second reading keeps its tag name after passing through XML.
        assertEquals(Collections.singletonList("after meal"), names(imported.get(1).tags));
    }

    /**
     * Reduces tags to their names so that lists compare by name rather than by Tag objects or ids.
     */
    private static List<String> names(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.name);
        }
        return names;
    }
}
