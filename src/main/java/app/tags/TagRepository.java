package app.tags;

import java.util.List;

/**
 * Tag storage; getTag and updateTagName take the value stored in Tag.id.
 */
public interface TagRepository {
  hc.e_2 createTag(String name);
  hc.e_2 deleteTag(Tag t);
  hc.e_2 updateTag(Tag t);
  hc.e_2 updateTagName(String name, long id);
  wb.a_2<List<Tag>> getAllTags();
  hf.i_2 getTag(long id);
}
