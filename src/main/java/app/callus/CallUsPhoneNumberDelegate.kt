/*
 * Draws phone-number rows. isForViewType claims only CallUsPhoneNumber items. Each view holder is
 * inflated from ListCallUsBinding, and bind fills in the number, opening hours and wait time and
 * sets a click listener that passes the number to the callback.
 */
package app.callus

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import ui.binding.ListCallUsBinding

class CallUsPhoneNumberDelegate(
    private val itemClickListener: (contactNumber: String) -> Unit
) : AdapterDelegate<CallUsItem.CallUsPhoneNumber, CallUsItem, CallUsPhoneNumberDelegate.PhoneNumberViewHolder>() {

    override fun isForViewType(item: CallUsItem, items: List<CallUsItem>, position: Int) =
        item is CallUsItem.CallUsPhoneNumber

    override fun onCreateViewHolder(parent: ViewGroup) = PhoneNumberViewHolder(ListCallUsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: CallUsItem.CallUsPhoneNumber, holder: PhoneNumberViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    inner class PhoneNumberViewHolder(private val binding: ListCallUsBinding) : ClickableViewHolder<CallUsItem.CallUsPhoneNumber>(binding.root) {
        fun bind(model: CallUsItem.CallUsPhoneNumber) = with(binding) {
            // The listener is set again on every bind, so a recycled holder reports the number of
            // the row it now shows.
            root.setOnClickListener { itemClickListener.onItemClick(model) }
            contactNumber.text = model.contactNumber
            openHours.text = model.openingHours
            waitTime.text = model.waitTime
        }
    }

    /**
     * An extension on the callback type that pulls contactNumber from the model, so the callback
     * receives only the number string.
     */
    private fun ((s: String) -> Unit).onItemClick(model: CallUsItem.CallUsPhoneNumber) {
        this@onItemClick.invoke(model.contactNumber)
    }

}
