/*
 * Click handler that shows a single-choice dialog of kg and lbs with the saved weight unit
 * preselected. A tap goes to WeightUnitSelectListener, together with an empty unit listener.
 */
package app.resources;

import android.preference.Preference;

import app.unit.UnitManager;
import app.unit.WeightUnitSelectListener;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.SettingsActivity;

public class WeightUnitClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity activity;

    public WeightUnitClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final SettingsActivity activity = this.activity;
        UnitManager.UnitListener listener = new UnitManager.UnitListener() {
        };

        i.b.k.j_2.a unitChoiceDialog;
        int whichIsOn;

        unitChoiceDialog = new i.b.k.j_2.a(activity);
        CharSequence[] weightUnits = {"kg", "lbs"};
        // The loaded unit is used as the checked index, so 0 selects kg and 1 selects lbs,
        // following the array order.
        whichIsOn = UnitManager.loadWeightUnit(activity);
        unitChoiceDialog.a(R.string.weight_title);
        unitChoiceDialog.a.s = weightUnits;
        unitChoiceDialog.a.u = new WeightUnitSelectListener(activity, listener);
        unitChoiceDialog.a.B = whichIsOn;
        unitChoiceDialog.a.A = true;
        unitChoiceDialog.a.o = false;
        unitChoiceDialog.a().show();


        return true;
    }
}
