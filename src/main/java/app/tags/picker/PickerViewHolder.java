/*
 * Base RecyclerView holder for picker rows, typed by the ItemKey subtype they show.
 */
package app.tags.picker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PickerViewHolder<T extends ItemKey> extends RecyclerView.ViewHolder {
    public PickerViewHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
    }

}
