package app.tags;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Tag store operations exposed as RxJava streams: single results for create, delete, update and
 * lookup by id, plus a Flowable of the full tag list.
 */
public interface TagRepository {
  Single createTag(String name);
  Single deleteTag(Tag t);
  Single updateTag(Tag t);
  Single updateTagName(String name, long id);
  Flowable<List<Tag>> getAllTags();
  Single getTag(long id);
}
