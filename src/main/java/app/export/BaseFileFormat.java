/*
 * Base for the import formats, giving them toCalendar to turn a parsed Date into a Calendar for
 * time-of-day arithmetic.
 */
package app.export;

import android.content.Context;

import app.model.reading.Sample;

import com.ralbelix.diabetes.R;

import java.util.Calendar;
import java.util.Date;

public abstract class BaseFileFormat implements FileFormat<Sample> {

    public BaseFileFormat(Context context) {
        context.getString(R.string.message_FILE_IS_CORRUPTED);
    }

    /**
     * The result holds the same instant as date in the default time zone; a null date fails in
     * setTime.
     */
    public Calendar toCalendar(Date date) {
        Calendar timeRes = Calendar.getInstance();
        timeRes.setTime(date);
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTime(date);
        timeRes.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
        timeRes.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
        return timeRes;
    }

}
