/*
 * Renders the statements-link row in the delegating list adapter and reports taps on its button to
 * a callback. The delegate is chosen for ShowStatementsLinkItem entries. It inflates the row
 * binding once per holder. On every bind it installs a click listener that captures that bind's
 * item, so a recycled holder reports the item it currently shows.
 */
package app.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.TransactionsBankStatementsLinkItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem

class ItemClickDelegate(
    private val itemClickListener: ((item: ListItem2) -> Unit),
) :
    AdapterDelegate<TransactionListItem.ShowStatementsLinkItem, ListItem2, ItemClickDelegate.ItemClickViewHolder>() {
    /**
     * Only ShowStatementsLinkItem entries match, so every other ListItem2 type is left to the
     * other registered delegates.
     */
    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is TransactionListItem.ShowStatementsLinkItem
    }

    override fun onBindViewHolder(
        switchGroup: TransactionListItem.ShowStatementsLinkItem,
        holder: ItemClickViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(switchGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ItemClickViewHolder {
        val itemView = TransactionsBankStatementsLinkItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The constructor's callback is handed to each holder, so taps reach the listener the
        // adapter supplied.
        return ItemClickViewHolder(itemView,itemClickListener)
    }

    inner class ItemClickViewHolder(
        private val binding: TransactionsBankStatementsLinkItemBinding,
        val itemClickListener: (item: ListItem2) -> Unit,

    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TransactionListItem.ShowStatementsLinkItem) {
            with(binding) {
                // Setting the listener again on each bind replaces the one captured for the
                // holder's previous item.
                buttonViewStatements.setOnClickListener { handleClick(this@ItemClickViewHolder,model,it) }
            }
        }

        private fun handleClick(
            viewHolder: ItemClickViewHolder,
            model: TransactionListItem.ShowStatementsLinkItem,
            it: View?
        ) {
            viewHolder.itemClickListener.invoke(model)

        }
    }
}
