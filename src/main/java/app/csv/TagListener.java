/*
 * Wraps each ended tag element's URL-decoded text in a Tag with 0L as its second argument and
 * appends it to the shared list, which UnitEndListener empties per unit.
 */
package app.csv;

import android.sax.EndTextElementListener;
import android.util.Log;

import app.tags.Tag;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public final class TagListener implements EndTextElementListener {
    public final ArrayList tags;

    public TagListener(ArrayList tags) {
        super();
        this.tags = tags;
    }

    @Override
    public void end(String text) {
        Tag tag;
        try {
            tag = new Tag(URLDecoder.decode(text, "UTF-8"), 0L);
        } catch (UnsupportedEncodingException e) {
            Log.i("Diabetes", "Could not load a tag " + text);
            // A failed decode still appends a null entry to the list.
            tag = null;
        }
        tags.add(tag);
    }
}
