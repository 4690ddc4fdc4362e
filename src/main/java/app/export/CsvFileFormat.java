/*
 * Imports readings from a comma-separated text file. After a fixed header is skipped, each line
 * that matches linePattern becomes a Sample, stored for the current user through DataStoreWrapper,
 * and the stored Samples are returned. Writing is not supported and always throws.
 */
package app.export;

import android.content.Context;

import app.model.reading.Sample;
import app.tags.Tag;
import app.unit.UnitManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Lombok;

public class CsvFileFormat extends BaseFileFormat {
    /**
     * Group 1 is a dd-MM-yyyy date, group 2 a 12-hour time with its AM/PM letters and group 3 the
     * last digit run after a comma; e.g. "1,05-03-2020,08:15 AM,x,120," gives "05-03-2020", "08:15
     * AM" and 120.
     */
    public static final Pattern linePattern = Pattern.compile("\\d+,(\\d\\d-\\d\\d-\\d\\d\\d\\d),(\\d\\d:\\d\\d\\s[PMAM]+),.+,(\\d+),*");
    public Context context;

    public CsvFileFormat(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public List<Sample> read(FileInputStream fis) {
        BufferedReader bis = null;
        try {
            bis = new BufferedReader(new InputStreamReader(fis, "UTF-8"));


            // The first seven lines are read and discarded as header, whatever they contain.
            for (int i = 0; i < 7; ++i) {
                bis.readLine();
            }
            DataStoreWrapper dataStore = DataStoreWrapper.getInstance();
            List<Sample> destList = new ArrayList<Sample>();
            String line;
            while ((line = bis.readLine()) != null) {

                Matcher m = linePattern.matcher(line);
                if (m.matches()) {
                    SimpleDateFormat fd = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = fd.parse(m.group(1));
                    // Locale.US makes the AM/PM marker parse as English text, so "08:15 PM" gives
                    // HOUR_OF_DAY 20 and MINUTE 15.
                    SimpleDateFormat fh = new SimpleDateFormat("hh:mm a", Locale.US);
                    // The parsed time of day is applied to the parsed date.
                    Date time = fh.parse(m.group(2));
                    Calendar dateTime = toCalendar(date);
                    Calendar timeCal = toCalendar(time);
                    dateTime.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
                    dateTime.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
                    // Each record is stored as soon as its line matches, with fbc 0, empty notes
                    // and no tags, so records stored before a later parse error stay stored.
                    destList.add(dataStore.addRecord(Float.valueOf(m.group(3)), dateTime.getTimeInMillis(), 0, "", Collections.<Tag>emptyList(), dataStore.getUser()));
                }
            }
            if (destList.isEmpty()) {
                throw new Exception("Unknown format");
            }
            UnitManager.saveScrollerUnit(0, context);
            return destList;
        } catch (Exception e) {
            throw Lombok.sneakyThrow(e);
        }

    }

    @Override
    public void write(FileOutputStream growl, List<Sample> first_name) {

        throw Lombok.sneakyThrow(new IllegalAccessException());

    }

    public String getFormatId() {
        return "gluco_check_excellent";
    }
}
