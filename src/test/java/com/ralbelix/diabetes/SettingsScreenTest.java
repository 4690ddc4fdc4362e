/*
 * Opens SettingsActivity under a plain Application and drives its theme, weight unit, trend
 * algorithm, glucose unit and old-data restore entries. List preferences are changed through
 * choose, which calls the change listener directly, as the list dialog would, and requires it to
 * accept the value. Click preferences are driven through their click listeners and then the
 * dialogs they show. The two store tests first install a fresh DebouncedRepository over
 * ContentRepository, and the restore test swaps RxJava's computation scheduler for trampoline,
 * which tearDown resets.
 */
package com.ralbelix.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import app.csv.BackupManager;
import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.theme.ThemeManager;
import app.units.UnitManager;
import data.Measurement;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreenTest {

    /**
     * Default preferences of the app, where the settings screen stores each choice.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** What the list's dialog does when an entry is picked: the change listener decides. */
    private static void choose(SettingsActivity settings, String key, String value) {
        Preference preference = settings.findPreference(key);
        // The listener must return true, meaning the value is accepted.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    @Test
    public void aThemeChoiceIsStoredAndTheAppRestartsInIt() {
        SettingsActivity settings = open();
        // The theme list shows 0 before any choice is made.
        assertEquals("0", ((ListPreference) settings.findPreference("theme")).getValue());

        choose(settings, "theme", "1");
        // The string list value "1" is stored as the int 1 under THEME.
        assertEquals(1, prefs.getInt("THEME", 0));
        assertEquals(R.style.AppTheme_Dark, ThemeManager.INSTANCE.getTheme(settings));
        // Picking a theme finishes settings and starts MainActivity, so the app comes back in the
        // new theme.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.ralbelix.diabetes.MainActivity", restart.getComponent().getClassName());
        // A newly opened settings screen shows the stored theme.
        assertEquals("1", ((ListPreference) open().findPreference("theme")).getValue());
    }

    @Test
    public void aWeightUnitChoiceIsStored() {
        SettingsActivity settings = open();
        Preference weightUnit = settings.findPreference("pick_weight_unit");
        // The weight unit is a click preference that opens a list dialog, not a ListPreference.
        weightUnit.getOnPreferenceClickListener().onPreferenceClick(weightUnit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 1 stores WEIGHT_UNIT 1 and closes the dialog.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, prefs.getInt("WEIGHT_UNIT", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTrendAlgorithmChoiceIsStoredForTheTrendProvider() {
        choose(open(), "pick_trend_algorithm", "1");
        // The list's string "1" is stored as an int under key_trend_algorithm.
        assertEquals(1, prefs.getInt("key_trend_algorithm", 0));
    }

    @Test
    public void aGlucoseUnitSwitchConvertsTheStoredReadingsRounded() {
        Application app = RuntimeEnvironment.getApplication();
        // MMOL is current, so the stored reading is taken in that unit before the switch.
        prefs.edit().putInt("SCROLLER_UNIT", UnitManager.MMOL).commit();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // One reading of 5.53 in the current unit.
        store.insertReading(5.53f, 1700000000000L, 0, "", Collections.emptyList(), store.getCurrentUser());
        Preference unit = open().findPreference("unit");
        unit.getOnPreferenceClickListener().onPreferenceClick(unit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        // Item 0 of the unit dialog selects MGDL.
        assertEquals(UnitManager.MGDL, prefs.getInt("SCROLLER_UNIT", -1));
        // 5.53 mmol/l is 99.64 mg/dl.
        assertEquals(100, store.getReadings().get(0).glucose, 0);
    }

    @Test
    public void oldDataIsRestoredFromItsBackupFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        // The restore runs synchronously on trampoline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Writes an XML backup holding one tagged reading, with a millisecond time and a plus sign
        // in its description, to the file getLegacyFile returns.
        try (FileOutputStream out = new FileOutputStream(BackupManager.getLegacyFile(app))) {
            out.write(("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><data number=\"1\" glucoseUnit=\"0\">"
                    + "<unique_tags><tag>fasting</tag></unique_tags><unit><date>1700000000123</date>"
                    + "<description>before+breakfast</description><weight>80.5</weight>"
                    + "<tags><tag>fasting</tag></tags><glucose>95.0</glucose></unit></data>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        SettingsActivity settings = open();
        Preference restore = settings.findPreference("restore_old_data");
        restore.getOnPreferenceClickListener().onPreferenceClick(restore);
        // Item 0 of the first dialog is picked; the negative button of the next dialog then leads
        // to the restore.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(settings.getString(R.string.message_data_restored), ShadowToast.getTextOfLatestToast());
        List<Measurement> readings = store.getReadings();
        assertEquals(1, readings.size());
        // The millisecond part 123 survives, so the XML date is taken unchanged.
        assertEquals(1700000000123L, readings.get(0).timestamp);
        assertEquals(95, readings.get(0).glucose, 0);
        assertEquals(80.5, readings.get(0).weight, 0);
        // The plus in the backup's description comes back as a space.
        assertEquals("before breakfast", readings.get(0).description);
        assertEquals("fasting", readings.get(0).tags.get(0).name);
    }
}
