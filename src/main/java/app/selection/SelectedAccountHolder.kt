package app.selection

import app.auth3.PopManager
import app.banking.model.VendorAccount

/**
 * The accounts that a person-to-person payment can be sent from (the pop-money accounts of
 * [PopManager]) and the one picked among them.
 */
class SelectedAccountHolder(private val popManager: PopManager) {

    private var selected: VendorAccount? = null

    fun getAccounts(): ArrayList<VendorAccount> = popManager.popMoneyAccounts?.accounts ?: ArrayList()

    fun getSelectedAccount(): VendorAccount? = selected

    fun setSelectedAccount(account: VendorAccount) {
        selected = account
    }
}
