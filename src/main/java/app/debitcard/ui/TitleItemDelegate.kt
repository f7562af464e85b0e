/*
 * Binds HeaderItem2 entries to the header layout by placing the item's header text in its single
 * text view.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardHeaderItemBinding
import items.ListItem2.HeaderItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class TitleItemDelegate : AdapterDelegate<HeaderItem2, ListItem2, TitleItemDelegate.TitleViewHolder>() {

    /**
     * The check is a plain type test, so any HeaderItem2 in the list, at any position, is rendered
     * by this delegate.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is HeaderItem2
    }

    override fun onBindViewHolder(switchItem: HeaderItem2, holder: TitleViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        val binding = OrderCardHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    inner class TitleViewHolder(private val binding: OrderCardHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: HeaderItem2) {
            // Replaced on each bind, so a reused holder shows only the current item's header.
            binding.text.text = model.header
        }
    }
}
