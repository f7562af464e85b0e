/*
 * Delegate for a mixed ListItem2 list that claims only TextItem entries. It inflates the debit
 * card title layout and shows the item's text as the title.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardTitleItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import items.ListItems.TextItem

internal class TextItemAdapter :
    AdapterDelegate<TextItem, ListItem2, TextItemAdapter.TextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is TextItem
    }

    /**
     * Payloads are ignored, so every bind rewrites the whole title.
     */
    override fun onBindViewHolder(
        item: TextItem,
        holder: TextViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder.bind(item)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val debitCardTitleItemBinding =
            DebitCardTitleItemBinding.inflate(inflater, parent, false)
        return TextViewHolder(debitCardTitleItemBinding)
    }

    class TextViewHolder(
        private val binding: DebitCardTitleItemBinding,
    ) : ClickableViewHolder<TextItem>(binding.root) {

        fun bind(model: TextItem) {
            binding.title.text = model.text
        }
    }
}
