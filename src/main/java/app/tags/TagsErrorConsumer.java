package app.tags;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Error path of the initial tag load: it logs the throwable through Timber and closes the activity
 * without setting a result.
 */
public final class TagsErrorConsumer implements Consumer<Object> {
  public final TagsActivity activity;

  public TagsErrorConsumer(TagsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object o) {
    Timber.e((Throwable) o);
    activity.finish();
  }
}
