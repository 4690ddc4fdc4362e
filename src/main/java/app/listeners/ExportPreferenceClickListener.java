/*
 * Each click on the preference starts a new SettingsTask created with code 7 and the settings
 * activity, then reports the click as handled.
 */
package app.listeners;

import android.preference.Preference;

import com.ralbelix.diabetes.SettingsActivity;

import tasks.SettingsTask;

public final class ExportPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity activity;

    public ExportPreferenceClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        new SettingsTask(7, activity).execute();
        return true;
    }
}
