package app.tags;

import java.util.Comparator;

/**
 * Orders rows by tag name through Tag.compareTo; the checked state is ignored.
 */
public final class TagNameComparator implements Comparator<CheckableTag> {
  @Override
  public int compare(CheckableTag lhs, CheckableTag rhs) {
    return lhs.tag.compareTo(rhs.tag);
  }
}
