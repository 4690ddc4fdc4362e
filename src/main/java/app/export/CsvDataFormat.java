/*
 * Serializes glucose samples to a separator-delimited text file and parses such files back into
 * samples. write emits a unit line "glucoseUnit;<unit>", a localized header row, then one row per
 * sample: timestamp, glucose, description, tags joined by " # ", and weight. Free text passes
 * through escape so it cannot break the column layout. read reverses this: it stores the unit from
 * the first line, skips the header, rebuilds each sample from its row, and turns parse failures
 * into the localized corrupted-file message. The separator comes from the "csv_separator"
 * preference and defaults to a comma.
 */
package app.export;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.tags.Tag;
import app.model.reading.Sample;
import app.unit.UnitManager;

import com.ralbelix.diabetes.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class CsvDataFormat implements FileFormat<Sample> {

    /**
     * These localized error texts are static, so every instance shares them. Each constructor call
     * reloads them from its context, and read throws them as exception messages.
     */
    public static String emptyMessage;
    public static String corruptedMessage;
    public static String unavailableMessage;
    public Context context;

    public CsvDataFormat(Context context) {
        this.context = context;

        emptyMessage = context.getString(R.string.message_FILE_IS_EMPTY);
        corruptedMessage = context.getString(R.string.message_FILE_IS_CORRUPTED);
        unavailableMessage = context.getString(R.string.message_FILE_IS_CURRENTLY_UNAVAILABLE);
    }

    @Override
    public void write(FileOutputStream os, List<Sample> data) throws IOException {
        String csvSeparator = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "csv_separator", ",");

        StringBuilder sbData = new StringBuilder();
        String glucose = context.getString(R.string.glucose);
        String descr = context.getString(R.string.description_label);
        String time = context.getString(R.string.date_label);
        String tagsLabels = context.getString(R.string.tags);
        String weight = context.getString(R.string.weight);

        // read parses the part after ";" as an Integer and saves it as the scroller unit, so this
        // value must stay an integer string to round-trip.
        sbData.append("glucoseUnit;" + (UnitManager.loadScrollerUnit(context)).toString() + "\n");

        String headers = time + csvSeparator + glucose + csvSeparator + descr +
                csvSeparator + tagsLabels + csvSeparator + weight + "\n";

        sbData.append(headers);

        // The stamp always has 19 characters. read relies on this width and takes the separator
        // from the character at index 19.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar timePoint = Calendar.getInstance();

        for (Sample record : data) {
            StringBuilder tagLabelsBuf = new StringBuilder();
            // One Calendar is reused for all rows. Formatting uses the default time zone, which
            // matches the Calendar that read builds.
            timePoint.setTimeInMillis(record.timestamp);
            for (Tag tag : record.tags) {
                // Each tag is followed by " # ", so the column ends with a trailing delimiter;
                // read splits on " # " and drops the empty pieces.
                tagLabelsBuf.append(escape(tag.name) + " # ");
            }
            String newData = dateFormat.format(timePoint.getTime())
                    + csvSeparator
                    + record.glucose
                    + csvSeparator
                    + escape(record.description)
                    + csvSeparator
                    + tagLabelsBuf.toString()
                    + csvSeparator + record.weight + "\n";

            sbData.append(newData);
        }

        // getBytes uses the platform default charset, which is the same charset InputStreamReader
        // uses in read.
        os.write(sbData.toString().getBytes());
        os.flush();
    }

    // Removes every occurrence of the configured separator from the text, and turns line breaks
    // into spaces so that text cannot start a row
    public final String escape(String elem) {
        String separator = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "csv_separator", ",");
        String escaped = elem;

        // Each pass cuts the character at the first match. For example, with "," the text "a,b,c"
        // becomes "ab,c" and then "abc", and the loop ends when indexOf returns -1.
        int pos = 0;
        while (true) {
            pos = escaped.indexOf(separator);
            if (pos == -1) break;
            String part1 = escaped.substring(0, pos);
            String part2 = escaped.substring(pos + 1, escaped.length());
            escaped = part1 + part2;
        }
        // Line breaks become spaces because readLine in read would otherwise split one record
        // across two rows.
        return escaped.replaceAll("[\r\n]", " ");
    }

    @Override
    public List<Sample> read(FileInputStream is) throws IOException {
        ArrayList<Sample> data = new ArrayList<>();
        BufferedReader br = null;
        // This becomes true only once a data row is reached, so an empty file, or one holding only
        // the unit and header lines, is reported as empty.
        boolean atBottom = false;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            String line = br.readLine();
            //if the 1st read line is not null - it may be a glucoseScrollerUnit information
            if (line != null) {
                // If the value after ";" is not an integer, it is rethrown with the corrupted-file
                // message.
                try {
                    Integer newUnit = Integer.valueOf(line.split(";")[1]);
                    UnitManager.saveScrollerUnit(newUnit, context);
                } catch (NumberFormatException e) {
                    throw new NumberFormatException(corruptedMessage);
                }
            }

            // This flag makes the loop skip the header row that write puts after the unit line.
            boolean first = true;
            while ((line = br.readLine()) != null) {
                //skip 1st line - it contains names of the data types
                if (first) {
                    first = false;
                    continue;
                }
                atBottom = true;
                Sample sr = new Sample();

                // This matches a date followed by any number of two-digit groups with optional
                // colons. If a line has several matches, the first one wins.
                Pattern pattern = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d ((\\d\\d):?)*");
                Matcher matcher = pattern.matcher(line);

                Integer year = null;
                Integer month = null;
                Integer day = null;
                Integer hour = null;
                Integer min = null;
                Integer sec = null;

                // Field positions assume the yyyy-MM-dd HH:mm:ss layout. A match of only the date
                // and a space is 11 characters long, so hour, minute and second stay 0. A length
                // of 13 adds the hour from indices 11-13, 16 adds minutes from 14-16, and 19 adds
                // seconds from 17-19.
                if (matcher.find()) {
                    String dateCandidate = matcher.group();
                    year = Integer.valueOf(dateCandidate.substring(0, 4));
                    month = Integer.valueOf(dateCandidate.substring(5, 7));
                    day = Integer.valueOf(dateCandidate.substring(8, 10));
                    hour = 0;
                    min = 0;
                    sec = 0;

                    if (dateCandidate.length() > 11) {
                        hour = Integer.valueOf(dateCandidate.substring(11, 13));
                    }
                    if (dateCandidate.length() > 14) {
                        min = Integer.valueOf(dateCandidate.substring(14, 16));
                    }
                    if (dateCandidate.length() > 17) {
                        sec = Integer.valueOf(dateCandidate.substring(17, 19));
                    }
                }

                // The values stay null only when no date matched. This IOException is caught below
                // and rethrown with the corrupted-file message.
                if (year == null || month == null || day == null || hour == null || min == null
                        || sec == null) {
                    throw new IOException("Incorrect Date format");
                }

                //glucose value follows the date column
                String[] tokens = line.split(line.substring(19, 20));
                // The separator is the character at index 19, right after a full stamp, and split
                // treats it as a regular expression. tokens[0] is the stamp and tokens[1] the
                // glucose value; a non-numeric value ends as the corrupted-file message.
                Float glucose = Float.valueOf(tokens[1]);

                String description = "";
                if (tokens.length >= 3) {
                    description = tokens[2];
                }

                Float weight = 0f;
                if (tokens.length >= 4) {
                    // Tags are set only when the tags column exists; otherwise sr.tags keeps the
                    // value Sample gives it.
                    ArrayList<Tag> tags = new ArrayList<>();
                    String[] tagStrings = tokens[3].split(" # ");
                    for (String tag : tagStrings) {
                        if (!TextUtils.isEmpty(tag)) {
                            tags.add(new Tag(0L, tag));
                        }
                    }
                    sr.tags = tags;
                }
                //the weight column is optional
                if (tokens.length >= 5) {
                    // Without a weight column the weight stays 0.
                    weight = Float.valueOf(tokens[4]);
                }

                // The Calendar starts at the current instant in the default time zone, then every
                // field down to milliseconds is overwritten. MONTH is zero-based, hence month - 1.
                Calendar timePoint = Calendar.getInstance();
                timePoint.set(Calendar.YEAR, year);
                timePoint.set(Calendar.MONTH, month - 1);
                timePoint.set(Calendar.DAY_OF_MONTH, day);
                timePoint.set(Calendar.HOUR_OF_DAY, hour);
                timePoint.set(Calendar.MINUTE, min);
                timePoint.set(Calendar.SECOND, sec);
                timePoint.set(Calendar.MILLISECOND, 0);
                sr.timestamp = timePoint.getTimeInMillis();

                sr.glucose = glucose;
                sr.description = description;
                sr.weight = weight;
                data.add(new Sample(sr));
            }
        } catch (FileNotFoundException e) {
            throw new FileNotFoundException(unavailableMessage);
        } catch (IOException e) {
            throw new IOException(corruptedMessage);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(corruptedMessage);
        }

        // This runs after the try, so an empty file is reported with the empty-file message rather
        // than as corrupted.
        if (!atBottom) {
            throw new IOException(emptyMessage);
        }
        return data;
    }

    @Override
    public String getFormatId() {
        return "csv";
    }
}
