/*
 * Opens a new UnitSelectionDialog over the settings activity on each preference click.
 */
package app.listeners;

import android.preference.Preference;

import com.ralbelix.diabetes.SettingsActivity;

import java.util.Objects;

import app.units.UnitSelectionDialog;

public final class ShowDialogPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity activity;

    public ShowDialogPreferenceListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // If the listener was given a null activity, requireNonNull throws NullPointerException
        // before the dialog is built.
        new UnitSelectionDialog(
                Objects.requireNonNull(activity)).show();
        return true;
    }
}
