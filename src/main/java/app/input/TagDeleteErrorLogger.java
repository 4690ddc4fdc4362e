/*
 * Logs the Throwable from a failed tag deletion at error level, tagged with the simple class name
 * of the held Tag.
 */
package app.input;

import android.util.Log;

import app.tags.Tag;

import io.reactivex.functions.Consumer;

public final class TagDeleteErrorLogger<T> implements Consumer<Object> {
    public final Tag tag;

    public TagDeleteErrorLogger(Tag tag) {

        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Log.e(tag.getClass().getSimpleName(), "Tag not deleted", error);
    }
}
