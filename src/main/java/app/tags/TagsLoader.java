package app.tags;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Rebuilds the tag rows from a bundle's "tags_id" and "tags_state" arrays, which are read as
 * parallel arrays by index. It fetches each tag from the repository one at a time. TagsActivity
 * runs it on the computation scheduler, which keeps these blocking fetches off the main thread.
 */
public final class TagsLoader implements Callable<List<CheckableTag>> {
  public final Bundle bundle;
  public final TagRepository repository;

  public TagsLoader(Bundle bundle, TagRepository repository) {
    this.bundle = bundle;
    this.repository = repository;
  }

  // Restores the saved tags with their checked states; ids no longer in the repository are skipped
  @Override
  public List<CheckableTag> call() {
    long[] tagIds = bundle.getLongArray("tags_id");
    boolean[] tagsState = bundle.getBooleanArray("tags_state");
    List<CheckableTag> tags = new ArrayList<>();
    if (tagIds != null && tagIds.length > 0) {
      for (int i = 0; i < tagIds.length; i++) {
        // The toMaybe().onErrorComplete() chain turns a failed lookup into an empty result, so
        // blockingGet() returns null here and the id is skipped.
        Tag tag = (Tag) repository.getTag(tagIds[i]).toMaybe().onErrorComplete().blockingGet();
        if (tag != null) {
          tags.add(new CheckableTag(tag, tagsState[i]));
        }
      }
    }
    return tags;
  }
}
