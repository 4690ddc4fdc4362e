/*
 * Callback that receives edit and delete requests for a tag item.
 */
package app.tags2;

import mobi.obsario.view.TagsPickerView;

public interface TagActionListener {
    void onEdit(TagsPickerView.TagItem tagItem);

    void onDelete(TagsPickerView.TagItem tagItem);
}
