/*
 * Handles a pick in the weight unit dialog by storing the item index under "WEIGHT_UNIT". It then
 * schedules a repository flush when a callback was given, and closes the dialog.
 */
package app.units;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.csv.DebouncedRepository;

import com.ralbelix.diabetes.SettingsActivity;
import com.ralbelix.diabetes.WeightUnitCallback;

public final class WeightUnitListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final UnitManager.UnitChangeCallback callback;

    public WeightUnitListener(SettingsActivity settingsActivity,
                              WeightUnitCallback weightUnitCallback) {
        this.context = settingsActivity;
        this.callback = weightUnitCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The raw item index is stored, so its meaning depends on the order of the dialog's items.
        editor.putInt("WEIGHT_UNIT", which);
        editor.commit();
        if (callback != null) {
            // The callback only gates the flush; none of its methods is called.
            DebouncedRepository.RepositoryHolder.INSTANCE.scheduleFlush();
        }
        dialog.dismiss();
    }
}
