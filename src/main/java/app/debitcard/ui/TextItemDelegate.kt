/*
 * Binds TitleItem entries to the title layout by copying the item's title into its text view.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardTitleItemBinding
import items.ListItem2.TitleItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

/**
 * Handles TitleItem, while TitleItemDelegate in this package handles HeaderItem2. The adapter
 * registers both, and each matches only its own item class.
 */
class TextItemDelegate : AdapterDelegate<TitleItem, ListItem2, TextItemDelegate.TextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is TitleItem
    }

    override fun onBindViewHolder(switchItem: TitleItem, holder: TextViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        val binding = OrderCardTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    inner class TextViewHolder(private val binding: OrderCardTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TitleItem) {
            // The text is overwritten on every bind, so recycled rows never show a stale title.
            binding.text.text = model.title
        }
    }
}
