/*
 * Shows an AmountLimitHeaderItem as a switch that reflects status.show and reports taps to the
 * callback. Binding sets the checked state and attaches a click listener tied to the bound item.
 * Whether the related amount row appears depends on what the callback and the list supplied to
 * NotificationSettingsAdapter do with the item.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.debitcard.binding.NotificationSettingAmountLimitHeaderBinding
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationItem.AmountLimitHeaderItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

internal class ToggleAdapter(
    val itemClickListener: (item: NotificationItem) -> Unit
) : AdapterDelegate<AmountLimitHeaderItem, ListItem2, ToggleAdapter.ToggleViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is AmountLimitHeaderItem

    override fun onBindViewHolder(
        item: AmountLimitHeaderItem,
        holder: ToggleViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ToggleViewHolder {
        val itemBinding =
            NotificationSettingAmountLimitHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ToggleViewHolder(itemBinding)
    }

    inner class ToggleViewHolder(private val binding: NotificationSettingAmountLimitHeaderBinding) :
        ClickableViewHolder<AmountLimitHeaderItem>(binding.root) {

        fun bind(model: AmountLimitHeaderItem) {
            // The switch mirrors status.show, the same flag ExpandableHeaderAdapter uses for its
            // chevron.
            binding.switchStatus.isChecked = model.status.show

            // A click listener is used rather than a checked-change listener. Setting isChecked
            // during bind therefore does not fire the callback, and only user taps do.
            binding.switchStatus.setOnClickListener {
                onClick(model, it)
            }
        }

        private fun onClick(
            model: AmountLimitHeaderItem,
            itemView: View
        ) {
            // status.show is not flipped here. The callback gets the item, and the switch is only
            // corrected on the next bind from whatever status it then holds.
            itemClickListener(model)
        }
    }
}
