package app.input;

import app.tags.Tag;
import app.util.ViewUtils;

public final class TagCreatedConsumer<T> implements m.b.m.c {
    public final Tag tag;

    public TagCreatedConsumer(Tag tag) {

        this.tag = tag;
    }

    @Override
    public final void a(Object obj) {
        // The Boolean cast throws ClassCastException for any other emitted type.
        Boolean bool = (Boolean) obj;
        ViewUtils.getLogTag(tag);
    }
}
