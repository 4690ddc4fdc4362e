package app.csv;

import android.content.Context;

import com.ralbelix.diabetes.R;

import data.Measurement;

import java.util.Calendar;
import java.util.Date;

/**
 * This class serves as base for reading data files, saving data files
 * it also contains some helpful methods for other files
 */

public abstract class BaseDataFormat implements DataFormat<Measurement> {

    public BaseDataFormat(Context context) {
        context.getString(R.string.message_FILE_IS_CORRUPTED);
    }

    /**
     * Returns a Calendar in the default time zone at date's instant. Hour and minute are re-set
     * from a second Calendar built from the same date.
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
        return calendar;
    }
}
