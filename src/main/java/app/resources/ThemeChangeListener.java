/*
 * Preference listener that saves a chosen theme number and restarts into MainActivity so the new
 * theme takes effect. The value arrives as a numeric string.
 */
package app.resources;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.ralbelix.diabetes.MainActivity;
import com.ralbelix.diabetes.SettingsActivity;

public class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity activity;

    public ThemeChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Parsing comes first, so a non-numeric value throws before anything is saved.
        final Integer theme = Integer.valueOf((String) value);

        final SettingsActivity activityContext = this.activity;

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activityContext).edit();
        // The theme is stored as an int under THEME, so readers must use getInt.
        editor.putInt("THEME", theme);
        editor.commit();

        // restart the app so the new theme is applied
        SettingsActivity settings = this.activity;
        // Passing 0, 0 turns off the transition animation. The call is repeated after finish so
        // the switch to the new activity is also unanimated.
        settings.overridePendingTransition(0, 0);
        settings.finish();
        Intent mStartActivity = new Intent(settings, MainActivity.class);
        settings.overridePendingTransition(0, 0);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TOP removes any activities above an existing MainActivity, and NEW_TASK lets the
        // activity start as a task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        settings.startActivity(mStartActivity);
        // True is returned even though this activity has already been asked to finish.
        return true;
    }
}
