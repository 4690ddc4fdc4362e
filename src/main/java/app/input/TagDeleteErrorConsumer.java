package app.input;

import android.util.Log;

import app.tags.Tag;
import app.util.ViewUtils;

public final class TagDeleteErrorConsumer<T> implements m.b.m.c {
    public final Tag tag;

    public TagDeleteErrorConsumer(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void a(Object obj) {
        Throwable t = (Throwable) obj;
        // Logs the failure under the tag's log tag, keeping the throwable's stack trace.
        Log.e(ViewUtils.getLogTag(tag), "Tag not deleted", t);
    }
}
