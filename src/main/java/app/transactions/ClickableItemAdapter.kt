/*
 * Adapter delegate for the "more transactions" row in a ListItem2 list, which passes taps to the
 * listener given at construction. onBindViewHolder gives that listener to the holder before bind,
 * and bind makes the viewMore button call it with the bound item.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.MoreTransactionsItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem

class ClickableItemAdapter(
    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<TransactionListItem.MoreTransactionsItem, ListItem2, ClickableItemAdapter.ClickableItemViewHolder>() {

    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        adapterPosition: Int
    ): Boolean = item is TransactionListItem.MoreTransactionsItem

    override fun onBindViewHolder(
        item: TransactionListItem.MoreTransactionsItem,
        holder: ClickableItemViewHolder,
        payloads: List<Any?>
    ) {
        // Set before bind on every bind. clickListener is read when the tap happens, and the safe
        // call makes a tap do nothing while it is null.
        holder.clickListener = itemClickListener
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ClickableItemViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = MoreTransactionsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClickableItemViewHolder(binding)
    }

    inner class ClickableItemViewHolder(private val viewBinding: MoreTransactionsItemBinding) :
        ClickableViewHolder<TransactionListItem.MoreTransactionsItem>(viewBinding.root) {
        fun bind(model: TransactionListItem.MoreTransactionsItem) {
            viewBinding.viewMore.setOnClickListener {
                // Passes the model captured at bind, so a recycled holder reports the item it
                // shows now.
                clickListener?.invoke(model)
            }
        }
    }
}
