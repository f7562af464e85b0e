/*
 * Builds the notifications section of the card details list. A header row always comes first,
 * followed by exactly one row chosen by the flag, so the result always has two items.
 */
package app.card.data

import android.content.res.Resources
import app.ui.recycler.ListItem2
import app.card.items.CardDetailsItem
import com.dralevan.debitcard.R
import javax.inject.Inject

class NotificationItemsProvider @Inject constructor(
    private val resources: Resources
) : FlagItemsProvider {
    override fun build(showActiveCardUpdate: Boolean): List<ListItem2> {
        val list = mutableListOf<ListItem2>()
        list.add(
            CardDetailsItem.NotificationHeaderItem(
                header = resources.getString(R.string.debit_card_notifications_header)
            )
        )
        // When true, an active-card update row replaces the manage push notifications row, so the
        // two never appear together.
        if (showActiveCardUpdate) {
            list.add(
                CardDetailsItem.ActiveCardUpdateItem(
                    title = resources.getString(R.string.active_card_update_notication)
                )
            )
        } else {
            list.add(
                CardDetailsItem.ManageNotificationsItem(
                    title = resources.getString(R.string.manage_push_notifications)
                )
            )
        }
        return list
    }
}
