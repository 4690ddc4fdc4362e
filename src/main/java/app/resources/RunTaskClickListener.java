/*
 * Click handler that builds a new link action bound to the settings activity on each click,
 * executes it, and reports the click as handled.
 */
package app.resources;

import android.preference.Preference;

import b.a.a.dataactions.FacebookLinkAction;

import com.ralbelix.diabetes.SettingsActivity;

public class RunTaskClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public RunTaskClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FacebookLinkAction facebookLinkAction = new FacebookLinkAction(this.activity);
        facebookLinkAction.execute();
        return true;
    }
}
