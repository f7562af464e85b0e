/*
 * Claims the SwitchSelectItem rows of a mixed ListItem2 list, inflates one switch row for each
 * view holder and binds each item's title, description and selection to it. A click on the switch
 * hands the bound item to itemClickListener. The switch's checked state is set only from
 * isSelected() when a row is bound.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.debitcard.binding.NotificationSettingSwitchSelectItemBinding
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationItem.SwitchSelectItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

/**
 * Renders SwitchSelectItem rows (one category or transaction method) as a name, a description and
 * a switch; a tap is reported through itemClickListener, which owns the selection change.
 */
internal class SendPushNotificationAdapter(
    val itemClickListener: (item: NotificationItem) -> Unit
) : AdapterDelegate<SwitchSelectItem, ListItem2, SendPushNotificationAdapter.SwitchSelectViewHolder>() {

    /**
     * Decides by the item's type alone; the position and the full list are not consulted.
     */
    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is SwitchSelectItem

    override fun onBindViewHolder(
        item: SwitchSelectItem,
        holder: SwitchSelectViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so a partial change rebinds the whole row.
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SwitchSelectViewHolder {
        // The row is inflated against the parent for its layout params but not attached, because
        // the RecyclerView adds it itself.
        val itemBinding =
            NotificationSettingSwitchSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwitchSelectViewHolder(itemBinding)
    }

    inner class SwitchSelectViewHolder(private val binding: NotificationSettingSwitchSelectItemBinding) : ClickableViewHolder<SwitchSelectItem>(binding.root) {

        fun bind(model: SwitchSelectItem) {
            binding.nameText.text = model.title
            binding.descriptionText.text = model.description
            binding.statusSwitch.isChecked = model.isSelected()
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now rather than an earlier one.
            binding.statusSwitch.setOnClickListener { itemClickListener(model) }
        }
    }
}
