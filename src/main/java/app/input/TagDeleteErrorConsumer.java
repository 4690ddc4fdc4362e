/*
 * Consumer that logs a failed tag deletion at error level, using the held tag's simple class name
 * as the log tag and including the Throwable.
 */
package app.input;

import android.util.Log;

import app.tags.Tag;

import io.reactivex.functions.Consumer;

public final class TagDeleteErrorConsumer<T> implements Consumer<Object> {
    public final Tag tag;

    public TagDeleteErrorConsumer(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Object obj) {
        Throwable t = (Throwable) obj;
        Log.e(tag.getClass().getSimpleName(), "Tag not deleted", t);
    }
}
