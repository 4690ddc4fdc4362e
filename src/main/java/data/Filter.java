package data;

import app.tags.Tag;

import java.util.List;

/**
 * A saved filter of readings (a row of the filters table). Each criterion applies only while its
 * flag is set. Ordered by name, equal and hashed by id alone.
 */
public final class Filter implements Comparable<Filter> {
    public long id;
    public long userId;
    public String name;
    /**
     * Date range, epoch milliseconds; only the day counts.
     */
    public long fromDate;
    public long toDate;
    public boolean fromDateEnabled;
    public boolean toDateEnabled;
    /**
     * Time-of-day range, epoch milliseconds; only the hour and minute count.
     */
    public long fromTime;
    public long toTime;
    public boolean fromTimeEnabled;
    public boolean toTimeEnabled;
    /**
     * Keeps only readings of the last lastDays days.
     */
    public int lastDays;
    public boolean daysFilterEnabled;
    public boolean tagFilterEnabled;
    /**
     * Lets readings without tags pass the tag criterion.
     */
    public boolean untaggedEnabled;
    /**
     * A reading needs every tag in tags instead of one of them.
     */
    public boolean matchAllTags;
    public List<Tag> tags;

    public Filter(long id, long userId, long fromDate, long toDate, boolean fromDateEnabled, boolean toDateEnabled,
                  long fromTime, long toTime, boolean fromTimeEnabled, boolean toTimeEnabled, int lastDays,
                  boolean daysFilterEnabled, boolean tagFilterEnabled, boolean untaggedEnabled, boolean matchAllTags,
                  String name) {
        this.id = id;
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.fromDateEnabled = fromDateEnabled;
        this.toDateEnabled = toDateEnabled;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromTimeEnabled = fromTimeEnabled;
        this.toTimeEnabled = toTimeEnabled;
        this.lastDays = lastDays;
        this.daysFilterEnabled = daysFilterEnabled;
        this.tagFilterEnabled = tagFilterEnabled;
        this.untaggedEnabled = untaggedEnabled;
        this.matchAllTags = matchAllTags;
        this.name = name;
    }

    @Override
    public int compareTo(Filter other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Filter && ((Filter) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ id >>> 32);
    }
}
