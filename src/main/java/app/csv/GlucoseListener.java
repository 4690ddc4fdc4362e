/*
 * Parses each ended element's text as a float into the shared measurement's glucose; unparsable
 * text throws NumberFormatException out of the parse.
 */
package app.csv;

import android.sax.EndTextElementListener;

import data.Measurement;

public final class GlucoseListener implements EndTextElementListener {
    public final Measurement measurement;

    public GlucoseListener(Measurement measurement) {
        super();
        this.measurement = measurement;
    }

    @Override
    public void end(String text) {
        measurement.glucose = Float.valueOf(text);
    }
}
