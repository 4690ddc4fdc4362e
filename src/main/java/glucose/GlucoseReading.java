package glucose;

import java.util.Calendar;

/**
 * One record of a glucose meter: its sequence number, its time and its concentration in the unit
 * the meter sent.
 */
public final class GlucoseReading {
    public static final int UNIT_KG_PER_L = 0;
    public static final int UNIT_MOL_PER_L = 1;

    public int sequenceNumber;
    public Calendar time;
    public float concentration;
    public int unit;
}
