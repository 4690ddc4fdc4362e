/*
 * Base holder: bind(item) fills its view from one ViewTyped item, and the adapter calls it for
 * each position.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewTyped;

public abstract class TableViewHolder<T extends ViewTyped> extends RecyclerView.ViewHolder {

    public TableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
