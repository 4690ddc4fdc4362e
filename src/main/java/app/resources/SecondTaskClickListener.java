/*
 * Click handler that builds a new EraseDataAction for the settings activity on each click and
 * executes it.
 */
package app.resources;

import android.preference.Preference;

import b.a.a.dataactions.EraseDataAction;

import com.ralbelix.diabetes.SettingsActivity;

public class SecondTaskClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public SecondTaskClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        EraseDataAction action = new EraseDataAction(this.activity);
        action.execute();
        return true;
    }
}
