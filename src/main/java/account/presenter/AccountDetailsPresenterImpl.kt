/*
 * Presents a single account's balance and actions. attachView subscribes to the interactor's
 * account stream, and each Success result swaps in the fresh Account whose identifier matches the
 * held one. The balance then comes from the cached linkedAccount, or from the interactor calling
 * back onDetailLoaded or onDetailError with this presenter as listener. Because account is
 * lateinit, it must be set through setAccount, switchAccount or selectAccount before a Success
 * result arrives, before refresh runs, or before the balance is shown.
 */
package account.presenter

import android.content.res.Resources
import account.details.AccountDetailsInteractor
import accounts.model.AccountDetail
import app.bank.data.ServiceError
import app.format.DateUtils2
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import java.util.Locale

class AccountDetailsPresenterImpl(
    private val resources: Resources,
    private val interactor: AccountDetailsInteractor
) : AccountPresenter,
    AccountDetailsInteractor.AccountDetailsListener {

    /**
     * Null until attachView runs and again after detachView. Calls made through this field use ?.
     * so they do nothing while detached, but the subscription callback uses the non-null view
     * passed to attachView instead.
     */
    private var view: AccountView? = null
    /**
     * Reading this before any setter assigns it throws UninitializedPropertyAccessException, for
     * example in getAccount or in the Success branch.
     */
    private lateinit var account: Account
    private var summaryReady = false

    /**
     * Returns true only when the account is non-null, its type is SAVINGS and its status equals
     * "Active" ignoring case. For example, "ACTIVE" passes, but a checking account with status
     * "Active" fails.
     */
    private fun isActiveSavingsAccount(account: Account?): Boolean {
        if (account == null) {
            return false
        }
        return if (account.accountType != AccountType.SAVINGS) {
            false
        } else "Active".equals(account.accountStatus, ignoreCase = true)
    }

    /**
     * Only stops the refresh indicator; no message is shown and linkedAccount keeps its previous
     * value.
     */
    override fun onDetailError(error: ServiceError) {
        view?.setRefreshing(false)
    }

    override fun onDetailLoaded(accountDetail: AccountDetail?) {
        // Caching the detail on the account lets showAccountDetails skip the interactor next time.
        // A null argument clears the cache, and then only showAccount runs.
        account.linkedAccount = accountDetail

        account.linkedAccount?.let { showBalance(it) }
        view?.showAccount(account)
    }

    override fun attachView(view: AccountView) {
        this.view = view

        interactor.subscribeAccounts { result ->
            when(result) {
                is Success -> {
                    val id = account.accountIdentifier

                    // The identifier match ignores case. If no item matches, the previously held
                    // Account object stays in place.
                    for (item in result.data) {
                        if (id.equals(item.accountIdentifier, ignoreCase = true)) {
                            account = item
                            break
                        }
                    }

                    summaryReady = true

                    // Shows the account at once only when the fresh instance already carries a
                    // detail; otherwise showAccount waits for onDetailLoaded.
                    if(account.linkedAccount != null)
                        view.showAccount(account)

                    showAccountDetails(account)
                    showActiveAccountActions()
                }

                is Loading -> {
                    summaryReady = false
                    view.setRefreshing(true)
                }

                is Failure -> {
                    summaryReady = true
                    view.setRefreshing(false)
                }

                is EmptyState -> {
                    summaryReady = false
                    // An empty stream asks the interactor to load accounts, which should lead to a
                    // later result on this same subscription.
                    interactor.refreshAccountsIfNeeded()
                }
            }
        }

        // If accounts were already loaded before attaching, refresh clears the cached detail and
        // calls refreshAccounts.
        if (interactor.hasLoadedAccounts) {
            refresh()
        }
    }

    override fun detachView() {
        interactor.start()
        view = null
    }

    override fun getAccount(): Account = account

    override fun setAccount(account: Account) {
        this.account = account
    }

    override fun switchAccount(account: Account) {
        this.account = account
        refresh()
    }

    override fun load() {
        interactor.refreshAccountsIfNeeded()
    }

    /**
     * Fetch the [AccountDetail] for this [Account] and present it to the user via [AccountView.showMessage].
     * @param account The [Account] for which to fetch details.
     */
    fun showAccountDetails(account: Account) {
        view?.setRefreshing(true)

        // If the account detail is already loaded, show the 'balance' now
        val accountDetail = account.linkedAccount
        // A cached detail is shown immediately. Otherwise getOrLoadAccountDetails receives this
        // presenter as listener, and either callback clears the refresh indicator set above.
        if(accountDetail != null)
            showBalance(accountDetail)
        else { // Load the account detail; the balance will be displayed when accountDetail loads
            interactor.getOrLoadAccountDetails(account, this)
        }
    }


    /**
     * Unlike switchAccount, this keeps linkedAccount and calls loadAccountDetails directly instead
     * of refreshing the whole account list.
     */
    fun selectAccount(account: Account) {
        this.account = account
        interactor.loadAccountDetails(account, this)
    }

    fun isSavingsAccount(account: Account): Boolean {
        return isActiveSavingsAccount(account)
    }

    fun showBalance(accountDetail: AccountDetail) {
        view?.setRefreshing(false)

        var balance: String
        val availBalanceText: String

        // accType is lower-cased with Locale.US, so "CDA" and "cda" match alike, and a null
        // accType falls to else. "cda" shows the balance with accrued interest; every other type
        // shows availableBalance under a label chosen by type.
        when (account.accType?.lowercase(Locale.US)) {
            "cda" -> {
                balance =
                    CurrencyFormatter.formatDollars(accountDetail.getBalanceWithInterestAccrued())
                availBalanceText =
                    resources.getString(R.string.cd_balance_plus_interest)
            }

            "cmg" -> {
                balance =
                    CurrencyFormatter.formatStringDollars(accountDetail.availableBalance)
                availBalanceText =
                    resources.getString(R.string.account_heloc_available_balance)
            }

            else -> {
                balance =
                    CurrencyFormatter.formatStringDollars(accountDetail.availableBalance)
                availBalanceText =
                    resources.getString(com.dralevan.R.string.available_balance)
            }
        }

        // Only show the closed date if the account is closed, otherwise an empty message
        fun getClosed(accountDetail: AccountDetail): String {
            // The status comparison ignores case. Any status other than closed yields "", so the
            // view always receives a third argument.
            return if(accountDetail.accountStatus.equals("Closed", ignoreCase = true)) {
                val closed = resources.getString(R.string.account_overview_closed)
                String.format(closed, DateUtils2.formatDate(accountDetail.acctClosedDateTime, "MMM d, yyyy"))
            }
            else {
                ""
            }
        }

        view?.showMessage(balance, availBalanceText, getClosed(accountDetail))
    }

    fun showActiveAccountActions() {
        // Only active savings accounts trigger showAccountDetails on the view and
        // clearAccountsRefreshing; other accounts leave both untouched.
        if (isSavingsAccount(account)) {
            view?.showAccountDetails(account)
            interactor.clearAccountsRefreshing()
        }
    }

    override fun onDestroy() {
        interactor.stop()
    }

    override fun refresh() {
        // Clearing the cache makes the next Success result go through getOrLoadAccountDetails
        // instead of showing the old balance.
        account.linkedAccount = null
        view?.hideLoading()
        view?.showError()
        view?.showLoading()
        interactor.refreshAccounts()
        view?.setEmptyState(false)
    }
}
