/*
 * Holds one reminder: an id, a time of day, a seven-bit weekday mask, a description, an enabled
 * flag and a creation time. A Weekday enum ties each day to its Calendar constant and to a
 * localized name. getDays expands the mask into weekdays, which AlarmScheduler and
 * ReminderListAdapter read.
 */
package app.reminder;

import android.content.Context;

import com.ralbelix.diabetes.R;

import java.util.ArrayList;
import java.util.Calendar;

public final class Reminder {

    /**
     * Declaration order matters. Ordinal i is bit i of daysMask, so SUNDAY is bit 0 and SATURDAY
     * is bit 6, and getName tests the ordinal.
     */
    public enum Weekday {
        SUNDAY(Calendar.SUNDAY),
        MONDAY(Calendar.MONDAY),
        TUESDAY(Calendar.TUESDAY),
        WEDNESDAY(Calendar.WEDNESDAY),
        THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY),
        SATURDAY(Calendar.SATURDAY);

        public final int dayNumber;

        Weekday(int i) {
            this.dayNumber = i;
        }

        public final String getShortName(Context context) {
            final String name = getName(context);
            // Keeps at most the first three characters; a shorter name is returned whole.
            return name.substring(0, Math.min(name.length(), 3));
        }

        public final String getName(Context context) {
			if (ordinal() == 1) {
				return context.getString(R.string.day_Mon);
			}
			if (ordinal() == 2) {
				return context.getString(R.string.day_Tue);
			}
			if (ordinal() == 3) {
				return context.getString(R.string.day_Wed);
			}
			if (ordinal() == 4) {
				return context.getString(R.string.day_Thu);
			}
			if (ordinal() == 5) {
				return context.getString(R.string.day_Fri);
			}
			if (ordinal() == 6) {
				return context.getString(R.string.day_Sat);
			}
			// Ordinal 0, SUNDAY, falls through to here.
			return context.getString(R.string.day_Sun);
        }

    }

    public long    id;

    /**
     * Only the time of day is used!
     */
    public long    timeMillis;

    /**
     * A set bit i means Weekday.values()[i] is chosen; getDays ignores bits above 6.
     */
    public int     daysMask;

    public String  description;

    public boolean enabled;

    public long    createdAt;

    // ======================================================================

    public Reminder() {

    }

    public Reminder(long id, long createdAt, long timeMillis, int daysMask, String description, boolean enabled) {
        this.id = id;
        this.timeMillis = timeMillis;
        this.daysMask = daysMask;
        this.description = description;
        this.enabled = enabled;
        this.createdAt = createdAt;
    }

    public final ArrayList<Weekday> getDays() {
        ArrayList<Weekday> result = new ArrayList<>();
        for (int i = 0; i <= 6; i++) {
            // Example: mask 34 (binary 0100010) sets bits 1 and 5, giving MONDAY then FRIDAY.
            if ((this.daysMask & 1 << i) != 0) {
                result.add(Weekday.values()[i]);
            }
        }
        return result;
    }
}
