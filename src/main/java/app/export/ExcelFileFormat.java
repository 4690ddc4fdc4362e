/*
 * Imports readings from a UTF-16 text export whose cells are written as ="...". After one header
 * line, each matching line becomes a Sample for the current user, tagged with the line's last
 * quoted cell and stored through DataStoreWrapper. Writing is not supported and always throws.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Lombok;

public class ExcelFileFormat extends BaseFileFormat {
    /**
     * Group 2 is a yyyy/MM/dd date, group 3 a 24-hour HH:mm time, group 4 the whole-number reading
     * and group 5 the last quoted cell; e.g. ="x"  ="2020/03/05"  ="14:30"  120 mg/dL  ="Lunch"  y
     * gives 14:30 on that date, 120 and Lunch.
     */
    public static final Pattern linePattern = Pattern.compile("=\"(.+)\"\\s+=\"(\\d\\d\\d\\d/\\d\\d/\\d\\d)\"\\s+=\"(\\d\\d:\\d\\d)\"[\\s]+([0-9]+).+=\"(.+)\"\\s+.+");
    public Context context;

    public ExcelFileFormat(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public List<Sample> read(FileInputStream fis) {
        BufferedReader bis = null;
        try {
            bis = new BufferedReader(new InputStreamReader(fis, "UTF-16"));


            // The first line is read and discarded as a header.
            String line = bis.readLine();
            DataStoreWrapper dataStore = DataStoreWrapper.getInstance();
            List<Sample> destList = new ArrayList<Sample>();
            while ((line = bis.readLine()) != null) {

                Matcher m = linePattern.matcher(line);
                if (m.matches()) {
                    SimpleDateFormat fd = new SimpleDateFormat("yyyy/MM/dd");
                    Date date = fd.parse(m.group(2));
                    SimpleDateFormat fh = new SimpleDateFormat("HH:mm");
                    // The parsed time of day is applied to the date.
                    Calendar time = toCalendar(fh.parse(m.group(3)));
                    Calendar dateTime = toCalendar(date);
                    // Only hour and minute come from the parsed time; seconds come from the parsed
                    // date, which are zero.
                    dateTime.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                    dateTime.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                    Float value = Float.valueOf(m.group(4));
                    // Each matched line makes its own createTag call with group 5 and stores its
                    // record at once, so records stored before a later parse error stay stored.
                    Tag meal = dataStore.createTag(m.group(5)).a();
                    destList.add(dataStore.addRecord(value, dateTime.getTimeInMillis(), 0, "", Collections.singletonList(meal), dataStore.getUser()));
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
        return "gluco_check_xl";
    }
}
