/*
 * Callback that receives a tag item when it is selected.
 */
package app.tags2;

import mobi.obsario.view.TagsPickerView;

public interface TagSelectListener {
    void onTagSelected(TagsPickerView.TagItem tagItem);
}
