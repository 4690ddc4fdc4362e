/*
 * Ties a host, an adapter of SelectableTag rows and a list view to a repository that subclasses
 * supply; returnResult packs the adapter's rows into an Intent for the calling activity.
 */
package app.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.picker.binding.list.ItemArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class associated with host activity responsible for user interaction and connecting with repositories.
 */
public abstract class TagsPickerBase {

    public final i.b.k.k_2 host;

    public final ItemArrayAdapter<SelectableTag> adapter;

    public ListView listView;

    public TagsPickerBase(i.b.k.k_2 host, ItemArrayAdapter<SelectableTag> adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    /**
     * Puts tagsView under "tags_view" and a bundle of every adapter row, checked or not, under
     * "tags_bundle", then sets RESULT_OK; it does not finish the activity.
     */
    public void returnResult(Activity activity, String tagsView) {
        List<SelectableTag> tags = getSelectedTags();

        Intent result = new Intent();
        result.putExtra("tags_view", tagsView);

        Bundle tagBundle = new Bundle();
        TagsView.saveTagsToBundle(tagBundle, new ArrayList<>(tags));
        result.putExtra("tags_bundle", tagBundle);
        activity.setResult(Activity.RESULT_OK, result);
    }

    /**
     * Get all tags held by the adapter.
     */
    public List<SelectableTag> getSelectedTags() {
        // Rows come out in the adapter's display order.
        List<SelectableTag> result = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            result.add(adapter.getItem(i));
        }
        return result;
    }

    public abstract TagRepository getRepository();

}
