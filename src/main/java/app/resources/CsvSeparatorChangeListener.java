/*
 * Preference listener that saves a newly chosen CSV separator string to the default shared
 * preferences under csv_separator.
 */
package app.resources;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.ralbelix.diabetes.SettingsActivity;

public class CsvSeparatorChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity activity;

    public CsvSeparatorChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        final SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("csv_separator", (String) value);
        // commit writes synchronously, so the value is stored before the listener returns.
        // Returning true lets the preference keep the new value.
        editor.commit();
        return true;
    }
}
