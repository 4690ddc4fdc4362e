package app.tags;

import app.util.ErrorConsumer;
import app.util.TextCallback;

/**
 * Renames an existing tag.
 */
public class TagAdder implements TextCallback {

    public final Tag tag;

    public final TagsPickerBase picker;

    public TagAdder(TagsPickerBase tagsHolder, Tag tag) {
        this.picker = tagsHolder;
        this.tag = tag;
    }

    /**
     * Tag is immutable, so the rename is sent as a new Tag with the same id, and that Tag takes
     * the old one's row with its checked state. The adapter is refreshed right away, without
     * waiting for the update to finish.
     */
    @Override
    public void onTextEntered(String text) {
        TagRepository repository = picker.getRepository();
        Tag newTag = new Tag(text, tag.id);
        repository.updateTag(newTag).b(m.b.p.a.b_5)
                .a(m.b.k.a.a.a())
                .a(new ErrorConsumer());
        int position = picker.adapter.getPosition(new SelectableTag(tag));
        SelectableTag row = picker.adapter.getItem(position);
        picker.adapter.remove(row);
        picker.adapter.insert(new SelectableTag(newTag, row.checked), position);
        picker.adapter.notifyDataSetChanged();
    }
}
