/*
 * When each unit element ends, stores a Measurement built from the shared one into the results
 * list, with the tags collected since the previous unit attached.
 */
package app.csv;

import android.sax.EndElementListener;

import app.tags.Tag;
import data.Measurement;

import java.util.ArrayList;

public final class UnitEndListener implements EndElementListener {
    public final ArrayList tags;
    public final Measurement measurement;
    public final ArrayList measurements;

    public UnitEndListener(ArrayList tags,
                           Measurement measurement,
                           ArrayList measurements) {
        super();
        this.tags = tags;
        this.measurement = measurement;
        this.measurements = measurements;
    }

    @Override
    public void end() {
        ArrayList<Tag> tagsArray = new ArrayList<Tag>();
        for (Object item : tags) {
            tagsArray.add((Tag) item);
        }
        // The tags are kept in the new list first; clearing the shared list stops them carrying
        // into the next unit.
        tags.clear();
        measurement.tags = tagsArray;
        // A new object is added instead of the shared one, which the listeners overwrite for every
        // following unit.
        measurements.add(new Measurement(measurement));
    }
}
