/*
 * Shows FormClickItem rows as a line of text that calls back with the row's FormItem when the
 * whole row is tapped. The callback comes in through the constructor, so FormsAdapter passes the
 * same itemClick to each row.
 */
package forms2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import forms3.FormItem
import listitems.ListItem2
import ui.binding.FormsFormClickBinding

class ClickableTextDelegate (val itemClick: (FormItem) -> Unit) : AdapterDelegate<ListItem2.FormClickItem, ListItem2, ClickableTextDelegate.ClickableTextViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int) = item is ListItem2.FormClickItem

    override fun onBindViewHolder(item: ListItem2.FormClickItem, holder: ClickableTextViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup): ClickableTextViewHolder {
        val binding = FormsFormClickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClickableTextViewHolder(binding)
    }

    /**
     * Inner class, because the click listener calls the delegate's itemClick.
     */
    inner class ClickableTextViewHolder(private val binding: FormsFormClickBinding) : ClickableViewHolder<ListItem2.FormClickItem>(binding.root) {
        fun bind(model: ListItem2.FormClickItem) {
            binding.text.setText(model.title)
            // The listener is set again on every bind, so a recycled holder reports the FormItem
            // of the row it now shows rather than an earlier one.
            binding.root.setOnClickListener {
                itemClick(model.formItem)
            }
        }
    }
}
