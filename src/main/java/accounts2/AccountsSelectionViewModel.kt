/*
 * Flattens the fragment's AccountListState entries into one list of items and publishes it through
 * accounts, replacing the whole list on each call. Null entries are skipped, and each remaining
 * entry adds, in order, an optional heading, its accounts and an optional error item.
 */
package accounts2

import accounts.listitems.AccountListItem
import accounts.listitems.AccountListState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralevan.lib.bank.accounts.R
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import javax.inject.Inject

/**
 * Builds the list items for the given AccountListState entries: a section heading for
 * Bank, Invest or other institutions' accounts, the accounts themselves, and an error item
 * when an entry carries an error message.
 */
class AccountsSelectionViewModel @Inject constructor() : ViewModel() {

    private val accountsLiveData = MutableLiveData<List<AccountListItem>>()
    val accounts: LiveData<List<AccountListItem>>
        get() = accountsLiveData

    /**
     * Example: an entry holding [investAccount, null] with label "X" adds an invest heading, one
     * AccountItem and one ErrorItem("X").
     */
    fun buildAccountsList(accountsSelectionList: List<AccountListState?>) {
        val builder = ArrayList<AccountListItem>()
        for (entry in accountsSelectionList) {
            if (entry == null) continue
            // Only the first element decides the heading, so an empty list or a null first element
            // adds no heading, although later non-null accounts are still listed.
            val account = entry.accounts?.firstOrNull()
            if (account != null) {
                // The external check comes first, so an external account of type INVEST gets the
                // other-institutions heading.
                if (account.isExternalAccount()) {
                    builder.add(AccountListItem.HeadingItem(R.string.accounts_list_header_other_institutions))
                } else if (account.accountType == AccountType.INVEST) {
                    builder.add(AccountListItem.HeadingItem(R.string.accounts_list_header_invest))
                } else {
                    builder.add(AccountListItem.HeadingItem(R.string.accounts_list_header_bank))
                }
            }
            entry.accounts?.let { accounts ->
                accounts.filterNotNull().forEach { account ->
                    builder.add(AccountListItem.AccountItem(account, entry.isSelected))
                }
            }
            // The label doubles as the error text; a null or empty label adds no error item.
            val errorMessage = entry.label
            if (!errorMessage.isNullOrEmpty()) {
                builder.add(AccountListItem.ErrorItem(errorMessage))
            }
        }
        // setValue delivers synchronously and must be called on the main thread.
        accountsLiveData.setValue(builder)
    }
}
