/*
 * Drives the export screen in Robolectric against a store that setUp rebuilds over
 * ContentRepository, holding two readings an hour apart for the current user. Each test ticks
 * format and destination radio buttons and clicks the save menu item. For saving, answer registers
 * an in-memory output stream for a content URI and feeds it back as the picker's RESULT_OK. For
 * sending, the file is read from the cache folder named by the chooser's stream URI. AsyncTask
 * work runs inline so the written bytes are complete when asserted, and tearDown resets that
 * executor; the last test also restarts the store and checks that tags stay on their readings and
 * are exported.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.csv.StoreTest;
import app.csv.User;
import app.tags.Tag;
import data.Measurement;
import testing.TestApplication;

/**
 * The export screen as the user drives it: the form, the save item, the document picker's answer
 * (CSV, or the PDF report) and the share chooser, over the real store (ContentRepository on the
 * app's ContentProvider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ExportDataActivityTest {

    /**
     * Fixed time in milliseconds of the first reading; the second is one hour (3600000 ms) later,
     * and the CSV and XML assertions rebuild their expected text from this value.
     */
    private final long time = 1700000000000L;
    /**
     * Name of the current user after setUp; the picker's suggested file name must start with it
     * followed by a dash.
     */
    private String user;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The glucose unit is chosen on the first start; the formats write it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("SCROLLER_UNIT", 0).commit();
        // The new store goes into the holder's INSTANCE before any activity is built, and its
        // delegate is set before restoreFrom so that loading goes through the app's
        // ContentProvider.
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // Glucose 104 with weight 70.5 and no tags; the CSV test expects this as 104.0, the
        // description, an empty tag column, then 70.5.
        store.insertReading(104, time, 70.5f, "before lunch", Collections.emptyList(), store.getCurrentUser());
        // A zero weight is written as 0.0 in the CSV rather than left empty.
        store.insertReading(131, time + 3600000, 0, "after lunch", Collections.emptyList(), store.getCurrentUser());
        user = store.getCurrentUser().name;
        // The export task runs where it is started, so its result is there when the test reads it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Undoes overrideExecutor so the inline executor does not carry over into other tests.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Ticks a radio button by id; tests tick before clicking the save item, so the form's choice
     * is in place when the export starts.
     */
    static void check(Activity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
    }

    /** The document picker's answer: a new document, whose bytes are returned once the export ends. */
    static ByteArrayOutputStream answer(Activity activity, Intent picker) {
        // Any content URI works here; it only has to be the same in the registration below and in
        // the result intent.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aout");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Robolectric's content resolver shadow hands this stream to whoever opens the URI for
        // writing, so the export's bytes end up in memory.
        shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
        // Delivers the picker's answer as if a document had been created at that URI.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        // Runs the queued main-looper work, including the export's completion, before the bytes
        // are returned.
        shadowOf(Looper.getMainLooper()).idle();
        return written;
    }

    @Test
    public void savesCsvToThePickedDocument() {
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        check(activity, R.id.file_export_radio_data);
        check(activity, R.id.file_export_radio_csv);
        check(activity, R.id.file_export_radio_save);

        // With the save destination ticked, the menu item opens the document picker for a result.
        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("text/csv", picker.getType());
        // The suggested title is the user name, a dash, an unchecked middle part and .csv.
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).startsWith(user + "-"));
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).endsWith(".csv"));

        String csv = answer(activity, picker).toString();
        // Expected first column: the fixed time formatted in the default time zone as yyyy-MM-dd
        // HH:mm:ss.
        String day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        // The file opens with a glucoseUnit header, which is why setUp stores SCROLLER_UNIT.
        assertTrue(csv, csv.startsWith("glucoseUnit;"));
        assertTrue(csv, csv.contains(day + ",104.0,before lunch,,70.5\n"));
        // Only the columns from glucose on are matched for the second reading.
        assertTrue(csv, csv.contains(",131.0,after lunch,,0.0\n"));
    }

    @Test
    public void savesTheReportAsPdfPages() {
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        // The report and saving are the form's defaults.
        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());

        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text.
        String pdf = new String(answer(activity, picker).toByteArray(), StandardCharsets.ISO_8859_1);
        // The toast confirms that writing the document finished.
        assertEquals(activity.getString(R.string.message_data_has_been_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.startsWith("%PDF"));
        // The summary page with the chart, then one page that lists both readings.
        assertTrue(pdf.contains("/Count 2 "));
    }

    @Test
    public void sendsXmlThroughTheFileProvider() throws Exception {
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        check(activity, R.id.file_export_radio_data);
        check(activity, R.id.file_export_radio_xml);
        check(activity, R.id.file_export_radio_send);

        // With send ticked, the same menu item leads to the share chooser and no picker is
        // started.
        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        // Idling lets the export finish and start the chooser.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/xml", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a URI under the app's FileProvider authority, not a file path.
        assertEquals("com.ralbelix.diabetes.FileProvider", stream.getAuthority());

        // The shared file is looked up under cache/export by the URI's last path segment.
        File file = new File(activity.getCacheDir(), "export/" + stream.getLastPathSegment());
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // number counts the exported readings, here the two from setUp.
        assertTrue(xml, xml.contains("number=\"2\""));
        // In XML the date is the raw millisecond value, unlike the formatted CSV date.
        assertTrue(xml, xml.contains("<date>" + time + "</date>"));
        assertTrue(xml, xml.contains("<glucose>131.0</glucose>"));
    }

    @Test
    public void tagsOnBothSidesOfIdTenStayOnTheirReadingsAfterANewStartAndAreExported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE;
        // Anna is looked up by name; the tags are created by the current user, and only tags 2 and
        // 10 get readings of Anna's.
        User anna = store.findUserByName("Anna");
        // The first user's twelve tags take ids on both sides of 10; Anna ticks tag 2 and tag 10.
        for (int i = 1; i <= 12; i++) {
            // createTag gives a single-value Rx source; blockingGet waits for the created tag.
            Tag tag = (Tag) store.createTag("tag" + i).blockingGet();
            if (i == 2 || i == 10) {
                // Only tags 2 and 10 are passed with Anna's id, before the reading that carries
                // the tag is inserted.
                store.updateTagName(tag.name, anna.id);
                // Glucose 200 + i records which tag the reading carries, so the check after the
                // restart can derive it: 202 pairs with tag2, 210 with tag10.
                store.insertReading(200 + i, time + i * 60000L, 0, "", Collections.singletonList(tag), anna);
            }
        }
        store.deleteUser(anna); // chosen as the users screen does
        // StoreTest.restart reloads the store from the app; after it, Anna is current and only her
        // two tags are listed.
        store = StoreTest.restart(app);
        assertEquals(anna, store.getCurrentUser());
        // The order tag10 before tag2 matches sorting the names as text.
        assertEquals("[tag10, tag2]", StoreTest.names(store.getAllTags().blockingFirst()));
        for (Measurement m : store.getReadings()) {
            // For example, a reading with glucose 210 must carry exactly [tag10].
            assertEquals("[tag" + (int) (m.glucose - 200) + "]", StoreTest.names(m.tags));
        }

        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        check(activity, R.id.file_export_radio_data);
        check(activity, R.id.file_export_radio_save);
        check(activity, R.id.file_export_radio_csv);
        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        // Each export needs its own picker round trip; getNextStartedActivityForResult takes the
        // picker started by this click.
        String csv = answer(activity, shadowOf(activity).getNextStartedActivityForResult().intent).toString();
        // Only the format changes; data and save stay ticked from before.
        check(activity, R.id.file_export_radio_xml);
        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        String xml = answer(activity, shadowOf(activity).getNextStartedActivityForResult().intent).toString();
        for (int i : new int[]{2, 10}) {
            // In CSV a tag is written as its name followed by " # ", between the empty description
            // and the weight column.
            assertTrue(csv, csv.contains("," + (200 + i) + ".0,,tag" + i + " # ,"));
            assertTrue(xml, xml.contains("<tag>tag" + i + "</tag>"));
        }
    }
}
