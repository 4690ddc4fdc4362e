package app.tags;

import android.widget.Checkable;

public final class CheckableTag implements Checkable {
  public boolean checked;
  public final Tag tag;

  /**
   * Construction without a tag always throws.
   */
  public CheckableTag() {
    throw new NullPointerException();
  }

  public CheckableTag(Tag tag, boolean checked) {
    this.checked = checked;
    this.tag = tag;
    // A null tag always fails construction.
    if (tag == null) {
      throw new NullPointerException("Tag must not be null!");
    }
  }

  /**
   * Equal to another CheckableTag of an equal tag, or to an equal bare Tag; the checked state is
   * ignored. (ArrayAdapter.remove finds rows through this.)
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof CheckableTag) {
      return tag.equals(((CheckableTag) o).tag);
    }
    return tag.equals(o);
  }

  @Override
  public int hashCode() {
    return tag.hashCode();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  @Override
  public void toggle() {
    checked = !checked;
  }
}
