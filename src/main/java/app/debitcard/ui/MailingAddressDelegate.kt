/*
 * Renders the mailing address row for AddressItem entries and forwards taps on its update button
 * to the shared listener's onUpdateAddressClick. The address text, the unavailable notice and the
 * button are all driven by one AddressItem on each bind.
 */
package app.debitcard.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.debitcard.binding.OrderCardAddressItemBinding
import items.ListItem2.AddressItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ListItem2

class MailingAddressDelegate(val clickListener: DebitCardAdapter.ClickListener) :
    AdapterDelegate<AddressItem, ListItem2, MailingAddressDelegate.MailingAddressViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean {
        return item is AddressItem
    }

    override fun onBindViewHolder(switchItem: AddressItem, holder: MailingAddressViewHolder, payloads: MutableList<Any>) {
        holder.bind(switchItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup): MailingAddressViewHolder {
        val binding = OrderCardAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MailingAddressViewHolder(binding)
    }

    inner class MailingAddressViewHolder(private val binding: OrderCardAddressItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses the same blankness test on the address string for both views.
         */
        fun bind(model: AddressItem) {
            binding.mailingAddress.text = model.address
            // The "unavailable" text appears for an empty or whitespace-only address.
            binding.mailingAddressUnavailable.isVisible = model.address.isBlank()
            // The button shows only when an address exists; for an address of "   " the notice
            // shows and the button is hidden.
            binding.updateAddressButton.isVisible = !model.address.isBlank()
            // Editability only enables or disables the button, so a non-editable address still
            // shows the button, just disabled.
            binding.updateAddressButton.isEnabled = model.isEditable
            // A disabled button does not fire clicks, so this listener runs only when the button
            // is visible and isEditable is true.
            binding.updateAddressButton.setOnClickListener { clickListener.onUpdateAddressClick() }
        }
    }
}
