/*
 * Defines the row models of the notification settings list as ListItem2 subtypes. Each row carries
 * an ItemGroup whose headerTitle names its section. Setting rows keep their data in a Status.
 * SwitchSelectItem edits the list inside its Status directly, so any other holder of that same
 * Status instance sees each toggle.
 */
package app.notifications.model

import app.debitcard.notificationsettings.NotificationSettingsViewModel
import app.ui.recycler.ListItem2
import java.math.BigDecimal

abstract class NotificationItem : ListItem2 {

    /**
     * Each row kind gets a distinct number from 10 to 16.
     */
    enum class ItemType(var value: Int) {
        SEND_PUSH_NOTIFICATION_ITEM(10),
        CATEGORY_HEADER_ITEM(11),
        INTERNATIONAL_TRANSACTION_ITEM(12),
        SWITCH_SELECT_ITEM(13),
        AMOUNT_LIMIT(14),
        CATEGORY_SWITCH_HEADER_ITEM(15),
        INSTRUCTION_ITEM(16)
    }

     /**
      * headerTitle is the section header text; IGNORE marks the push notification row, which has
      * no section.
      */
     enum class ItemGroup(val headerTitle: String) {
        IGNORE("Ignore"),
        INTERNATIONAL_TRANSACTION("International Transaction"),
        MERCHANT_CATEGORIES("Merchant Categories"),
        TRANSACTION_METHODS("Transaction Methods"),
        AMOUNT_LIMIT("Transaction Amount Limit"),
        INSTRUCTION("Instruction")
    }

    abstract val group: ItemGroup

    data class SendPushNotificationItem(val status: Status<NotificationSettingsViewModel.NotificationMode>) : NotificationItem() {
        override val group: ItemGroup
            get() = ItemGroup.IGNORE

        init {
            val itemType = ItemType.SEND_PUSH_NOTIFICATION_ITEM
        }

    }

    /**
     * The caller supplies the group, so one header class serves every section. T matches that
     * section's Status value, for example Boolean for cross-border or MutableList<String> for
     * categories.
     */
    data class CategoryHeaderItem<T>(override val group: ItemGroup, val status: Status<T>) : NotificationItem() {
        init {
            val itemType = ItemType.CATEGORY_HEADER_ITEM
        }
    }

    /**
     * It shares the AMOUNT_LIMIT group with AmountLimitItem but is tagged with the switch header
     * type.
     */
    data class AmountLimitHeaderItem(val status: Status<BigDecimal?>) : NotificationItem() {

        override val group: ItemGroup
            get() = ItemGroup.AMOUNT_LIMIT

        init {
            val itemType = ItemType.CATEGORY_SWITCH_HEADER_ITEM
        }
    }

    data class InternationalTransactionItem(val status: Status<Boolean>) : NotificationItem() {
        override val group: ItemGroup
            get() = ItemGroup.INTERNATIONAL_TRANSACTION

        init {
            val itemType = ItemType.INTERNATIONAL_TRANSACTION_ITEM
        }
    }

    /**
     * categoryCode is the string kept in the status list while this row is selected; the list is
     * shared by every row of the section.
     */
    data class SwitchSelectItem(val title: String, val description: String, val categoryCode: String,
                                override val  group: ItemGroup,
                                val status: Status<MutableList<String>>) : NotificationItem() {

        init {
            val itemType = ItemType.SWITCH_SELECT_ITEM
        }

        /**
         * Selected means the code appears in the list, found by string equality.
         */
        fun isSelected() = status.value.contains(categoryCode)

        /**
         * add does not check for duplicates, so selecting twice stores the code twice, and remove
         * then drops only one copy.
         */
        fun setSelected(selected: Boolean) {
            if (selected) status.value.add(categoryCode)
            else status.value.remove(categoryCode)
        }
    }

    data class AmountLimitItem(val status: Status<BigDecimal?>) : NotificationItem() {
        override val group: ItemGroup
            get() = ItemGroup.AMOUNT_LIMIT

        init {
            val itemType = ItemType.AMOUNT_LIMIT
        }
    }

    data class InstructionItem(val text: String) : NotificationItem() {
        override val group: ItemGroup
            get() = ItemGroup.INSTRUCTION

        init {
            val itemType = ItemType.INSTRUCTION_ITEM
        }
    }

}
