/*
 * Error handler that casts the received object to Throwable, logs it with Timber and finishes the
 * owning activity.
 */
package app.tags;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class TagsErrorListener implements Consumer<Object> {

    public final TagsActivity owner;

    public TagsErrorListener(TagsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        Timber.e(throwable);
        owner.finish();
    }
}
