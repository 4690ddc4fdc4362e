package app.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import actionlist.ActionListAdapter;

/**
 * Shared state for a tag picker: the host activity, the adapter and its list view. getTags()
 * snapshots every row. returnResult() packs that snapshot and a view name into a RESULT_OK intent.
 * The caller must still finish the activity.
 */
public abstract class TagPickerBase {
  public final ActionListAdapter<CheckableTag> adapter;
  public final androidx.appcompat.app.AppCompatActivity host;
  public ListView listView;

  public TagPickerBase(androidx.appcompat.app.AppCompatActivity host, ActionListAdapter<CheckableTag> adapter) {
    this.host = host;
    this.adapter = adapter;
  }

  public final void returnResult(Activity activity, String tagViewName) {
    ArrayList<CheckableTag> tags = getTags();
    Intent returnIntent = new Intent();
    returnIntent.putExtra("tags_view", tagViewName);
    Bundle bundle = new Bundle();
    TagsView.saveTagsToBundle(bundle, tags);
    returnIntent.putExtra("tags_bundle", bundle);
    activity.setResult(Activity.RESULT_OK, returnIntent);
  }

  /**
   * Copies every row in adapter order, checked or not, into a new list. The CheckableTag objects
   * themselves are shared with the adapter.
   */
  public final ArrayList<CheckableTag> getTags() {
    ArrayList<CheckableTag> tags = new ArrayList<>();
    CheckableTag tag;
    for (int i = 0; i < adapter.getCount(); i++) {
      tag = adapter.getItem(i);
      tags.add(tag);
    }
    return tags;
  }
}
