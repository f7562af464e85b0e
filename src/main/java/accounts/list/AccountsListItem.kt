/*
 * Models each row that a list of accounts can show as a subclass of a sealed type. Each subclass
 * reports a fixed ItemType, whose integer value tells the row kinds apart, and the sealed
 * hierarchy lets callers handle the rows exhaustively.
 */
package accounts.list

import app.ui.recycler.ListItem
import com.dralevan.lib.bank.accounts.domain.model.Account

/**
 * Sealed class that lists all possible items in a list of accounts
 */
sealed class AccountsListItem : ListItem {

    enum class ItemType(var value: Int) {
        ACCOUNTS_HEADER_ITEM(0),
        ACCOUNTS_ITEM(1),
        NO_ACCOUNTS_ITEM(2),
        ACCOUNTS_FAQ_ITEM(3),
        FOOTER_MESSSAGE_ITEM(4)
    }

    data class AccountsHeaderItem(val header: String) : AccountsListItem() {
        override val type = ItemType.ACCOUNTS_HEADER_ITEM
    }

    data class AccountsItem(val account: Account, val isDisabled: Boolean, val isExternal: Boolean,
                            val isFromAccount: Boolean) : AccountsListItem() {
        override val type = ItemType.ACCOUNTS_ITEM
    }

    data class NoAccountsItem(val message: String) : AccountsListItem() {
        override val type = ItemType.NO_ACCOUNTS_ITEM
    }

    /**
     * The FAQ row carries no data, so it is a singleton and every FAQ row is the same instance.
     */
    object AccountsFaqItem : AccountsListItem() {
        override val type = ItemType.ACCOUNTS_FAQ_ITEM
    }

    data class FooterMessageItem(val message: CharSequence) : AccountsListItem() {
        override val type = ItemType.FOOTER_MESSSAGE_ITEM
    }
}
