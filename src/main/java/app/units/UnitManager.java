/*
 * Stores the chosen glucose unit under "SCROLLER_UNIT" in the default shared preferences. On a
 * real change, each repository reading is walked through with its glucose value converted to the
 * new unit, and one flush is scheduled at the end.
 */
package app.units;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.csv.DebouncedRepository;
import data.Measurement;

public final class UnitManager {

    public static final int MGDL = 0;
    public static final int MMOL = 1;

    public static Integer getSavedScrollerUnit(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int unit = prefs.getInt("SCROLLER_UNIT", -1);
        // -1 marks that no unit has been saved and is returned as null, which UnitPickerPresenter
        // takes as a cue to ask the user.
        return unit != -1 ? unit : null;
    }

    public static void saveScrollerUnit(int unit, Context context) {
        Log.i("UnitManager", "Attempt to save unit " + unit);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int u = prefs.getInt("SCROLLER_UNIT", -1);
        // Saving the unit already stored changes nothing, so readings are not converted twice.
        if (unit != u) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("SCROLLER_UNIT", unit);
            // commit writes synchronously, so the new unit is stored before any reading is
            // touched.
            editor.commit();
            Log.i("UnitManager", "Succesfull attempt to save unit " + unit);
            DebouncedRepository pr  = DebouncedRepository.RepositoryHolder.INSTANCE;
            switch (unit) {
                case MGDL:
                    for (Measurement measurement : pr.getReadings()) {
                        // mmol/L to mg/dL, rounded to whole mg/dL: 5.55 gives 99.999 and stores 100.
                        measurement.glucose = Math.round(measurement.glucose * 18.0182f);
                        pr.deleteReading(measurement);
                    }
                    break;
                case MMOL:
                    for (Measurement measurement : pr.getReadings()) {
                        measurement.glucose = ((int) measurement.glucose * 0.0555f);
                        pr.deleteReading(measurement);
                    }
                    break;
            }
            // One flush is scheduled after all readings have been processed, not one per reading.
            pr.scheduleFlush();
        }
    }

    public interface UnitChangeCallback {

    }
}
