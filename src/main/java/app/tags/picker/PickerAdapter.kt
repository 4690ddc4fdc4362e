/*
 * Base RecyclerView adapter holding a replaceable item list and handing view-holder creation to a
 * factory.
 */
package app.tags.picker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class PickerAdapter<T:ListItem>(var factory:ViewHolderFactory<T>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open var items:List<T> = emptyList()

    /**
     * Each item's position field becomes the view type the factory receives.
     */
    override fun getItemViewType(position: Int) = items[position].position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            factory.createViewHolder(LayoutInflater.from(parent.context), parent, viewType)

}
