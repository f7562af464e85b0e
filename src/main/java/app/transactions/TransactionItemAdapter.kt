/*
 * Adapter delegate for one transaction row. It shows the merchant name (or a pending placeholder),
 * the date as "MMM dd, yyyy", the amount through effectiveAmount and CurrencyFormatter, and a
 * declined label. A tap on the row sends the bound item to the listener given at construction,
 * which the holder gets once in onCreateViewHolder instead of on each bind.
 */
package app.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util3.CurrencyFormatter
import app.debitcard.binding.TransactionsItemBinding
import en.effectiveAmount
import app.format.DateUtils2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R
import debitcard.transactions.TransactionListItem

class TransactionItemAdapter(
    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<TransactionListItem.TransactionsItem, ListItem2, TransactionItemAdapter.TransactionItemViewHolder>(
) {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        adapterPosition: Int
    ) = item is TransactionListItem.TransactionsItem


    override fun onBindViewHolder(
        item: TransactionListItem.TransactionsItem,
        holder: TransactionItemViewHolder,
        payloads: List<Any?>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TransactionItemViewHolder {
        val binding = TransactionsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is fixed per holder at creation; bind only changes which model it receives.
        return TransactionItemViewHolder(binding, itemClickListener)
    }

    inner class TransactionItemViewHolder(
        private val viewBinding: TransactionsItemBinding,
        val itemClickListener: (ListItem2) -> Unit
    ) :
        ClickableViewHolder<TransactionListItem.TransactionsItem>(viewBinding.root) {

        fun bind(model: TransactionListItem.TransactionsItem) {
            // Falls back to the placeholder string when transactions is null or has no
            // cardAcceptorName.
            viewBinding.merchantNameText.text = model.transactions?.cardAcceptorName
                ?: viewBinding.root.context.getString(R.string.information_pending_placeholder)
            viewBinding.dateText.text =
                DateUtils2.formatDate(
                    model.transactions?.txnDate,
                    "MMM dd, yyyy"
                )
            viewBinding.amountText.text = CurrencyFormatter.formatBigDecimal(model.transactions.effectiveAmount())
            // A null transactions or null isTxnApproved counts as not approved. For example, if
            // isTxnApproved is null the declined label is VISIBLE; it is GONE only when the value
            // is true.
            viewBinding.statusDeclinedText.visibility =
                if (model.transactions?.isTxnApproved ?: false) View.GONE else View.VISIBLE
            // Set again on each bind so a recycled row reports its current model rather than an
            // earlier one.
            viewBinding.root.setOnClickListener {
                itemClickListener.invoke(model)
            }
        }
    }
}
