package app.csv;

import android.sax.EndTextElementListener;

import data.Measurement;

/**
 * Parses each ended element's text as a float into the shared measurement's weight; unparsable
 * text throws NumberFormatException out of the parse.
 */
public final class WeightListener implements EndTextElementListener {
    public final Measurement measurement;

    public WeightListener(Measurement measurement) {
        super();
        this.measurement = measurement;
    }

    @Override
    public void end(String text) {
        measurement.weight = Float.valueOf(text);
    }
}
