/*
 * Opens the store page named by the google_play_url string resource through OpenUrlTask whenever
 * the preference is clicked, using the settings activity as the context that starts it.
 */
package app.listeners;

import android.preference.Preference;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

import app.util.OpenUrlTask;

/**
 * Opens the maker's page of apps in the store.
 */
public final class MoreAppsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity activity;

    public MoreAppsPreferenceListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        new OpenUrlTask(activity, activity.getString(R.string.google_play_url)).execute();
        // Returning true tells the preference framework that the click was handled.
        return true;
    }
}
