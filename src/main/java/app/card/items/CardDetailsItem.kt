/*
 * Defines the row models for a card details list: each subtype is a data class or object whose
 * itemType returns the value of one ItemType entry. Several subtypes share a value. CardDetailItem
 * and AccountNumberItem both report 1, and NotificationItem, ActiveCardUpdateItem and
 * ManageNotificationsItem all report 6, so these rows differ only by Kotlin type and fields.
 * ControlType only tags TransactionControlsItem rows.
 */
package app.card.items

import app.ui.recycler.ListItem2

sealed class CardDetailsItem : ListItem2 {

    /**
     * Values run from 0 to 10 with no gaps or repeats, and every itemType below reads one of them.
     */
    enum class ItemType(var value: Int) {
        CALL_US_BANNER_ITEM(0),
        CARD_DETAILS_ITEM(1),
        REPORT_LOST_OR_STOLEN_ITEM(2),
        REPORT_LOST_OR_STOLEN_ROUNDED_ITEM(3),
        LOCK_CARD_ITEM(4),
        HEADER_ITEM(5),
        NOTIFICATION_ITEM(6),
        TRANSACTION_CONTROLS_ITEM(7),
        INACTIVE_ITEM(8),
        TRANSACTIONS_TITLE_ITEM(9),
        TRANSACTIONS_TITLE_MESSAGE_ITEM(10);
    }

    enum class ControlType {
        INTERNATIONAL_TRANSACTIONS, MERCHANT_CATEGORIES, TRANSACTION_METHODS, TRANSACTION_AMOUNT_LIMIT
    }

    data class CardDetailItem(
        val itemName: String,
        val itemValue: String?,
        val itemValueContentDescription: String?) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.CARD_DETAILS_ITEM.value
    }

    data class ReportLostOrStolenItem(val itemName: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.REPORT_LOST_OR_STOLEN_ITEM.value
    }

    data class ReportLostOrStolenRoundedItem(val itemName: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.REPORT_LOST_OR_STOLEN_ROUNDED_ITEM.value
    }

    /**
     * isCardLocked is a var, so a row can be toggled in place. Since it is a constructor property
     * of a data class, equals and hashCode change along with it.
     */
    data class LockCardItem(val itemName: String, var isCardLocked: Boolean) : CardDetailsItem() {
        override val itemType: Int
            get() =  ItemType.LOCK_CARD_ITEM.value
    }

    data class HeaderItem(val headerTitle: String) : CardDetailsItem() {
        override val itemType: Int
            get() =  ItemType.HEADER_ITEM.value
    }

    data class NotificationItem(val notificationItem: String) : CardDetailsItem() {
        override val itemType: Int
            get() =  ItemType.NOTIFICATION_ITEM.value
    }

    /**
     * flowType says which of the four ControlType areas the row stands for. imageResourceId is an
     * Int resource id.
     */
    data class TransactionControlsItem(
        val imageResourceId: Int,
        val itemName: String,
        val itemStatus: String,
        val flowType: ControlType
    ) : CardDetailsItem() {
        override val itemType: Int
            get() =  ItemType.TRANSACTION_CONTROLS_ITEM.value
    }

    data class InactiveItem(val text: String) : CardDetailsItem() {
        override val itemType: Int
            get() =  ItemType.INACTIVE_ITEM.value
    }

        /**
         * Both phone numbers are nullable, so a banner may carry one number, both, or neither.
         */
        data class CallUsBannerItem(
        val message: String,
        val usNumber: String?,
        val internationalNumber: String?
    ) : CardDetailsItem() {
        override val itemType: Int
            get() =  ItemType.CALL_US_BANNER_ITEM.value
    }

    /**
     * Reports type 1, like CardDetailItem, and carries both the raw and the formatted account
     * number.
     */
    data class AccountNumberItem(
        val title: String,
        val accountNumber: String,
        val formattedAccountNumber: String
    ) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.CARD_DETAILS_ITEM.value
    }

    /**
     * Shares type 5 with HeaderItem.
     */
    data class NotificationHeaderItem(val header: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.HEADER_ITEM.value
    }

    data class ActiveCardUpdateItem(val title: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.NOTIFICATION_ITEM.value
    }

    data class ManageNotificationsItem(val title: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.NOTIFICATION_ITEM.value
    }

    /**
     * Reports type 2 like ReportLostOrStolenItem, and ReportStolenItem below reports type 3 like
     * the rounded variant.
     */
    data class RepostLostOrStolenItem(val title: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.REPORT_LOST_OR_STOLEN_ITEM.value
    }

    data class ReportStolenItem(val title: String) : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.REPORT_LOST_OR_STOLEN_ROUNDED_ITEM.value
    }

    /**
     * These are objects, not data classes. Each has a single shared instance with no fields, and
     * they report types 9 and 10.
     */
    object ClickableItemModel : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.TRANSACTIONS_TITLE_ITEM.value
    }

    object TitleModel : CardDetailsItem() {
        override val itemType: Int
            get() = ItemType.TRANSACTIONS_TITLE_MESSAGE_ITEM.value
    }
}
