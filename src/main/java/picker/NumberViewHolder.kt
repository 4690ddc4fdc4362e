package picker

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.picker.PickerViewHolder
import com.ralbelix.diabetes.R
import mobi.obsario.view.picker.NumberPickerView

/**
 * One number of a picker. The row in the middle of the picker shows in the active colour.
 */
class NumberViewHolder(itemView: View, val attributes: NumberPickerView.ViewAttributes) : PickerViewHolder(itemView) {
    val textView: TextView = itemView.findViewById<TextView>(R.id.text)!!
    var value = 0
    var middle = false

    override fun bind(item: NumberPickerView.PickerItem) {
        value = item.value
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.viewType.toFloat())
        refresh()
    }

    /**
     * Shows the value again in the colour of the row's place.
     */
    fun refresh() {
        textView.text = value.toString()
        textView.setTextColor(if (middle) attributes.activeColor else attributes.defaultColor)
    }

    /**
     * Ends an edit of this row: the row shows its value again.
     */
    fun settle() {
        refresh()
    }
}
