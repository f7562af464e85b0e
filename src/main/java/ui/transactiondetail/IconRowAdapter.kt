/*
 * Shows a TransactionListItem.DetailsBlockItem as one RecyclerView row with an icon and a line of
 * text. isForViewType claims the matching items. onCreateViewHolder inflates the row layout into
 * an IconRowHolder. onBindViewHolder then hands each item to that holder, which copies the image
 * resource and name into the views.
 */
package ui.transactiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.TransactionDetailsItemBinding
import app.model.transactions.TransactionListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class IconRowAdapter: AdapterDelegate<TransactionListItem.DetailsBlockItem, ListItem2, IconRowAdapter.IconRowHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean {
       return item is TransactionListItem.DetailsBlockItem
    }

    override fun onBindViewHolder(
        item: TransactionListItem.DetailsBlockItem,
        holder: IconRowHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): IconRowHolder {
        val binding = TransactionDetailsItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return IconRowHolder(binding)
    }

    inner class IconRowHolder(private val binding: TransactionDetailsItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(model: TransactionListItem.DetailsBlockItem) {
            // Every bind sets both views, so a recycled holder never keeps the icon or text of an
            // earlier row.
            binding.image.setImageResource(model.imageResourceId)
            binding.detailText.text = model.itemName
        }
    }
}
