package app.tags;

public final class TagsErrorConsumer implements ac.c_2 {
  public final TagsActivity activity;

  public TagsErrorConsumer(TagsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object o) {
    // A load failure closes the screen; no result is set.
    ni.a_2.b((Throwable) o);
    activity.finish();
  }
}
