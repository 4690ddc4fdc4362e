package app.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import app.export.DataStoreWrapper;
import app.model.reading.Sample;

/**
 * Class responsibility is handle operations about weight and glucose LEVEL unit
 */
public class UnitManager {

    public static final int SCROLLER_UNIT_MGDL = 0;
    public static final int SCROLLER_UNIT_MMOL = 1;

    /**
     * 100 mg/dl * 0.0555 = 5.55 mmol/l, and 5.55 * 18.0182 is about 100.0. The two factors are
     * close to inverse but not exact.
     */
    public static float mgdlToMmolFactor = (float) 0.0555;
    public static float mmolToMgdlFactor = (float) 18.0182;

    /** Saved unit taken from the default preferences
     * @param context used to reach the default preferences
     * @return null if nothing is found, else the user's choice
     */
    public static Integer loadScrollerUnit(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 marks "nothing saved", so it can never be returned as a unit.
        int unit = sp.getInt("SCROLLER_UNIT", -1);

        if (unit != -1)
            return unit;

        return null;
    }

    public static int loadWeightUnit(Context context) {
        // With nothing saved, the weight unit is kilograms.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("WEIGHT_UNIT", WEIGHT_UNIT_KILOGRAM);
    }

    public interface Listener {}

    public static final int WEIGHT_UNIT_KILOGRAM = 0;
    public static final int WEIGHT_UNIT_POUND = 1;

    /** Save selected user unit and convert the stored records to it
     * @param unit
     * @param context used to reach the default preferences
     */
    public static void saveScrollerUnit(int unit, Context context){
        Log.i("UnitManager", "Attempt to save unit " + unit);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int oldUnit = preferences.getInt("SCROLLER_UNIT", -1);

        // Saving the unit that is already stored does nothing, so records are not converted twice.
        if (unit != oldUnit) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt("SCROLLER_UNIT", unit);
            // The new unit is committed before any record is converted.
            editor.commit();

            Log.i("UnitManager", "Succesfull attempt to save unit " + unit);

            DataStoreWrapper dataStore = DataStoreWrapper.getInstance();

            switch (unit) {
                case SCROLLER_UNIT_MGDL:
                    for (Sample s : dataStore.getAllRecords()) {
                        // The result is rounded to the nearest whole mg/dl: 5.55 * 18.0182 = 99.999 is stored as 100.
                        s.weight = (int) Math.round(s.weight * mmolToMgdlFactor);
                        dataStore.database.update(s);

                        // Listeners are notified after every record and once more after the loop.
                        dataStore.notifyListeners();
                    }
                    break;
                case SCROLLER_UNIT_MMOL:
                    for (Sample s : dataStore.getAllRecords()) {
                        s.weight = (int) s.weight * mgdlToMmolFactor;
                        dataStore.database.update(s);

                        dataStore.notifyListeners();
                    }
                    break;
            }
            dataStore.notifyListeners();
        }
    }

    /**
     * Any unknown id is labelled "kg".
     */
    public static String unitLabel(int unitId) {
        switch (unitId) {
            case WEIGHT_UNIT_POUND:
                return "lbs";
            case WEIGHT_UNIT_KILOGRAM:
            default:
                return "kg";
        }
    }
}
