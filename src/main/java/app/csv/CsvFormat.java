package app.csv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.tags.Tag;
import app.units.UnitManager;
import com.ralbelix.diabetes.R;
import data.Measurement;

import lombok.SneakyThrows;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * CSV file format
 */

@SuppressLint("SimpleDateFormat")
public final class CsvFormat implements DataFormat<Measurement> {

	/**
	 * These messages are static and each new CsvFormat overwrites them with strings from its own
	 * context.
	 */
	public static String emptyMessage;
	public static String corruptedMessage;
	public static String unavailableMessage;

	public Context mContext;

	public CsvFormat(final Context context)
	{
		mContext = context;
		emptyMessage       = context.getString(R.string.message_FILE_IS_EMPTY);
		corruptedMessage   = context.getString(R.string.message_FILE_IS_CORRUPTED);
		unavailableMessage = context.getString(R.string.message_FILE_IS_CURRENTLY_UNAVAILABLE);
	}

	@Override
	@SneakyThrows
	public final void write(final OutputStream outputStream, final List<Measurement> readings) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // The separator comes from preferences and defaults to a comma. read() takes it from each
        // row rather than from preferences.
        String sCSV_SEPARATOR = sharedPrefs.getString("csv_separator", ",");

		StringBuilder sb = new StringBuilder();

        String date         = mContext.getString(R.string.date_label);
		String glucose      = mContext.getString(R.string.glucose);
		String description  = mContext.getString(R.string.description_label);
        String tagsLabel    = mContext.getString(R.string.tags);
		String weightLabel  = mContext.getString(R.string.weight);

		int unitScroller = UnitManager.getSavedScrollerUnit(mContext);
		// The unit line always uses ';' whatever the separator is, because read() splits this line
		// on ';'.
		sb.append("glucoseUnit;" + ((Integer)unitScroller).toString() + '\n');

		sb.append(date + sCSV_SEPARATOR + glucose + sCSV_SEPARATOR + description);
        sb.append(sCSV_SEPARATOR + tagsLabel + sCSV_SEPARATOR + weightLabel +'\n');

