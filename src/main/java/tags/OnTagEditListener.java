package tags;

import mobi.obsario.view.TagsPickerView;

/**
 * Told when the close icon of a tag chip is tapped (shown in edit mode): the tag is to be edited.
 */
public interface OnTagEditListener {
    void onTagClosed(TagsPickerView.TagItem tag);
}
