/*
 * Shows the title row of a transaction detail list for a TransactionListItem.TitleItem: the
 * formatted amount and the merchant name. The delegate matches TitleItem entries and inflates the
 * title layout into a MerchantRowHolder. It then passes each item to the holder's bind, which
 * reads every shown value from the item's transaction.
 */
package ui.transactiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.TransactionDetailsTitleItemBinding
import en.effectiveAmount
import app.model.transactions.TransactionListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import app.util3.CurrencyFormatter
import com.dralevan.debitcard.R

class MerchantRowAdapter: AdapterDelegate<TransactionListItem.TitleItem, ListItem2,  MerchantRowAdapter.MerchantRowHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean {
        return item is TransactionListItem.TitleItem
    }

    override fun onBindViewHolder(
        item:  TransactionListItem.TitleItem,
        holder: MerchantRowHolder,
        payloads: List<Any>
    ) {
        // payloads is not consulted, so every rebind, partial or not, redraws both text views.
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MerchantRowHolder {
        val binding = TransactionDetailsTitleItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return MerchantRowHolder(binding)
    }

    inner class MerchantRowHolder(private val binding:TransactionDetailsTitleItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: TransactionListItem.TitleItem) {
            // The result of the transaction's effectiveAmount() goes through
            // CurrencyFormatter.formatBigDecimal, and the returned text fills the amount view.
            binding.transactionAmount.text = CurrencyFormatter.formatBigDecimal(model.transaction.effectiveAmount())
            // Fall back to a placeholder while the merchant name is not yet known
            binding.merchantName.text = model.transaction?.cardAcceptorName
                ?: binding.root.context.getString(R.string.information_pending_placeholder)
        }
    }

}
