/*
 * Holds one measurement record as public fields: a time range, audit times, status flags, a title
 * and a tag list, with ordering by title and equality and hashing by identifier.
 */
package app.model.reading;

import app.tags.Tag;

import java.util.List;

public class Measurement implements Comparable {
    public long identifier;
    public long startTime;
    public long endTime;
    public long createdTime;
    public boolean pinned;
    public boolean enabled;
    public long updatedTime;
    public boolean archived;
    public boolean deleted;
    public int priority;
    public boolean marked;
    public boolean locked;
    public String title;
    public long syncTime;
    public boolean selected;
    public boolean highlighted;
    public List<Tag> readings;

    /**
     * Arguments come in a different order from the field declarations: created is fourth, enabled
     * comes before pinned, and syncTime follows updatedTime. readings is not set and stays null.
     */
    public Measurement(long identifier, long startTime, long endTime, long created, boolean enabled, boolean pinned, long updatedTime, long syncTime, boolean archived, boolean deleted, int priority,boolean highlighted, boolean marked, boolean locked, boolean selected, String title) {
        this.identifier = identifier;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createdTime = created;
        this.updatedTime = updatedTime;
        this.syncTime = syncTime;
        this.title = title;
        this.enabled = enabled;
        this.pinned = pinned;
        this.archived = archived;
        this.deleted = deleted;
        this.priority = priority;
        this.highlighted = highlighted;
        this.marked = marked;
        this.locked = locked;
        this.selected = selected;
    }


    @Override
    public int compareTo(Object o) {
        Measurement oTag = (Measurement) o;
        return this.title.compareTo(oTag.title);
    }

    @Override
    public boolean equals(Object o) {
        return ((Measurement) o).identifier == this.identifier;
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of the id, so equal ids always hash alike, while ids such as
        // 1 and 4294967297 collide on 1.
        return (int) identifier;
    }
}
