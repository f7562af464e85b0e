/*
 * Shows a TransactionListItem.DetailsItem as a row with a name, an optional value and an optional
 * sub-text. The delegate picks DetailsItem entries and inflates the sub-item layout into a
 * TransactionDetailsItemHolder. bind fills the views and hides the value and sub-text lines when
 * they hold nothing to show.
 */
package ui.transactiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.TransactionDetailsSubItemBinding
import app.model.transactions.TransactionListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class TransactionDetailsItemAdapter: AdapterDelegate<TransactionListItem.DetailsItem, ListItem2, TransactionDetailsItemAdapter.TransactionDetailsItemHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean {
       return item is TransactionListItem.DetailsItem
    }

    override fun onBindViewHolder(
        item: TransactionListItem.DetailsItem,
        holder: TransactionDetailsItemHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TransactionDetailsItemHolder {
        val binding = TransactionDetailsSubItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return TransactionDetailsItemHolder(binding)
    }

    inner class TransactionDetailsItemHolder(private val binding: TransactionDetailsSubItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: TransactionListItem.DetailsItem) {
            binding.itemName.text = model.itemName
            // Visibility is set in both branches because holders are recycled: a line hidden for
            // one item's blank value would otherwise stay hidden for the next item. A value of
            // null, "" or "  " gives GONE, which also frees its space in the layout, while "12.50"
            // gives VISIBLE.
            binding.switchTransactionDetailsItemValue.visibility = if(model.itemValue.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.switchTransactionDetailsItemValue.text = model.itemValue
            binding.textTransactionDetailsItemSubText.visibility = if(model.itemSubText.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.textTransactionDetailsItemSubText.text = model.itemSubText
        }
    }
}
