/*
 * Preference listener that stores the chosen trend algorithm as an int under key_trend_algorithm
 * and then asks the debounced repository to flush.
 */
package app.resources;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import app.csv.DebouncedRepository;

import com.ralbelix.diabetes.SettingsActivity;

public class TrendAlgorithmChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity activity;

    public TrendAlgorithmChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        SharedPreferences sharedPref =
                PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
        final SharedPreferences.Editor editor = sharedPref.edit();
        // A non-numeric string throws NumberFormatException before anything is written.
        editor.putInt("key_trend_algorithm", Integer.valueOf((String) value));
        // commit is synchronous, so the new value is saved before the flush is scheduled.
        editor.commit();
        // The store's listeners are notified after commit, so they read the new algorithm.
        DebouncedRepository.RepositoryHolder.INSTANCE.scheduleFlush();
        return true;
    }
}
