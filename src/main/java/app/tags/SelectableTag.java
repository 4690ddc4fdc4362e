/*
 * Wraps a non-null Tag with a mutable checked flag for list rows; the flag takes no part in
 * equality.
 */
package app.tags;

import android.widget.Checkable;

public class SelectableTag implements Checkable {

    public boolean checked = false;

    public final Tag tag;

    public SelectableTag(Tag tag) {
        this.tag = tag;
        if (tag == null) {
            throw new NullPointerException("Tag must not be null!");
        }
    }

    public SelectableTag(Tag tag, boolean checked) {
        this.checked = checked;
        this.tag = tag;
        if (tag == null) {
            throw new NullPointerException("Tag must not be null!");
        }
    }

    /**
     * Equality and hash depend only on the tag, so a row can be found by a new SelectableTag of
     * the same Tag whatever its checked state; any other object is compared with the tag directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SelectableTag) {
            return tag.equals(((SelectableTag) obj).tag);
        }
        return tag.equals(obj);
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
    public void setChecked(boolean state) {
        this.checked = state;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}
