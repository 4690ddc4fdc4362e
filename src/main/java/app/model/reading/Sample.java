/*
 * Holds one timestamped sample with its value, weight, duration, label, tags and owning user, and
 * orders samples by timestamp.
 */
package app.model.reading;

import app.export.User;
import app.tags.Tag;

import java.util.List;

public final class Sample implements Comparable {
    public long sampleId;
    public long duration;
    public float weight;
    public long timestamp;
    public float value;
    public String label;
    public List<Tag> readings;
    public User owner;


    public Sample() {
    }

    public Sample(long sampleId, long duration, float weight, float value, long timestamp, String label, List<Tag> readings) {
        this.label = label;
        this.timestamp = timestamp;
        this.value = value;
        this.duration = duration;
        this.readings = readings;
        this.sampleId = sampleId;
        this.weight = weight;
    }

    /**
     * Copies every field except owner, which stays null; the readings list is shared by reference,
     * not duplicated.
     */
    public Sample(Sample tmp) {
        this(tmp.sampleId, tmp.duration, tmp.weight, tmp.value, tmp.timestamp, tmp.label, tmp.readings);
    }

    @Override
    public int compareTo(Object o) {
        Sample oTag = (Sample) o;
        // Compares explicitly instead of subtracting, so long timestamps far apart cannot overflow
        // an int; timestamp 5 against 9 gives -1.
        return timestamp > oTag.timestamp ? 1 : (timestamp < oTag.timestamp ? -1 : 0);
    }
}
