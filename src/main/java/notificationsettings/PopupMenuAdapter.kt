/*
 * Shows a SendPushNotificationItem as a text label inside a clickable box. A tap does not pass on
 * the item. Instead it passes the box and the label views to the callback, which in
 * NotificationSettingsAdapter is the popupMenu function. Binding sets the label text and attaches
 * a new click listener each time.
 */
package notificationsettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.debitcard.binding.PushNotificationControlBinding
import app.notifications.model.NotificationItem.SendPushNotificationItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import app.ui.recycler.ClickableViewHolder
import app.ui.recycler.ListItem2

/**
 * The callback takes two views rather than a NotificationItem, so the item itself is never passed
 * on from this delegate.
 */
internal class PopupMenuAdapter(
    private val itemClickListener: (view: View, textView: TextView) -> Unit
) : AdapterDelegate<SendPushNotificationItem, ListItem2, PopupMenuAdapter.PopupMenuViewHolder>() {

    override fun isForViewType(item: ListItem2, items: MutableList<ListItem2>, position: Int): Boolean =
        item is SendPushNotificationItem

    override fun onBindViewHolder(
        item: SendPushNotificationItem,
        holder: PopupMenuViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PopupMenuViewHolder {
        val itemBinding =
            PushNotificationControlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopupMenuViewHolder(itemBinding)
    }

    inner class PopupMenuViewHolder(private val binding: PushNotificationControlBinding) :
        ClickableViewHolder<SendPushNotificationItem>(binding.root) {

        fun bind(model: SendPushNotificationItem) {
            // The label comes from the nested status.value.value.
            binding.notificationSettingText.setText(model.status.value.value)

            // Each bind replaces the box's click listener, so there is only ever one listener per
            // holder.
            binding.clickBox.setOnClickListener { itemView ->
                onClick(this, itemView)
            }
        }

        private fun onClick(
            viewHolder: PopupMenuViewHolder,
            itemView: View
        ) {
            // The views come from the holder the listener was attached to. The callback therefore
            // receives the label of the row that was tapped.
            itemClickListener(viewHolder.binding.clickBox, viewHolder.binding.notificationSettingText)
        }
    }
}
