/*
 * Supplies the row for FooterItem entries: it inflates the footer layout and binds nothing, so
 * every footer looks the same whatever the item holds.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardFooterItemBinding
import items.ListItem2.FooterItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class DividerItemDelegate : AdapterDelegate<FooterItem, ListItem2, DividerItemDelegate.DividerViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is FooterItem
    }

    override fun onBindViewHolder(switchItem: FooterItem, holder: DividerViewHolder, payloads: MutableList<Any>) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): DividerViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the view itself when it lays out
        // the row.
        val binding = OrderCardFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DividerViewHolder(binding)
    }

    inner class DividerViewHolder(viewBinding: OrderCardFooterItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Left empty because nothing in the row depends on the item, so recycling needs no reset.
         */
        fun bind() {
        }
    }
}
