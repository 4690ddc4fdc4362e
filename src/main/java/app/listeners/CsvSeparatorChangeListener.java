/*
 * Saves each new CSV separator choice into the default shared preferences under the key
 * "csv_separator".
 */
package app.listeners;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.ralbelix.diabetes.SettingsActivity;

public final class CsvSeparatorChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity activity;

    public CsvSeparatorChangeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object value) {
        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The new value must be a String, or this cast throws ClassCastException.
        edit.putString("csv_separator", (String)value);
        // commit writes synchronously; returning true then lets the Preference accept and store
        // the change itself.
        edit.commit();
        return true;
    }

}
