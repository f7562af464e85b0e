/*
 * Keeps the rows of the notification settings screen in one list; each call replaces that list and
 * returns it whole. buildInitialItems must run first. It creates the fixed rows and, for a
 * customized configuration, appends the custom section through buildDisplayItems. Every other
 * method reads or rebuilds the list it left behind. showAmountLimit, removeAmountLimitInput,
 * expandGroup and hideGroup each find a header row, set the show flag on its status, then insert
 * or drop the rows under it. A group's switch rows come from the API controls, and each row takes
 * its status from the configuration.
 */
package debitcard.notificationsettings

import android.content.res.Resources
import app.card.items.CardDetailsItem
import app.notifications.items.NotificationInfoItem
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationItem.ItemGroup
import app.notifications.model.NotificationViewConfiguration
import app.notifications.model.Status
import app.ui.recycler.ListItem2
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.cms.network.model.DebitCardTransactionControlsItem
import com.dralevan.debitcard.R
import javax.inject.Inject

class NotificationSettingsDisplayList @Inject constructor(
    private val resources: Resources,
) : NotificationSettingsDisplay {

    /**
     * Holds the current rows and is first assigned in buildInitialItems, so any other method
     * throws if called before it; every change assigns a new list rather than editing rows out of
     * it.
     */
    private lateinit var displayItems: List<ListItem2>

    private fun buildItems(
        configuration: NotificationViewConfiguration,
        controls: DebitCardTransactionControls?,
        group: ItemGroup,
    ): List<ListItem2> {
        // Builds one switch row per control item of the group; all rows of a group get the same
        // status object from selectValueSource, and null or missing controls yield no rows.
        return selectControlItems(controls, group).map {
            NotificationItem.SwitchSelectItem(
                title = it.name,
                description = it.description,
                categoryCode = it.categoryCode,
                group = group,
                status = selectValueSource(configuration, group),
            )
        }
    }

    /**
     * Returns the transaction methods value for the transaction methods group,
     * otherwise the merchant categories value of the configuration.
     */
    private fun selectValueSource(
        configuration: NotificationViewConfiguration,
        group: ItemGroup,
    ): Status<MutableList<String>> {
        return when (group) {
            ItemGroup.TRANSACTION_METHODS -> configuration.transactionMethods
            else -> configuration.merchantCategories
        }
    }

    /**
     * Picks the control items of the given group from the API response,
     * or an empty list when there are none.
     */
    private fun selectControlItems(
        controls: DebitCardTransactionControls?,
        group: ItemGroup,
    ): List<DebitCardTransactionControlsItem> {
        return when (group) {
            ItemGroup.TRANSACTION_METHODS -> controls?.transactionMethods
            else -> controls?.merchantCategories
        } ?: emptyList()
    }

    /**
     * Marks the amount limit header as shown and inserts a
     * [ NotificationItem.AmountLimitItem ] right after it.
     */
    override fun showAmountLimit(
        configuration: NotificationViewConfiguration,
    ): List<app.ui.recycler.ListItem2> {
        // Takes the first row of the AMOUNT_LIMIT group, which is the header because
        // buildDisplayItems adds the header before any amount limit input; without the custom
        // section the index is -1 and the lookup below throws.
        val index = displayItems.indexOfFirst {
            it.isType<NotificationItem>() && it.cast<NotificationItem>().group == ItemGroup.AMOUNT_LIMIT
        }

        val header = displayItems[index].cast<NotificationItem.AmountLimitHeaderItem>()

        // The status object is shared with the configuration, so this flag change is also seen by
        // later builds that read amountLimit.show.
        header.status.show = true

        // Inserts the input right after the header: with five initial and five custom rows and no
        // group expanded, the header sits at 9, so take(10) keeps rows 0 to 9, the input becomes
        // row 10 and drop(10) follows it.
        displayItems = displayItems.take(index + 1) +
            listOf(NotificationItem.AmountLimitItem(configuration.amountLimit)) +
            displayItems.drop(index + 1)

        return displayItems
    }

    override fun hideGroup(group: ItemGroup): List<app.ui.recycler.ListItem2> {
        // Matches only category header rows, so the header is found by its group wherever earlier
        // expansions have moved it.
        val index = displayItems.indexOfFirst {
            it.isType<NotificationItem.CategoryHeaderItem<*>>() && it.cast<NotificationItem.CategoryHeaderItem<*>>().group == group
        }

        val header = displayItems[index].cast<NotificationItem.CategoryHeaderItem<*>>()
        header.status.show = false

        // Drops the group's switch rows but keeps its header in place with show set to false, so
        // the group can be expanded again.
        displayItems = displayItems.filterNot {
            it.isType<NotificationItem>() && it.cast<NotificationItem>().group == group && it !is NotificationItem.CategoryHeaderItem<*>
        }

        return displayItems
    }

    override fun buildInitialItems(
        configuration: NotificationViewConfiguration,
    ): List<ListItem2> {

        // Assigned before buildDisplayItems runs below, since that method appends to this list.
        displayItems = arrayListOf<ListItem2>().apply {
            resources.getString(R.string.notification_settings_information_text).let {
                add(NotificationInfoItem.HeaderInfoItem(it))
            }

            resources.getString(R.string.notification_settings_declined_transactions_title).let {
                add(CardDetailsItem.NotificationHeaderItem(it))
            }

            resources.getString(R.string.notification_settings_declined_transaction_info).let {
                add(NotificationInfoItem.InfoTextItem(it))
            }

            resources.getString(R.string.notification_settings_approved_transactions_title).let {
                add(CardDetailsItem.NotificationHeaderItem(it))
            }

            add(
                NotificationItem.SendPushNotificationItem(configuration.settingValue),
            )
        }

        // A configuration that is not customized shows only the five fixed rows.
        if (configuration.isCustomized) {
            buildDisplayItems(configuration)
        }

        return displayItems
    }

    override fun buildDisplayItems(
        configuration: NotificationViewConfiguration,
    ): List<app.ui.recycler.ListItem2> {
        // The category headers and the amount limit header go in this order; later calls find them
        // by searching, not by position.
        val customItems = arrayListOf<ListItem2>().apply {
            resources.getString(R.string.notification_settings_select_approved_notifications).let {
                add(NotificationItem.InstructionItem(it))
            }

            add(NotificationItem.InternationalTransactionItem(configuration.crossBorder))

            add(
                NotificationItem.CategoryHeaderItem(
                    group = ItemGroup.MERCHANT_CATEGORIES,
                    status = configuration.merchantCategories,
                ),
            )

            add(
                NotificationItem.CategoryHeaderItem(
                    group = ItemGroup.TRANSACTION_METHODS,
                    status = configuration.transactionMethods,
                ),
            )
            add(NotificationItem.AmountLimitHeaderItem(configuration.amountLimit))
        }

        // The input row follows its header only when the limit is already marked as shown.
        if (configuration.amountLimit.show) {
            customItems.add(NotificationItem.AmountLimitItem(configuration.amountLimit))
        }

        // Appends to the current list, so it expects the custom section not to be present yet.
        displayItems += customItems

        return displayItems
    }

    override fun removeAmountLimitInput(): List<app.ui.recycler.ListItem2> {
        val index = displayItems.indexOfFirst {
            (it.isType<NotificationItem>() && it.cast<NotificationItem>().group == ItemGroup.AMOUNT_LIMIT)
        }

        val header = displayItems[index].cast<NotificationItem.AmountLimitHeaderItem>()
        header.status.show = false

        // Removes every amount limit input row; the header stays, now with show set to false.
        displayItems = displayItems.filterNot { it.isType<NotificationItem.AmountLimitItem>() }
        return displayItems
    }

    override fun expandGroup(
        configuration: NotificationViewConfiguration,
        controls: DebitCardTransactionControls?,
        group: ItemGroup,
    ): List<ListItem2> {
        val index = displayItems.indexOfFirst {
            it.isType<NotificationItem.CategoryHeaderItem<*>>() && it.cast<NotificationItem.CategoryHeaderItem<*>>().group == group
        }

        val header = displayItems[index].cast<NotificationItem.CategoryHeaderItem<*>>()
        header.status.show = true

        // Null controls give no sub rows, in which case only the header's flag changes.
        val subItems = buildItems(configuration, controls, group)

        // Places the switch rows directly under the header, so the headers that followed it stay
        // after them.
        displayItems = displayItems.take(index + 1) +
            subItems +
            displayItems.drop(index + 1)

        return displayItems
    }

    override fun removeIgnoredItems(): List<ListItem2> {
        // Keeps rows that are not NotificationItem and NotificationItem rows of the IGNORE group;
        // every other NotificationItem row is removed.
        displayItems = displayItems.filterNot {
            it.isType<NotificationItem>() && it.cast<NotificationItem>().group != ItemGroup.IGNORE
        }
        return displayItems
    }
}

/**
 * Builds the rows of the notification settings screen and changes them as groups open and close;
 * each call returns the whole new list.
 */
interface NotificationSettingsDisplay {
    /**
     * Must be the first call, since it creates the list that every other method works on.
     */
    fun buildInitialItems(configuration: NotificationViewConfiguration): List<ListItem2>

    fun buildDisplayItems(configuration: NotificationViewConfiguration): List<ListItem2>

    fun showAmountLimit(configuration: NotificationViewConfiguration): List<ListItem2>

    fun removeAmountLimitInput(): List<ListItem2>

    fun expandGroup(
        configuration: NotificationViewConfiguration,
        controls: DebitCardTransactionControls?,
        group: ItemGroup,
    ): List<ListItem2>

    fun hideGroup(group: ItemGroup): List<ListItem2>

    fun removeIgnoredItems(): List<ListItem2>
}

/**
 * The reified type lets the check test the row's real class at runtime; cast throws
 * ClassCastException when the row is of another type.
 */
private inline fun <reified T> ListItem2.isType(): Boolean = this is T

private inline fun <reified T> ListItem2.cast(): T = this as T
