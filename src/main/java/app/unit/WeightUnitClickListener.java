/*
 * Stores the index of the tapped weight unit under WEIGHT_UNIT and closes the dialog. The data
 * store listeners are notified only when a listener object was supplied.
 */
package app.unit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.export.DataStoreWrapper;

public final class WeightUnitClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final UnitManager.Listener listener;

    /**
     * @param context - used to reach the default preferences
     * @param listener to inform about change
     */
    public WeightUnitClickListener(Context context, UnitManager.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The index is stored as is, so item 0 must be kilograms and item 1 pounds to match
        // WEIGHT_UNIT_KILOGRAM and WEIGHT_UNIT_POUND.
        editor.putInt("WEIGHT_UNIT", which);
        editor.commit();
        // The listener is only checked for presence; the data store listeners are notified instead
        // of it.
        if (listener != null) {
            DataStoreWrapper.getInstance().notifyListeners();
        }

        // The dialog is dismissed whether or not a listener exists.
        dialog.dismiss();
    }
}
