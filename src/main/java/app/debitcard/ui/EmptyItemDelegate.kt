/*
 * Supplies the row for ConfirmationItem entries by inflating the confirmation layout. The row
 * takes no data from the item, so each confirmation row renders identically.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardConfirmationItemBinding
import items.ListItem2.ConfirmationItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class EmptyItemDelegate : AdapterDelegate<ConfirmationItem, ListItem2, EmptyItemDelegate.EmptyViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is ConfirmationItem
    }

    override fun onBindViewHolder(switchItem: ConfirmationItem, holder: EmptyViewHolder, payloads: MutableList<Any>) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        // The parent is used only for layout parameters and theming; RecyclerView attaches the
        // view later.
        val binding = OrderCardConfirmationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmptyViewHolder(binding)
    }

    inner class EmptyViewHolder(viewBinding: OrderCardConfirmationItemBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Has nothing to set, so a recycled holder is shown unchanged.
         */
        fun bind() {
        }
    }
}
