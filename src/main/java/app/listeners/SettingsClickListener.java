/*
 * Each click on its preference starts a new FacebookPromptTask for the settings activity and
 * reports the click as handled.
 */
package app.listeners;

import android.preference.Preference;

import com.ralbelix.diabetes.SettingsActivity;

import backup.FacebookPromptTask;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;


    public SettingsClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        new FacebookPromptTask(activity).execute();
        return true;
    }
}
