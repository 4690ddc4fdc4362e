package app.input;

import app.tags.Tag;
import app.util.ViewUtils;

public final class TagDeletedConsumer<T> implements m.b.m.c {
    public final Tag tag;

    public TagDeletedConsumer(Tag tag) {

        this.tag = tag;
    }

    @Override
    public final void a(Object obj) {
        // Casts the emitted value to Boolean; any other type throws ClassCastException.
        Boolean bool = (Boolean) obj;
        ViewUtils.getLogTag(tag);
    }
}
