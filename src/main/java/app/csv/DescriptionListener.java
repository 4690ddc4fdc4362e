/*
 * URL-decodes each ended element's text into the shared measurement's description, reversing the
 * URLEncoder step XmlFormat uses on write.
 */
package app.csv;

import android.sax.EndTextElementListener;
import android.util.Log;

import data.Measurement;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class DescriptionListener implements EndTextElementListener {
    public final Measurement measurement;

    public DescriptionListener(Measurement measurement) {
        super();
        this.measurement = measurement;
    }

    @Override
    public void end(String text) {
        try {
            measurement.description = URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.i("Diabetes", "Could not load a description "+text);
        }
    }
}
