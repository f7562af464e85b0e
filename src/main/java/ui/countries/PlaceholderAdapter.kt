/*
 * Shows a fixed layout for a PlaceholderItem row. The layout is inflated once per holder, and
 * nothing from the item is bound to it.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.NoSearchResultItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import items.ListItems.PlaceholderItem

/**
 * Takes no listener, so rows of this type report no user actions.
 */
class PlaceholderAdapter :
    AdapterDelegate<PlaceholderItem, ListItem2, PlaceholderAdapter.PlaceholderViewHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is PlaceholderItem

    override fun onCreateViewHolder(parent: ViewGroup): PlaceholderViewHolder {
        val viewBinding = NoSearchResultItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return PlaceholderViewHolder(viewBinding)
    }

    /**
     * Binding does nothing, because no PlaceholderItem data is read. Every placeholder row looks
     * the same, and a recycled holder needs no reset.
     */
    override fun onBindViewHolder(
        switchGroup: PlaceholderItem,
        holder: PlaceholderViewHolder,
        payloads: List<Any>,
    ) = Unit

    inner class PlaceholderViewHolder(
        viewBinding: NoSearchResultItemBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
