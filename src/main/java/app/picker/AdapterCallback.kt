package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralbelix.diabetes.R
import mobi.obsario.view.picker.NumberPickerView
import picker.NumberViewHolder

/**
 * Makes the rows of one picker: each row is a third of the picker's height (one of the visible
 * rows) and colours its text with the picker's attributes.
 */
class AdapterCallback(private val view: NumberPickerView) {
    fun createViewHolder(parent: ViewGroup): PickerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_number, parent, false)
        itemView.layoutParams.height = view.height / view.visibleItemCount
        return NumberViewHolder(itemView, view.attributes)
    }
}
