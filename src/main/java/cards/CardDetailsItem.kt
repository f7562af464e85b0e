package cards

import androidx.annotation.DrawableRes
import app.ui.recycler.ListItem2

/**
 * Rows of the debit card details list, one delegate of app.ui.transactions each; rows with equal
 * values compare equal, as DebitCardDiffCallBack needs.
 */
sealed class CardDetailsItem : ListItem2 {
    data class CallUsBanner(val message: String) : CardDetailsItem()

    data class RepostLostOrStolenItem(val text: String) : CardDetailsItem()

    data class ReportStolenItem(val text: String) : CardDetailsItem()

    data class ManageNotificationsItem(val text: String) : CardDetailsItem()

    data class ActiveCardUpdateItem(val text: String) : CardDetailsItem()

    data class NotificationHeaderItem(val title: String) : CardDetailsItem()

    /** The lock switch row; the row updates isLocked when the switch is tapped. */
    data class LockCardItem(val title: String, var isLocked: Boolean) : CardDetailsItem()

    data class AccountNumberItem(val label: String, val value: String, val contentDescription: String?) : CardDetailsItem()

    data class ImageRowItem(@DrawableRes val iconRes: Int, val name: String, val status: String) : CardDetailsItem()
}
