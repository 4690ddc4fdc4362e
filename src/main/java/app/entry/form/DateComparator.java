/*
 * Orders readings by timestamp with the newest first, as used to sort the history list; the
 * constructor ignores its loader argument.
 */
package app.entry.form;

import app.model.reading.Sample;

import java.util.Comparator;

// newest first
public class DateComparator implements Comparator {

    public DateComparator(EntryListLoader entryListLoader) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        Sample v1 = (Sample) o1;
        Sample v2 = (Sample) o2;
        return v1.timestamp < v2.timestamp ? 1 : (v1.timestamp > v2.timestamp ? -1 : 0);
    }
}
