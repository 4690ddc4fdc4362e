/*
 * Click handler that marks the settings as changed and then shows the unit choice dialog.
 */
package app.resources;

import android.preference.Preference;

import app.unit.UnitChoiceDialog;

import com.ralbelix.diabetes.SettingsActivity;

public class ResetClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public ResetClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity activity = this.activity;
        SettingsActivity.markSettingsChanged(activity);
        new UnitChoiceDialog(activity).showUnitChoice();
        // Returning true reports the click as handled.
        return true;
    }
}
