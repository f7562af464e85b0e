/*
 * Draws the call-us banner row in a delegating list adapter. isForViewType accepts only
 * CallUsBanner items, and onCreateViewHolder inflates the banner layout. onBindViewHolder gives
 * the holder the delegate's click callback and then binds it, so a tap on the card reports the
 * bound banner item.
 */
package app.ui.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.DebitCardLayoutCallUsBannerBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem.CallUsBannerItem as CallUsBanner

class ButtonItemDelegate(
    private val itemClickListener: (ListItem2) -> Unit
) : AdapterDelegate<CallUsBanner, ListItem2, ButtonItemDelegate.ButtonViewHolder>() {

    override fun isForViewType(item: ListItem2, items: List<ListItem2>, position: Int): Boolean {
        return item is CallUsBanner
    }

    override fun onBindViewHolder(item: CallUsBanner, holder: ButtonViewHolder, payloads: MutableList<Any>) {
        // This is set again on every bind because holders are recycled. The click lambda reads it
        // at tap time, so a null value makes a tap do nothing.
        holder.clickListener = itemClickListener
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup) = ButtonViewHolder(
            DebitCardLayoutCallUsBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class ButtonViewHolder(
        private val viewBinding: DebitCardLayoutCallUsBannerBinding
    ) : ClickableViewHolder<CallUsBanner>(viewBinding.root) {

        fun bind(model: CallUsBanner) = with(viewBinding) {
            callUsMessage.text = model.message
            // The listener goes on the card view, not the message text. Registering it on each
            // bind replaces the old one, so a tap always reports the model currently bound.
            cardView.setOnClickListener { clickListener?.invoke(model) }
        }
    }
}
