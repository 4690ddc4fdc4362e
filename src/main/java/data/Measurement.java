package data;

import app.csv.User;
import app.tags.Tag;

import java.util.List;

/**
 * One reading of the diary: glucose, weight, description and tags at one time. Ordered by
 * timestamp, ascending.
 */
public final class Measurement implements Comparable<Measurement> {
    public long id;
    public long userId;
    public float glucose;
    /**
     * 0 when no weight was recorded.
     */
    public float weight;
    /**
     * Epoch milliseconds, stored in the measurements table's hour column.
     */
    public long timestamp;
    public String description;
    public List<Tag> tags;
    /**
     * The user an imported reading goes to. The file formats leave it null.
     */
    public User user;

    public Measurement() {
    }

    public Measurement(long id, long userId, float glucose, float weight, long timestamp, String description, List<Tag> tags) {
        this.id = id;
        this.userId = userId;
        this.glucose = glucose;
        this.weight = weight;
        this.timestamp = timestamp;
        this.description = description;
        this.tags = tags;
    }

    /**
     * The copy shares other's tag list.
     */
    public Measurement(Measurement other) {
        this(other.id, other.userId, other.glucose, other.weight, other.timestamp, other.description, other.tags);
        this.user = other.user;
    }

    @Override
    public int compareTo(Measurement other) {
        return Long.compare(timestamp, other.timestamp);
    }
}
