package util;

import android.content.Context;

import app.units.UnitManager;
import glucose.GlucoseReading;

/**
 * Values of meter records as the app keeps readings.
 */
public final class Values {

    /**
     * The record's concentration in the chosen unit: whole mg/dL (from kg/L times 100000), or
     * mmol/L to one decimal (from mol/L times 1000); mg/dL and mmol/L convert with the factors
     * UnitManager uses.
     */
    public static float convertValue(GlucoseReading record, Context context) {
        boolean molar = record.unit == GlucoseReading.UNIT_MOL_PER_L;
        Integer unit = UnitManager.getSavedScrollerUnit(context);
        if (unit != null && unit == UnitManager.MMOL) {
            float mmol = molar ? record.concentration * 1000f : record.concentration * 100000f * 0.0555f;
            return Math.round(mmol * 10f) / 10f;
        }
        return Math.round(molar ? record.concentration * 1000f * 18.0182f : record.concentration * 100000f);
    }
}
