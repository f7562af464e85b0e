/*
 * Renders a TextItem as a header row by putting the item's text into the header layout's single
 * text view. It takes no listener, so header rows fire no callbacks. Each bind overwrites the text
 * left by the holder's previous item.
 */
package ui.countries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.CountriesHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2
import items.ListItems.TextItem

class TextItemAdapter : AdapterDelegate<TextItem, ListItem2, TextItemAdapter.TextViewHolder>() {
    override fun isForViewType(
        item: ListItem2,
        items: List<ListItem2>,
        position: Int,
    ): Boolean = item is TextItem

    override fun onBindViewHolder(
        switchItem: TextItem,
        holder: TextViewHolder,
        payloads: List<Any>,
    ) {
        holder.bind(switchItem)
    }

    /**
     * The view is inflated with attachToRoot set to false because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        val binding = CountriesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    inner class TextViewHolder(
        private val binding: CountriesHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: TextItem) {
            binding.text.text = model.text 
        }
    }
}
