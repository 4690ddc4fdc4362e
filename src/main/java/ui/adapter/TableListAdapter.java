/*
 * Shows a list of ViewTyped items in a RecyclerView: getViewType() on each item picks its view
 * type, the factory builds a TableViewHolder for that type, and binding passes the item to that
 * holder.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewTyped;

import java.util.List;

public class TableListAdapter extends RecyclerView.Adapter {

    /**
     * Set from outside and null until then; getItemCount reports 0 for null, so the list stays
     * empty.
     */
    public List<ViewTyped> items;
    public final ViewHolderFactory factory;

    public TableListAdapter(ViewHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TableViewHolder) holder).bind(items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent passed here is the RecyclerView this adapter is attached to, so the cast
        // succeeds.
        return factory.createViewHolder(viewType, layoutInflater, (RecyclerView) parent);
    }
}
