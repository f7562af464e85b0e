/*
 * Builds the sectioned list of accounts offered when choosing a transfer account and publishes it
 * through LiveData. setup stores the parent transfer view model, the mode flags and the
 * external-account error, then rebuilds the list; nothing is published before setup runs. Each
 * rebuild clears the shared itemList and appends the bank, investment and other-institution
 * sections in that order. Every section reads its accounts from the parent view model, where
 * isExternalMode selects the "from" lists and otherwise the "to" lists.
 */
package transfer.accounts

import accounts.list.AccountsListItem
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bank.data.ServiceError
import app.transfer.mapper.TransferMapper
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.wealth.R
import javax.inject.Inject

class TransferAccountsViewModel @Inject constructor(
        private val resources: Resources
) : ViewModel() {
    /**
     * Written with postValue, which hands the value to the main thread; observers only ever see
     * the read-only items view.
     */
    private val mutableItems = MutableLiveData<List<AccountsListItem>>()
    private val items: LiveData<List<AccountsListItem>> = mutableItems

    private var activityViewModel: TransferViewModel? = null
    private var canTransferFromInvest: Boolean = false
    private var isDirectDeposit: Boolean = false
    /**
     * Shared buffer that every build step appends to directly; it is cleared at the start of each
     * rebuild, and this same instance is what gets posted.
     */
    val itemList = ArrayList<AccountsListItem>()
    private var externalAccountStatus: ServiceError? = null
    var isExternalMode: Boolean = false
        private set

    fun getItems(): LiveData<List<AccountsListItem>> {
        return items
    }

    private fun buildBankItems(): List<AccountsListItem> {
        val newItemList = ArrayList<AccountsListItem>()

        // The bank header is added even when there are no bank accounts, so this section always
        // appears once the list is built.
        val bankHeaderText = resources.getString(R.string.accounts_list_header_bank)
        itemList.add(AccountsListItem.AccountsHeaderItem(bankHeaderText))

        val bankAccounts = getBankAccounts()
        // A null or empty list gives a single outage row in place of account rows.
        if (bankAccounts.isNullOrEmpty()) {
            val outageMessage = resources.getString(com.dralevan.MobileBanking.R.string.transfer_outage_internal_cd_account)
            itemList.add(AccountsListItem.NoAccountsItem(outageMessage))
        } else {
            getBankAccounts()?.forEach {
                itemList.add(AccountsListItem.AccountsItem(it, false, false, isExternalMode))
            }

            // render CD verbiage for specific accounts
            val hasCDAccount = getBankAccounts()?.any { it.isCertificate() } == true
            // Example: in external mode with one checking and one certificate account, the section
            // is the header, two account rows, then the FAQ row; outside external mode the FAQ row
            // is left out.
            if (hasCDAccount && isExternalMode) {
                itemList.add(AccountsListItem.AccountsFaqItem)
            }
        }
        return newItemList
    }

    private fun buildInvestItems(): List<AccountsListItem> {
        val newItemList = ArrayList<AccountsListItem>()

        val investAccounts = getInvestAccounts()
        // With no investment accounts the whole section, header and footer included, is skipped.
        if (!investAccounts.isNullOrEmpty()) {
            val investHeaderText = resources.getString(R.string.accounts_list_header_invest)
            itemList.add(AccountsListItem.AccountsHeaderItem(investHeaderText))

            // filter the accounts
            val accounts = if (isExternalMode) {
                getInvestAccounts()?.filter { it.isExternallyLinked.not() }
            } else {
                getInvestAccounts()
            }

            accounts?.forEach {
                // The second argument is true only when investment transfers are allowed and the
                // account is a managed investment.
                itemList.add(AccountsListItem.AccountsItem(it, canTransferFromInvest && it.isManagedInvestment, false, isExternalMode))
            }

            addExternalTransferMessage()
        }
        return newItemList
    }

    private fun addExternalTransferMessage() {
        // The external-transfer text takes precedence; the pending-account text is checked only
        // when the parent's selected transfer is not external.
        if (activityViewModel?.selectedTransfer?.isExternalTransfer() == true
                && getInvestAccounts().isNullOrEmpty().not()) {
            itemList.add(AccountsListItem.FooterMessageItem(this.resources.getText(com.dralevan.MobileBanking.R.string.transfer_from_external_account_to_invest_message)))
        } else if (isExternalMode && hasPendingInvestAccount()) {
            itemList.add(AccountsListItem.FooterMessageItem(this.resources.getText(com.dralevan.MobileBanking.R.string.transfer_from_wealth_account_message)))
        }
    }

    private fun buildOtherInstitutionItems(): List<AccountsListItem> {
        val newItemList = ArrayList<AccountsListItem>()

        val externalHeaderText = resources.getString(R.string.accounts_list_header_other_institutions)
        itemList.add(AccountsListItem.AccountsHeaderItem(externalHeaderText))

        val sourceAccounts = getSourceAccounts()

        if (sourceAccounts.isNullOrEmpty()) {
            val outageMessage = getExternalOutageMessage()
            itemList.add(AccountsListItem.NoAccountsItem(outageMessage))
        } else {
            // filter the accounts
            getSourceAccounts()?.forEach {
                // Active accounts take isDirectDeposit as the second argument, pending or
                // suspended ones always take true, and accounts in neither state get no row.
                if (TransferMapper.isActiveAccount(it)) {
                    itemList.add(AccountsListItem.AccountsItem(it, isDirectDeposit, true, isExternalMode))
                } else if (TransferMapper.isPendingOrSuspended(it)) {
                    itemList.add(AccountsListItem.AccountsItem(it, true, true, isExternalMode))
                }
            }
        }
        return newItemList
    }

    private fun rebuildItems() {
        itemList.clear()

        // Neither external nor internal bank accounts: show a single unavailable message
        if (getSourceAccounts().isNullOrEmpty() && getBankAccounts().isNullOrEmpty()) {
            itemList.add(AccountsListItem.NoAccountsItem(this.resources.getString(com.dralevan.MobileBanking.R.string.transfer_account_unavailable)))
            // Returning here means no section headers are shown in this case.
            mutableItems.postValue(itemList)
            return
        }

        // order matters, don't change
        itemList.addAll(buildBankItems())
        itemList.addAll(buildInvestItems())
        itemList.addAll(buildOtherInstitutionItems())
        mutableItems.postValue(itemList)
    }

    private fun getSourceAccounts(): ArrayList<Account2>? {
        // External mode reads the parent's external "from" list; otherwise it reads the external
        // "to" list.
        return if (isExternalMode) {
            activityViewModel?.accounts?.getExternalFromAccountList()
        } else {
            activityViewModel?.accounts?.getExternalToAccountList()
        }
    }

    private fun getExternalOutageMessage(): String {
        // One specific error code selects the suspended-account text; any other code, or a null
        // status, falls back to the unavailable text.
        return when (externalAccountStatus?.code) {
            "USB_BUS_135" -> {
                resources.getString(com.dralevan.MobileBanking.R.string.transfer_outage_extenal_account_suspended)
            }
            else -> {
                resources.getString(com.dralevan.MobileBanking.R.string.transfer_outage_extenal_account_unavailable)
            }
        }
    }

    private fun getBankAccounts(): ArrayList<Account2>? {
        val internalAccounts = if (isExternalMode) {
            activityViewModel?.accounts?.getInternalFromAccountList()
        } else {
            activityViewModel?.accounts?.getInternalToAccountList()
        }
        // The parent view model picks the bank accounts out of the internal list;
        // getInvestAccounts filters the same list for investments, so both sections draw on one
        // source.
        return internalAccounts?.let { activityViewModel?.getBankAccounts(it) }
    }

    private fun getInvestAccounts(): ArrayList<Account2>? {
        val internalAccounts = if (isExternalMode) {
            activityViewModel?.accounts?.getInternalFromAccountList()
        } else {
            activityViewModel?.accounts?.getInternalToAccountList()
        }

        return internalAccounts?.let { activityViewModel?.getInvestmentAccounts(it) }
    }

    private fun hasPendingInvestAccount(): Boolean {
        // A null investment list counts as having no linked account.
        return getInvestAccounts()?.any { it.isExternallyLinked } ?: false
    }

    /**
     * All fields are stored before rebuildItems runs, because every build step reads them.
     */
    fun setup(activityVM: TransferViewModel, isExternalMode: Boolean, canTransferFromInvest: Boolean, isDirectDeposit: Boolean, externalAccountStatus: ServiceError?) {
        this.activityViewModel = activityVM
        this.isExternalMode = isExternalMode
        this.canTransferFromInvest = canTransferFromInvest
        this.isDirectDeposit = isDirectDeposit
        this.externalAccountStatus = externalAccountStatus

        rebuildItems()
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the parent reference so this view model no longer holds it once cleared.
        activityViewModel = null
    }
}
