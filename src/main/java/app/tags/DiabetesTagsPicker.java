/*
 * Tags picker whose repository is whatever DataStoreWrapper.getInstance returns, looked up anew on
 * each getRepository call; it also keeps the owning TagsActivity.
 */
package app.tags;

import app.export.DataStoreWrapper;
import app.picker.binding.list.ItemArrayAdapter;

/**
 * Tags picker for the diabetes tags picker activity.
 */
public class DiabetesTagsPicker extends TagsPickerBase {

    public final TagsActivity owner;

    public DiabetesTagsPicker(TagsActivity activity, i.b.k.k_2 host, ItemArrayAdapter<SelectableTag> adapter) {
        super(host, adapter);
        this.owner = activity;
    }

    @Override
    public TagRepository getRepository() {
        return DataStoreWrapper.getInstance();
    }

}
