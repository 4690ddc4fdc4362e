/*
 * Consumer for the Boolean result of a tag creation. It reads the simple class name of the held
 * tag.
 */
package app.input;

import app.tags.Tag;

import io.reactivex.functions.Consumer;

public final class TagCreatedConsumer<T> implements Consumer<Object> {
    public final Tag tag;

    public TagCreatedConsumer(Tag tag) {

        this.tag = tag;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Boolean throws ClassCastException.
        Boolean bool = (Boolean) obj;
        tag.getClass().getSimpleName();
    }
}
