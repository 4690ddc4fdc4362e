package app.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mobi.obsario.view.picker.NumberPickerView

/**
 * Holder of one picker row; bind shows the item.
 */
abstract class PickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: NumberPickerView.PickerItem)
}
