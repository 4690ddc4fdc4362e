/*
 * Array adapter that leaves view creation and binding to subclasses and tracks a single selection.
 * A click on an item's click target clears the previously highlighted view and highlights that
 * item's action_list_item_layout. It then reports the item through ItemCallback.select.
 * selectedView is public so the owning screen can clear the highlight, as SelectableListActivity
 * does.
 */
package app.common.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.picker.binding.ViewIds;

public abstract class ItemArrayAdapter<T> extends ArrayAdapter<T>{
    /**
     * Highlighted layout of the last clicked item, or null; at most one is highlighted at a time.
     */
    public View selectedView;
    public boolean enabled;
    public final ItemCallback<T> listener;
    public final int layoutId;

    public ItemArrayAdapter(final Context context, final int layoutId, final ItemCallback<T> listener) {
        super(context, layoutId);
        this.listener = listener;
        this.layoutId = layoutId;
        this.enabled = true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView = createView(position, convertView, parent);
        bindView(itemView, position);
        // The listener is set again on every getView call, so a recycled view always reports its
        // current position.
        getClickTarget(itemView).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                    selectedView.setPressed(false);
                    selectedView = null;
                }

                // Subclass item layouts must contain action_list_item_layout, because layout is
                // dereferenced right after this.
                View layout = itemView.findViewById(ViewIds.action_list_item_layout);
                if (selectedView == null) {
                    selectedView = layout;
                }
                selectedView.setSelected(true);
                selectedView.setPressed(true);
                selectedView = layout;
                // With a null listener the highlight still moves, but no item is reported.
                if (listener != null) {
                    listener.select(getItem(position));
                }
            }
        });
        return itemView;
    }

    /**
     * Create new instance of list item. This view should contain all subviews used to display
     * data of list item.
     */
    public abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * Fill the view with details of list item.
     */
    public abstract void bindView(View view, int position);

    /**
     * Returns the view of the list item that reacts to clicks.
     */
    public abstract View getClickTarget(View convertView);
}
