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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.theme.ThemeManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreenTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** What the list's dialog does when an entry is picked: the change listener decides. */
    private static void choose(SettingsActivity settings, String key, String value) {
        Preference preference = settings.findPreference(key);
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    @Test
    public void aThemeChoiceIsStoredAndTheAppRestartsInIt() {
        SettingsActivity settings = open();
        assertEquals("0", ((ListPreference) settings.findPreference("theme")).getValue());

        choose(settings, "theme", "1");
        assertEquals(1, prefs.getInt("THEME", 0));
        assertEquals(R.style.AppTheme_Dark, ThemeManager.INSTANCE.getTheme(settings));
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.ralbelix.diabetes.MainActivity", restart.getComponent().getClassName());
        assertEquals("1", ((ListPreference) open().findPreference("theme")).getValue());
    }

    @Test
    public void aWeightUnitChoiceIsStored() {
        SettingsActivity settings = open();
        Preference weightUnit = settings.findPreference("pick_weight_unit");
        weightUnit.getOnPreferenceClickListener().onPreferenceClick(weightUnit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, prefs.getInt("WEIGHT_UNIT", 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTrendAlgorithmChoiceIsStoredForTheTrendProvider() {
        choose(open(), "pick_trend_algorithm", "1");
        assertEquals(1, prefs.getInt("key_trend_algorithm", 0));
    }
}
