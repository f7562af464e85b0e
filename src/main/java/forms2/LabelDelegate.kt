/*
 * Binds header rows. A HeaderItem is inflated into the header layout, and its headerText is
 * written into the layout's single text view.
 */
package forms2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import listitems.ListItem2
import ui.binding.FormsHeaderBinding

/**
 * Renders ListItem2.HeaderItem rows as plain header text; the holder is nested rather than inner
 * because it needs nothing from the delegate.
 */
class LabelDelegate : AdapterDelegate<ListItem2.HeaderItem, ListItem2, LabelDelegate.LabelViewHolder>() {

    /**
     * Any other ListItem2 type falls through to the other delegates registered in FormsAdapter.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) = item is ListItem2.HeaderItem

    override fun onBindViewHolder(item: ListItem2.HeaderItem, holder: LabelViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    /**
     * The third argument is false, so the view is not attached to the parent yet; RecyclerView
     * attaches it later.
     */
    override fun onCreateViewHolder(parent: ViewGroup): LabelViewHolder {
        val binding = FormsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(binding)
    }

    class LabelViewHolder(private val binding: FormsHeaderBinding) : ClickableViewHolder<ListItem2.HeaderItem>(binding.root) {

        /**
         * Sets only the text, so a recycled holder needs nothing else reset.
         */
        fun bind(model: ListItem2.HeaderItem) {
            binding.text.setText(model.headerText)
        }
    }
}
