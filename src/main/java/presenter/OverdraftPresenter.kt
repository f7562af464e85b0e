package presenter

import accounts.listitems.AccountListState
import app.accounts.ui.AccountItem
import com.dralevan.lib.bank.accounts.domain.model.Account2

/**
 * The overdraft transfer service screen: each checking account with the account that covers its
 * overdrafts; the user sets up, changes or removes that covering account.
 */
interface OverdraftPresenter {
    fun loadAccounts()

    /** Set up or edit: pick the covering account of the row at index. */
    fun updateAccount(index: Int, item: AccountItem)

    /** The account picked in the selector becomes the covering account of the row being updated. */
    fun onAccountSelected(account: Account2)

    fun removeAccount(index: Int, item: AccountItem)

    interface View {
        fun setProgressVisible(visible: Boolean)
        fun setEmptyVisible(visible: Boolean)
        fun showAccounts(items: List<AccountItem>)
        fun onAccountRefreshed(index: Int, item: AccountItem)
        fun openAccountSelector(accountsMap: List<AccountListState>)
        fun showMessage(message: String)
    }
}
