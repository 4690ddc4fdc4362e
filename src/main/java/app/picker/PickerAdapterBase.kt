package app.picker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the making of row holders to the picker's callback.
 */
abstract class PickerAdapterBase(val callback: AdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        callback.createViewHolder(parent)
}