        // This pattern writes the full date and time, so read() finds the separator right after
        // it.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		for(Measurement m : readings)
		{
            StringBuilder tagsBuilder = new StringBuilder();
			cal.setTimeInMillis(m.timestamp);
            List<Tag> readingTags = m.tags;
            for (Tag tag : readingTags) {
                // Every tag, the last one included, is followed by " # ". For example, tags A and
                // B give "A # B # ". read() drops the empty pieces.
                tagsBuilder.append(stripSeparator(tag.name) + " # ");
            }
			sb.append(sdf.format(cal.getTime()) +
					 sCSV_SEPARATOR +
                    m.glucose +
                    sCSV_SEPARATOR +
					stripSeparator(m.description) +
                    sCSV_SEPARATOR +
                    tagsBuilder.toString() +
                    sCSV_SEPARATOR +
                    m.weight + '\n');
		}
        // Bytes are written in the platform default charset, the same one the reader in read()
        // uses.
        outputStream.write(sb.toString().getBytes());
		outputStream.flush();
	}

	@Override
	@SneakyThrows
	public final List<Measurement> read(final InputStream inputStream) {

		List<Measurement> list = new ArrayList<>();
        boolean isEmpty = true;
		try
        {
            String      textLine;
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

            // The first line must be "glucoseUnit;<n>". The unit is saved before any row is
            // parsed, so it stays saved even if a later row fails.
            textLine = br.readLine();
            if (textLine != null)
            {
                String sep = ";";
                String[] parts = textLine.split(sep);
                if (parts.length < 2)
                    throw new IOException("Missing glucose unit");
                int unit = Integer.valueOf(parts[1]);
                UnitManager.saveScrollerUnit(unit, mContext);
            }

            // The line after the unit line is the column header.
            boolean first = true;
            while ((textLine = br.readLine()) != null)
            {
                // the column header line is skipped
                if(first) {
                    first = false;
                    continue;
                }
                Integer year = null,month = null,day = null,hour = null, minute = null,second = null;
                Measurement m = new Measurement();
                // The time part is optional. A full match is 19 characters, an hour-only match is
                // 13, and missing fields stay 0. If a line holds several matches, the first one
                // wins.
                Pattern p = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d ((\\d\\d):?)*");
                Matcher matcher = p.matcher(textLine);
                int sepIndex = -1;
                if (matcher.find())
                {
                    String dateMatch = matcher.group();
                    sepIndex = dateMatch.endsWith(":") ? matcher.end() - 1 : matcher.end();
                    year  = Integer.valueOf(dateMatch.substring(0,4));
                    month = Integer.valueOf(dateMatch.substring(5,7));
                    day   = Integer.valueOf(dateMatch.substring(8,10));
                    hour = 0;
                    minute = 0;
                    second = 0;
                    if(dateMatch.length() > 11)
                        hour = Integer.valueOf(dateMatch.substring(11,13));
                    if(dateMatch.length() > 14)
                        minute = Integer.valueOf(dateMatch.substring(14,16));
                    if(dateMatch.length() > 17)
                        second = Integer.valueOf(dateMatch.substring(17,19));
                }
                // These fields are null only when no date matched. The IOException is then
                // reported with corruptedMessage.
                if(year == null || month == null || day == null || hour == null || minute == null || second == null)
                    throw new IOException("Incorrect Date format");

                // the character after the date is the column separator
                if (sepIndex >= textLine.length())
                    throw new IOException("Missing separator");
                String sep = textLine.substring(sepIndex, sepIndex + 1);
                String[] parts = textLine.split(sep);
                // Glucose is required. A bad number surfaces as corruptedMessage.
                Float glucoseLevel = Float.valueOf(parts[1]);

                String  descr = "";
                if( parts.length >= 3 )
                    descr = parts[2];

                // Weight stays 0 when the column is absent.
                Float weight  = 0f;
                if( parts.length >= 4 ) {
                    String tagList  = parts[3];
                    List<Tag> readingTags = new ArrayList<>();
                    for(String s : tagList.split(" # ")) {
                        // An empty tag column splits into one empty string, and that string is
                        // skipped here.
                        if(!TextUtils.isEmpty(s)) {
                            readingTags.add(new Tag(s, 0L));
                        }
                    }

                    m.tags = readingTags;
                }

                if( parts.length >= 5 )
                    weight = Float.valueOf(parts[4]);

                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR,  year);
                // Calendar months are zero-based, so the month is reduced by 1, e.g. 03 in the
                // file is set as 2.
                cal.set(Calendar.MONTH, month -1);
                cal.set(Calendar.DATE, day);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                cal.set(Calendar.SECOND, second);
                cal.set(Calendar.MILLISECOND, 0);

                m.timestamp = cal.getTimeInMillis();
                m.glucose = glucoseLevel;
                m.description = descr;
                m.weight = weight;

                list.add( new Measurement(m) );
                isEmpty = false;
            }
		}
		catch(FileNotFoundException ex)
		{
			throw new FileNotFoundException(unavailableMessage);
		}
        catch (NumberFormatException e) {
            throw new NumberFormatException(corruptedMessage);
        }
        catch (IOException e) {
            throw new IOException(corruptedMessage);
        }
        // This is true when no data row follows the unit and header lines, including for an empty
        // stream.
        if(isEmpty)
           throw new IOException(emptyMessage);
		return list;
	}

	@Override
	public final String getFormatId() {
		return "csv";
	}

    /**
     * str must not be null. Every occurrence of the separator is cut out so that text cannot shift
     * columns. For example, with ",", "a,b" becomes "ab". Line breaks become spaces, so that text
     * cannot start a row.
     */
    public final String stripSeparator(final String str)
    {
        // Preferences are read on every call, once for each tag and description.
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sCSV_SEPARATOR = sharedPrefs.getString("csv_separator", ",");
        String strCopy = str.replaceAll("[\\r\\n]", " ");
        int ind;
        while((ind = strCopy.indexOf(sCSV_SEPARATOR)) != -1)
            strCopy = strCopy.substring(0, ind) + strCopy.substring(ind + 1, strCopy.length());
        return strCopy;
    }

}
