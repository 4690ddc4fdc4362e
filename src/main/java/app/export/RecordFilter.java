/*
 * Selects the Samples that pass a list of Measurement filters. Each filter runs up to six checks
 * against a record, each switched on by its own flag. filterRecords keeps a record when all
 * filters pass or when any one does, depending on includeResult. The two Calendar helpers move a
 * filter's date or time of day onto the record's timestamp, so only that part is compared.
 */
package app.export;

import app.model.reading.Measurement;
import app.model.reading.Sample;
import app.tags.Tag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordFilter {

    /**
     * Returns null for null input and also when no record is kept, never an empty list; with an
     * empty filter list no record is kept.
     */
    public static List<Sample> filterRecords(List<Sample> flow, List<Measurement> args, boolean includeResult) {
        List<Sample> records = flow;
        if (records == null) {
            return null;
        }
        List<Sample> ret = new ArrayList<>();
        for (Sample r : records) {
            boolean filtered = false;
            for (Measurement entry : args) {
                // Compares the record's time of day with the filter's; for example, a record at
                // 07:45 against a filter time of 08:00 fails the archived check.
                Calendar beforeTime = timeOfDayCalendar(r, entry.updatedTime);
                long recordTime = r.timestamp;
                boolean a = true;
                if (entry.archived) {
                    if (recordTime < beforeTime.getTimeInMillis()) {
                        a = false;
                    }
                }
                Calendar deleteTime = timeOfDayCalendar(r, entry.syncTime);
                boolean b = true;
                if (entry.deleted) {

                    if (recordTime > deleteTime.getTimeInMillis()) {
                        b = false;
                    }
                }

                // With dateOnlyCalendar only the calendar dates differ, so the enabled and pinned
                // checks compare days and ignore the clock.
                Calendar startTime = dateOnlyCalendar(r, entry.endTime);
                boolean c = true;
                if (entry.enabled) {
                    if (recordTime < startTime.getTimeInMillis()) {
                        c = false;
                    }
                }

                Calendar endTime = dateOnlyCalendar(r, entry.createdTime);
                boolean d = true;
                if (entry.pinned) {
                    if (recordTime > endTime.getTimeInMillis()) {
                        d = false;
                    }
                }

                boolean e = true;
                if (entry.highlighted) {
                    // Keeps records from the last priority days; priority 3 gives now minus
                    // 259,200,000 ms.
                    if (recordTime < System.currentTimeMillis() - 24L * 60 * 60 * 1000 * entry.priority) {
                        e = false;
                    }
                }
                boolean  f = true;

                if (entry.marked) {
                    List<Tag> meals = r.readings;
                    // A record with no tags passes only when locked is set, and a filter with a
                    // null tag list lets any record through.
                    if (meals.size() > 0 || entry.locked) {
                        if (meals.size() > 0) {
                            List<Tag> filterMeals = entry.readings;
                            if (filterMeals != null) {
                                boolean g = entry.selected;

                                boolean h = false;
                                for (Tag filterMeal : filterMeals) {
                                    boolean containsMeal = meals.contains(filterMeal);
                                    // selected requires every filter tag to be on the record;
                                    // otherwise one shared tag is enough. E.g. filter tags A,B
                                    // against record tag A pass the second mode but fail the
                                    // first. For a tagged record, an empty filter tag list fails
                                    // both modes.
                                    if (g) {
                                        if (!containsMeal) {
                                            h = false;
                                            break;
                                        }
                                    } else {
                                        if (!containsMeal) {
                                            continue;
                                        }
                                    }

                                    h = true;
                                }
                                if (!h) {
                                    f = false;
                                }
                            }
                        }
                    } else {
                        f = false;
                    }

                }


                boolean result = a && b && c && d && e && f;
                // includeResult: every filter must match; otherwise any one filter is enough
                if (includeResult) {
                    if (!result) {
                        filtered = false;
                        break;
                    }
                    filtered = true;
                } else if (result) {
                    filtered = true;
                    break;
                }
            }
            if (filtered) {
                ret.add(r);
            }

        }
        if (ret.size() == 0) {
            return null;
        }
        return ret;
    }


    /**
     * Returns the record's timestamp with year, month and day replaced by those of filterTime,
     * keeping the record's clock time.
     */
    public static Calendar dateOnlyCalendar(Sample r, long filterTime) {
        Calendar filterCal = Calendar.getInstance();
        filterCal.setTimeInMillis(filterTime);
        int fYear = filterCal.get(Calendar.YEAR);
        int fMonth = filterCal.get(Calendar.MONTH);
        int fDay = filterCal.get(Calendar.DAY_OF_MONTH);
        filterCal.setTimeInMillis(r.timestamp);
        filterCal.set(Calendar.YEAR, fYear);
        filterCal.set(Calendar.MONTH, fMonth);
        filterCal.set(Calendar.DAY_OF_MONTH, fDay);

        return filterCal;
    }

    /**
     * Returns the record's timestamp with hour and minute replaced by those of filterTime, keeping
     * the record's date, seconds and milliseconds.
     */
    public static Calendar timeOfDayCalendar(Sample r, long filterTime) {
        Calendar filterCal = Calendar.getInstance();
        filterCal.setTimeInMillis(filterTime);
        int fHour = filterCal.get(Calendar.HOUR_OF_DAY);
        int fMinutes = filterCal.get(Calendar.MINUTE);
        filterCal.setTimeInMillis(r.timestamp);
        filterCal.set(Calendar.HOUR_OF_DAY, fHour);
        filterCal.set(Calendar.MINUTE, fMinutes);

        return filterCal;
    }

}
