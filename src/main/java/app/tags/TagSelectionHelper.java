package app.tags;

import actionlist.ActionListAdapter;

/**
 * A TagPickerBase that also keeps the owning TagsActivity, so the dialog listeners can reach
 * getDatabase() through it.
 */
public final class TagSelectionHelper extends TagPickerBase {
  public final TagsActivity activity;

  public TagSelectionHelper(TagsActivity activity, androidx.appcompat.app.AppCompatActivity host, ActionListAdapter adapter) {
    super(host, adapter);
    this.activity = activity;
  }
}
