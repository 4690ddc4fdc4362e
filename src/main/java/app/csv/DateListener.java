/*
 * Copies each ended element's text into the shared measurement's timestamp as a decimal long;
 * non-numeric text throws NumberFormatException out of the parse.
 */
package app.csv;

import android.sax.EndTextElementListener;

import data.Measurement;

public final class DateListener implements EndTextElementListener {
    public final Measurement measurement;

    public DateListener(Measurement measurement) {
        super();
        this.measurement = measurement;
    }

    @Override
    public void end(String text) {
        measurement.timestamp = Long.valueOf(text);
    }
}
