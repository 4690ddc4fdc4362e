package app.picker

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mobi.obsario.view.picker.NumberPickerView

/**
 * Adapter for the number picker view
 */
class PickerAdapter( callback : AdapterCallback )
    : PickerAdapterBase( callback ) {

    // The underlying content
    var items : List< NumberPickerView.PickerItem > = listOf()

    // The items are repeated to let the picker wrap around, capped at 10000 positions
    override fun getItemCount()
        = if( items.isEmpty() ) 0 else minOf( 10000, 10 * items.size )

    // Maps the position to the view type of the wrapped item
    override fun getItemViewType( position : Int ) : Int {
        // Check index
        val index = if( items.isNotEmpty() ) position % items.size else 0
        // Position wraps over the items; with 3 items, position 7 maps to index 1.
        val item = items[ index ]
        // Every item must be a BaseItem, or this cast throws.
        return ( item as BaseItem ).viewType
    }

    // Binds the wrapped item at the given position
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int )
        = ( holder as PickerViewHolder ).bind(
            items[ if( items.isNotEmpty() )
                position % items.size else 0 ]
        )

    /** Callback for DiffUtil comparing two item lists */
    class DiffCallback(
        private val oldList : List< NumberPickerView.PickerItem >,
        private val newList : List< NumberPickerView.PickerItem > )
            : DiffUtil.Callback() {
        // Sizes are of the plain item lists, not the repeated positions from getItemCount.
        override fun getOldListSize()
            = oldList.size
        override fun getNewListSize()
            = newList.size
        // Items with equal value count as the same item even if other fields differ;
        // areContentsTheSame then decides whether it changed.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int)
            // Check just if the item has the same values
            = oldList[ oldItemPosition ].value == newList[ newItemPosition ].value
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int)
            // Compare contents
            = oldList[ oldItemPosition ] == newList[ newItemPosition ]
    }
}
