package app.selection

import app.banking.model.VendorAccount

/**
 * Account picker of request-to-pay: the accounts to list, and keeping the one chosen.
 */
interface RtpPresenter {
    fun getAccounts(): ArrayList<VendorAccount>

    fun selectAccount(selectedAccount: VendorAccount)
}
