/*
 * Renders the international transactions rows: each delegate claims the items of one class through
 * isForViewType and builds its view in code, a TextView for MessageItem and
 * SelectionDescriptionItem, a SwitchCompat for ToggleItem. The Listener passed in is shared by the
 * toggle and description delegates, which forward switch changes and row taps through it.
 */
package debitcard.intltransactions.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.dralevan.debitcard.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import debitcard.intltransactions.items.MessageItem
import debitcard.intltransactions.items.SelectionDescriptionItem
import debitcard.intltransactions.items.ToggleItem

/**
 * The international transactions rows: the message (view type 0), the on/off switch (view type 1)
 * and the countries description (view type 2), which opens the country selection when tapped.
 */
class InternationalTransactionsAdapter(listener: Listener) : ListDelegationAdapter<List<ListItem2>>() {

    /**
     * Callbacks the host screen implements; the adapter only forwards user actions and does not
     * change its items in response.
     */
    interface Listener {
        /**
         * Receives the switch's new checked state on each change after binding; the state set
         * while binding is not reported.
         */
        fun onToggle(isEnabled: Boolean)

        /**
         * Called on every tap of the description row, whether it shows the countries summary or
         * the select-countries prompt.
         */
        fun onCountriesClick()
    }

    /**
     * Order matters: the manager numbers delegates as they are added, and
     * CardListItem.ViewType.TITLE_ITEM (0) and
     * TransactionsListItem.RowType.TRANSACTIONS_SWITCH_ITEM (1) match that numbering.
     */
    init {
        delegatesManager.addDelegate(MessageDelegate())
        delegatesManager.addDelegate(ToggleDelegate(listener))
        delegatesManager.addDelegate(DescriptionDelegate(listener))
    }

    fun setItems(items: List<ListItem2>) {
        // Stores a copy, so later changes to the caller's list do not reach the adapter.
        this.items = items.toList()
    }

    private class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private class SwitchViewHolder(val switch: SwitchCompat) : RecyclerView.ViewHolder(switch)

    private class MessageDelegate : AdapterDelegate<MessageItem, ListItem2, TextViewHolder>() {
        override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is MessageItem

        override fun onCreateViewHolder(parent: ViewGroup) = TextViewHolder(newTextView(parent))

        override fun onBindViewHolder(item: MessageItem, holder: TextViewHolder, payloads: List<Any>) {
            holder.textView.text = item.message
        }
    }

    private class ToggleDelegate(private val listener: Listener) : AdapterDelegate<ToggleItem, ListItem2, SwitchViewHolder>() {
        override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is ToggleItem

        override fun onCreateViewHolder(parent: ViewGroup) = SwitchViewHolder(SwitchCompat(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = parent.context.getString(R.string.international_transactions_title)
        })

        override fun onBindViewHolder(item: ToggleItem, holder: SwitchViewHolder, payloads: List<Any>) {
            // The listener is cleared while the bound state is set, so binding is not reported as a toggle.
            holder.switch.setOnCheckedChangeListener(null)
            // A recycled holder may still show another item's state, so the checked state is set
            // on every bind.
            holder.switch.isChecked = item.isEnabled
            holder.switch.setOnCheckedChangeListener { _, isChecked -> listener.onToggle(isChecked) }
        }
    }

    private class DescriptionDelegate(private val listener: Listener) :
        AdapterDelegate<SelectionDescriptionItem, ListItem2, TextViewHolder>() {
        override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int) = item is SelectionDescriptionItem

        override fun onCreateViewHolder(parent: ViewGroup) = TextViewHolder(newTextView(parent))

        override fun onBindViewHolder(item: SelectionDescriptionItem, holder: TextViewHolder, payloads: List<Any>) {
            // With no country restricted yet the row offers the selection itself.
            holder.textView.text = item.text ?: holder.textView.context.getString(R.string.select_countries_title)
            // Set on each bind, replacing any listener from the holder's previous use.
            holder.textView.setOnClickListener { listener.onCountriesClick() }
        }
    }

    private companion object {
        /**
         * Used by both text delegates; the RecyclerView layout params make each text row fill the
         * list's width.
         */
        fun newTextView(parent: ViewGroup) = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
