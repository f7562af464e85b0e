/*
 * Gathers the notification-settings row delegates into one list adapter and updates its rows by
 * diffing. The constructor registers every delegate once in init, and each list item is routed to
 * the delegate whose isForViewType accepts it. submitItems swaps in a new list and sends only the
 * changed positions to the RecyclerView.
 */
package notificationsettings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.notifications.model.NotificationItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import app.ui.recycler.ListItem2
import app.ui.transactions.TextItemDelegate
import app.debitcard.diff.DebitCardDiffCallBack
import app.debitcard.ui.DividerItemDelegate

class NotificationSettingsAdapter(
    popupMenu: (view: View, viewHolder: TextView) -> Unit,
    itemClickListener: (item: NotificationItem) -> Unit
) : DelegatingAdapter<List<ListItem2>>() {

    // The diff is computed against the current items before they are replaced
    fun submitItems(items: List<ListItem2>) {
        val diffResult = DiffUtil.calculateDiff(DebitCardDiffCallBack(items, this.items))
        // The list is replaced before dispatch, so the notify calls made by dispatchUpdatesTo find
        // the new items when rows are rebound.
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    init {
        // The delegates are checked in the order they are added. PopupMenuAdapter is registered
        // before SendPushNotificationAdapter and also claims SendPushNotificationItem.
        delegatesManager.apply {
            addDelegate(DividerItemDelegate())
            addDelegate(TitleAdapter())
            addDelegate(TextItemDelegate())
            addDelegate(PopupMenuAdapter(popupMenu))
            addDelegate(ExpandableHeaderAdapter(itemClickListener))
            // The same itemClickListener is shared by the switch, push-notification, amount and
            // toggle delegates, so one handler receives every edited item.
            addDelegate(SwitchAdapter(itemClickListener))
            addDelegate(SendPushNotificationAdapter(itemClickListener))
            addDelegate(AmountAdapter(itemClickListener))
            addDelegate(ToggleAdapter(itemClickListener))
            addDelegate(DescriptionAdapter())
        }
    }
}
