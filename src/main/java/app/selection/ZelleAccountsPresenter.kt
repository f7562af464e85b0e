/*
 * Implements RtpPresenter by passing both calls straight to the injected SelectedAccountHolder, so
 * the account list and the chosen account are kept there and not in this class.
 */
package app.selection

import app.banking.model.VendorAccount
import javax.inject.Inject

class ZelleAccountsPresenter @Inject constructor(private val zelleAccountsInteractor: SelectedAccountHolder) :
    RtpPresenter {
    override fun getAccounts(): ArrayList<VendorAccount> {
        return zelleAccountsInteractor.getAccounts()
    }

    override fun selectAccount(selectedAccount: VendorAccount) {
        zelleAccountsInteractor.setSelectedAccount(selectedAccount)
    }
}
