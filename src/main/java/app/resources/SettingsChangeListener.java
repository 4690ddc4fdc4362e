/*
 * Listens for preference changes in SettingsActivity and answers each one by scheduling a
 * RestartRunnable for that activity.
 */
package app.resources;

import android.os.Handler;
import android.preference.Preference;

import app.theme.RestartRunnable;

import com.ralbelix.diabetes.SettingsActivity;

public class SettingsChangeListener implements Preference.OnPreferenceChangeListener {

    public final SettingsActivity activity;

    public SettingsChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        RestartRunnable runnable = new RestartRunnable(activity);

        int DELAY_MILLIS = 100;
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // about 100 ms after the change is accepted.
        new Handler().postDelayed(runnable, DELAY_MILLIS);
        // Returning true lets the preference store the new value before the delayed runnable runs.
        return true;
    }
}
