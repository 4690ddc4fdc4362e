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

  @Override
  public boolean equals(Object o) {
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
