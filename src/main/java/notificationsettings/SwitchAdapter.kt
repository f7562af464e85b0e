/*
 * Shows an InternationalTransactionItem as an on/off switch and reports taps on it to the
 * callback. Binding sets the switch from the item's status and attaches a click listener tied to
 * that item. The switch's visual state follows the tap, and the item goes to the callback.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.debitcard.binding.NotificationSettingInternationalTransactionItemBinding
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationItem.InternationalTransactionItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

internal class SwitchAdapter(
    val itemClickListener: (item: NotificationItem) -> Unit
) : AdapterDelegate<InternationalTransactionItem, ListItem2, SwitchAdapter.SwitchViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is InternationalTransactionItem

    override fun onBindViewHolder(
        item: InternationalTransactionItem,
        holder: SwitchViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SwitchViewHolder {
        val itemBinding =
            NotificationSettingInternationalTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwitchViewHolder(itemBinding)
    }

    inner class SwitchViewHolder(private val binding: NotificationSettingInternationalTransactionItemBinding) : ClickableViewHolder<InternationalTransactionItem>(binding.root) {

        fun bind(model: InternationalTransactionItem) {
            // Comparing with true makes a null status show as unchecked as well as false.
            binding.statusSwitch.isChecked = model.status.value == true

            // A click listener is used rather than a checked-change listener. Setting isChecked
            // during bind therefore does not report a change, and only user taps reach the
            // callback.
            binding.statusSwitch.setOnClickListener {
                onClick(model, it)
            }
        }

        private fun onClick(
            model: InternationalTransactionItem,
            itemView: View
        ) {
            // The model is not changed here. The callback receives the item and decides what to do
            // with the new switch position.
            itemClickListener(model)
        }
    }
}
