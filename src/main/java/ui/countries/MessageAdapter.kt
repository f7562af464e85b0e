/*
 * Shows each MessageItem of the list as a full-width text row. The view is a bare TextView created
 * in code, and binding copies the item's message into it.
 */
package ui.countries

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import items.ListItems.MessageItem

/** Delegate for the message row: the message as plain text. */
class MessageAdapter : AdapterDelegate<MessageItem, ListItem2, MessageAdapter.MessageViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean = item is MessageItem

    override fun onBindViewHolder(item: MessageItem, holder: MessageViewHolder, payloads: List<Any>) {
        holder.textView.text = item.message
    }

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        val textView = TextView(parent.context).apply {
            // Width matches the list and height wraps the text, so a longer message makes the row
            // taller instead of being clipped.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return MessageViewHolder(textView)
    }

    /**
     * The holder keeps the TextView itself, so binding needs no view lookup.
     */
    class MessageViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
