/*
 * Turns a view type from getItemViewType into a new TableViewHolder inflated for the given parent.
 */
package ui.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    TableViewHolder createViewHolder(int type, LayoutInflater inflater, RecyclerView parent);
}
