/*
 * Shows GoalTrackerSectionItems.TransactionItem rows: isForViewType claims those items, create
 * inflates TransactionListItemBinding, and onBindViewHolder passes the item's Transaction to
 * bindTransaction. bindTransaction copies the preformatted amount, description and date into the
 * row and colors the amount. No formatting happens here; the Transaction supplies the display
 * strings and a color resource id.
 */
package ui.booster.adapters

import account5.Transaction
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TransactionListItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util4.inflater

/**
 * Contains the transactions UI.
 */
class TransactionDelegate :
    AdapterDelegate<GoalTrackerSectionItems.TransactionItem, ListItem2, TransactionDelegate.TransactionViewHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int
    ) = item is GoalTrackerSectionItems.TransactionItem

    override fun onCreateViewHolder(parent: ViewGroup): TransactionViewHolder {
        return TransactionViewHolder.create(parent)
    }

    override fun onBindViewHolder(
        item: GoalTrackerSectionItems.TransactionItem,
        holder: TransactionViewHolder,
        payloads: MutableList<Any>
    ) {
        // Every field is overwritten on each bind, so a recycled row never keeps text or color
        // from an earlier transaction.
        holder.bindTransaction(item.data)
    }

    class TransactionViewHolder(private val viewBinding: TransactionListItemBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        ) {
        fun bindTransaction(transaction: Transaction) {
            with(viewBinding) {
                this.amount.text = transaction.formattedAmount
                // amountTextColorResId is a color resource id resolved through the row's context,
                // so the color follows that context's theme and configuration.
                this.amount.setTextColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        transaction.amountTextColorResId
                    )
                )
                this.description.text = transaction.description
                this.date.text = transaction.formattedDate
            }
        }

        companion object {
            fun create(parent: ViewGroup): TransactionViewHolder {
                val inflater = parent.inflater
                return TransactionViewHolder(TransactionListItemBinding.inflate(inflater, parent, false))
            }
        }
    }
}
