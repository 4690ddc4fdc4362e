/*
 * Builds a picker view holder for a view type, given an inflater and parent.
 */
package app.tags.picker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewHolderFactory<T extends ItemKey> {
    PickerViewHolder<T> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);
}
