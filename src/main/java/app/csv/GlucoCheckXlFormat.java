/*
 * Imports readings from a UTF-16 export whose cells are written as ="..." and separated by
 * whitespace. It skips one header line and matches each later line against LINE_PATTERN. For each
 * match it creates a tag from the last quoted cell and inserts the reading with that tag for the
 * current user straight into the shared repository. Writing is unsupported.
 */
package app.csv;

import android.content.Context;

import app.tags.Tag;
import app.units.UnitManager;
import data.Measurement;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GlucoCheckXlFormat extends BaseDataFormat {

    /**
     * Group 1 is an unused first cell, group 2 a yyyy/MM/dd date, group 3 an HH:mm time, group 4
     * the value digits and group 5 the tag text. A line whose value cell is 120 mg/dL and whose
     * last quoted cell is ="Before meal" yields value 120 and a tag named Before meal.
     */
    public static final Pattern LINE_PATTERN =
            Pattern.compile("=\"(.+)\"\\s+=\"(\\d\\d\\d\\d/\\d\\d/\\d\\d)\"\\s+=\"(\\d\\d:\\d\\d)\"[\\s]+([0-9]+).+=\"(.+)\"\\s+.+");

    public Context context;

    public GlucoCheckXlFormat(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getFormatId() {
        return "gluco_check_xl";
    }

    @Override
    public void write(OutputStream out, List<Measurement> readings) {
        throw sneakyThrow(new IllegalAccessException());
    }

    @Override
    public List<Measurement> read(InputStream in) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-16"));
            // Skip the header line
            String readLine;
            bufferedReader.readLine();
            DebouncedRepository repo = DebouncedRepository.RepositoryHolder.INSTANCE;
            // Parse the readings
            ArrayList<Measurement> inserted = new ArrayList<>();
            while ((readLine = bufferedReader.readLine()) != null) {
                Matcher matcher = LINE_PATTERN.matcher(readLine);

                if (!matcher.matches())
                    continue;

                Date date = new SimpleDateFormat("yyyy/MM/dd").parse(matcher.group(2));
                Date time = new SimpleDateFormat("HH:mm").parse(matcher.group(3));
                Calendar calendar = toCalendar(date);
                Calendar timeCalendar = toCalendar(time);
                // The parsed date's time part is midnight, so "14:05" sets hour 14 and minute 5 on
                // that day.
                calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));

                Float value = Float.valueOf(matcher.group(4));
                // createTag runs once per matched line and blocks until the tag exists. The
                // reading is then inserted with that single tag and secondary value 0.
                Tag fakeTag = (Tag) repo.createTag(matcher.group(5)).blockingGet();
                Measurement insertedReading = repo.insertReading(value, calendar.getTimeInMillis(), 0,
                        "", Collections.singletonList(fakeTag), repo.getCurrentUser());

                inserted.add(insertedReading);
            }
            // No matched line means the file is rejected. Rows inserted before a later parse error
            // remain stored.
            if (inserted.isEmpty()) {
                throw new Exception("Unknown format");
            }

            UnitManager.saveScrollerUnit(0, context);

            return inserted;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * This rethrow helper works as in GlucoCheckExcellentFormat, so undeclared checked exceptions
     * leave read and write unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
