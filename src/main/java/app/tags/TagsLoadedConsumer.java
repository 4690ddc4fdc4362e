package app.tags;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Runs on the main thread once TagsLoader finishes. It copies editAllowed into the adapter's
 * selectable flag before any row is bound, then appends the loaded rows and sorts them by name.
 * Only after that does it attach the adapter to the list view, so the list appears already sorted.
 */
public final class TagsLoadedConsumer implements Consumer<Object> {
  public final TagsActivity activity;

  public TagsLoadedConsumer(TagsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object o) {
    List<CheckableTag> tags = (List<CheckableTag>) o;
    TagPickerBase controller = activity.controller;
    controller.adapter.selectable = activity.editAllowed;
    // A null list still gets through: nothing is added, and the adapter is attached anyway.
    if (tags != null) {
      for (CheckableTag tag : tags) {
        controller.adapter.add(tag);
      }
    }
    controller.adapter.sort(new TagNameComparator());
    controller.listView.setAdapter(controller.adapter);
  }
}
