package app.input;

import android.util.Log;

import app.tags.Tag;
import app.util.ViewUtils;

public final class TagDeleteErrorLogger<T> implements m.b.m.c {
    public final Tag tag;

    public TagDeleteErrorLogger(Tag tag) {

        this.tag = tag;
    }

    @Override
    public final void a(Object obj) {
        Throwable error = (Throwable) obj;
        // Delete failures are logged at error level under the tag's log tag.
        Log.e(ViewUtils.getLogTag(tag), "Tag not deleted", error);
    }
}
