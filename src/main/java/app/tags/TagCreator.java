/*
 * Text callback that creates a tag with the entered name unless the adapter already shows one.
 */
package app.tags;

import app.util.TextCallback;
import app.util.ThrowableConsumer;

/**
 * Callback used to create tags.
 */
public class TagCreator implements TextCallback {

    public final TagsPickerBase holder;

    public TagCreator(TagsPickerBase tagsHolder) {
        this.holder = tagsHolder;
    }

    @Override
    public void onTextEntered(String text) {
        // Exact, case-sensitive name match against every row; a duplicate returns without creating
        // anything.
        for (int i = 0; i < holder.adapter.getCount(); i++) {
            SelectableTag tag = holder.adapter.getItem(i);
            if (tag.tag.name.equals(text)) {
                return;
            }
        }
        // The row is added only in the callback below, once the repository yields the new Tag, and
        // the list is then re-sorted to keep its order.
        holder.getRepository().createTag(text).b(m.b.p.a.b_5)
                .a(m.b.k.a.a.a())
                .a(new m.b.m.c() {
                    @Override
                    public void a(Object tag) {
                        holder.adapter.add(new SelectableTag((Tag) tag));
                        holder.adapter.sort(new TagComparator());
                    }
                }, new ThrowableConsumer());
    }

}
