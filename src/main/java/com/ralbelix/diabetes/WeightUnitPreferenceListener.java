/*
 * Opens a single-choice kg/lbs dialog when the weight unit preference is clicked, preselecting the
 * stored unit, and leaves the choice to WeightUnitListener.
 */
package com.ralbelix.diabetes;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import app.units.WeightUnitListener;

public final class WeightUnitPreferenceListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity settingsActivity;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        WeightUnitCallback callback = new WeightUnitCallback();

        WeightUnitListener listener = new WeightUnitListener(settingsActivity, callback);
        CharSequence[] list = {"kg", "lbs"};
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settingsActivity);
        // The stored index follows the list order, 0 for kg and 1 for lbs; with no stored value it
        // falls back to kg.
        int checked = prefs.getInt("WEIGHT_UNIT", 0);

        new AlertDialog.Builder(settingsActivity)
                .setTitle(R.string.weight_title)
                .setSingleChoiceItems(list, checked, listener)
                .setCancelable(false)
                .show();
        // Returning true marks the click as handled.
        return true;
    }

    public WeightUnitPreferenceListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
