/*
 * Binds InfoTextItem rows by putting the item's text into the info text layout. The holder is
 * nested, since it does not use the delegate.
 */
package forms2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import listitems.ListItem2
import ui.binding.ListFormsInfoTextBinding

/**
 * Every delegate in FormsAdapter accepts a different ListItem2 subtype, so only this one matches
 * an InfoTextItem.
 */
class TitleDelegate : AdapterDelegate<ListItem2.InfoTextItem, ListItem2, TitleDelegate.TitleViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) = item is ListItem2.InfoTextItem

    override fun onBindViewHolder(item: ListItem2.InfoTextItem, holder: TitleViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        val binding = ListFormsInfoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    class TitleViewHolder(private val binding: ListFormsInfoTextBinding) : ClickableViewHolder<ListItem2.InfoTextItem>(binding.root) {
        fun bind(model: ListItem2.InfoTextItem) {
            // Only the text is set, so binding a recycled holder fully replaces what it showed
            // before.
            binding.text.setText(model.text)
        }
    }
}
