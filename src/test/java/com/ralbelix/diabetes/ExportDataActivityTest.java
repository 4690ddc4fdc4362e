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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.csv.DataRepository;
import app.csv.DebouncedRepository;
import app.csv.User;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import data.Measurement;
import data2.UserRepository;

/**
 * The export screen as the user drives it: the form, the save item, the document picker's answer
 * and the share chooser. The store is a stand-in over readings kept in memory (ContentRepository
 * is not in the build yet); the application only gives the screen an injector that does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExportDataActivityTest.App.class)
public class ExportDataActivityTest {

    public static class App extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> { };
        }
    }

    private final long time = 1700000000000L;

    @Before
    public void setUp() {
        List<Measurement> readings = new ArrayList<>();
        readings.add(new Measurement(1, 1, 104, 70.5f, time, "before lunch", Collections.emptyList()));
        readings.add(new Measurement(2, 1, 131, 0, time + 3600000, "after lunch", Collections.emptyList()));
        // The glucose unit is chosen on the first start; the formats write it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("SCROLLER_UNIT", 0).commit();
        User user = new User("Ann", 1);
        UserRepository.Holder.INSTANCE.currentUser = user;
        DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        DebouncedRepository.RepositoryHolder.INSTANCE.delegate = (DataRepository) Proxy.newProxyInstance(
                DataRepository.class.getClassLoader(), new Class<?>[]{DataRepository.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReadings":
                            return readings;
                        case "getCurrentUser":
                            return user;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // The export task runs where it is started, so its result is there when the test reads it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        UserRepository.Holder.INSTANCE.currentUser = null;
    }

    private static void check(Activity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
    }

    @Test
    public void savesCsvToThePickedDocument() {
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        check(activity, R.id.file_export_radio_data);
        check(activity, R.id.file_export_radio_csv);
        check(activity, R.id.file_export_radio_save);

        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("text/csv", picker.getType());
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).startsWith("Ann-"));
        assertTrue(picker.getStringExtra(Intent.EXTRA_TITLE).endsWith(".csv"));

        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aout.csv");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(document, written);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();

        String csv = written.toString();
        String day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        assertTrue(csv, csv.startsWith("glucoseUnit;"));
        assertTrue(csv, csv.contains(day + ",104.0,before lunch,,70.5\n"));
        assertTrue(csv, csv.contains(",131.0,after lunch,,0.0\n"));
    }

    @Test
    public void sendsXmlThroughTheFileProvider() throws Exception {
        ExportDataActivity activity = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        check(activity, R.id.file_export_radio_data);
        check(activity, R.id.file_export_radio_xml);
        check(activity, R.id.file_export_radio_send);

        shadowOf(activity).clickMenuItem(R.id.menu_mode_save);
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/xml", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralbelix.diabetes.FileProvider", stream.getAuthority());

        File file = new File(activity.getCacheDir(), "export/" + stream.getLastPathSegment());
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("number=\"2\""));
        assertTrue(xml, xml.contains("<date>" + time + "</date>"));
        assertTrue(xml, xml.contains("<glucose>131.0</glucose>"));
    }
}
