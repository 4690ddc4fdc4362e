/*
 * Imports readings from a comma-separated export: it skips seven header lines and matches each
 * later line against LINE_PATTERN. Each match is inserted straight into the shared repository for
 * the current user, so the returned readings are already stored. Writing is unsupported.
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
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GlucoCheckExcellentFormat extends BaseDataFormat {

    /**
     * Group 1 is a dd-MM-yyyy date, group 2 a 12-hour time followed by an AM or PM marker, and
     * group 3 the digits that read parses as the glucose value.
     */
    public static final Pattern LINE_PATTERN =
            Pattern.compile("\\d+,(\\d\\d-\\d\\d-\\d\\d\\d\\d),(\\d\\d:\\d\\d\\s[PMAM]+),.+,(\\d+),*");

    public Context context;

    public GlucoCheckExcellentFormat(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getFormatId() {
        return "gluco_check_excellent";
    }

    @Override
    public void write(OutputStream out, List<Measurement> readings) {
        throw sneakyThrow(new IllegalAccessException());
    }

    @Override
    public List<Measurement> read(InputStream in) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // Skip the header lines
            for (int i = 0; i < 7; i++)
                bufferedReader.readLine();
            DebouncedRepository repo = DebouncedRepository.RepositoryHolder.INSTANCE;
            // Parse the readings
            ArrayList<Measurement> inserted = new ArrayList<>();
            String readLine;
            while ((readLine = bufferedReader.readLine()) != null) {
                Matcher matcher = LINE_PATTERN.matcher(readLine);

                if (!matcher.matches())
                    continue;

                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(matcher.group(1));
                Date time = new SimpleDateFormat("hh:mm a", Locale.US).parse(matcher.group(2));
                Calendar calendar = toCalendar(date);
                Calendar timeCalendar = toCalendar(time);
                // The parsed date's time part is midnight, so "08:30 PM" sets hour 20 and minute
                // 30 on that day.
                calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));

                Float value = Float.valueOf(matcher.group(3));
                Measurement insertedReading = repo.insertReading(value, calendar.getTimeInMillis(), 0,
                        "", Collections.<Tag>emptyList(), repo.getCurrentUser());

                inserted.add(insertedReading);
            }
            // A file where no line matched is rejected. Rows inserted before a later parse error
            // stay in the repository, since each insert happens as its line is read.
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
     * Throws any Throwable, checked ones included, without declaring it, because T is inferred as
     * RuntimeException at each call site. The RuntimeException return type lets callers write
     * throw sneakyThrow(...) so the compiler sees the method end there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
