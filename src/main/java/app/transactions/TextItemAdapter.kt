/*
 * Adapter delegate for the empty-state row. It claims NoTransactionsItem entries, inflates the
 * no-transactions layout and shows the item's message. It wires no click handling, even though the
 * holder extends ClickableViewHolder.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.NoTransactionsItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import debitcard.transactions.TransactionListItem

class TextItemAdapter : AdapterDelegate<TransactionListItem.NoTransactionsItem, ListItem2, TextItemAdapter.TextItemViewHolder>() {

    /**
     * Only this type check sends items to this delegate; onBindViewHolder then gets the item
     * already narrowed to NoTransactionsItem.
     */
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        adapterPosition: Int
    ) = item is TransactionListItem.NoTransactionsItem


    override fun onBindViewHolder(
        item: TransactionListItem.NoTransactionsItem,
        holder: TextItemViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextItemViewHolder {
        val binding = NoTransactionsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextItemViewHolder(binding)
    }

    inner class TextItemViewHolder(private val viewBinding: NoTransactionsItemBinding) :
        ClickableViewHolder<TransactionListItem.NoTransactionsItem>(viewBinding.root) {
        fun bind(model: TransactionListItem.NoTransactionsItem) {
            // Runs on every bind, so a recycled holder shows the message of its current item.
            viewBinding.text.setText(model.noTransactionMessage)
        }
    }
}
