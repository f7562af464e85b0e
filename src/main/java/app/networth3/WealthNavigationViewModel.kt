/*
 * Turns navigation requests into one-shot events so the ViewModel never holds an Activity. Each
 * public method wraps a call on the injected NetWorthPresenter in a lambda and posts it through
 * postAction. Whoever observes observeNetWorth consumes the event and supplies the ActivityHost,
 * and only then does the router run. Because LiveData keeps only its latest value, a second post
 * made before the observer receives the first replaces it.
 */
package app.networth3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.ConsumableEvent
import app.invest.transfer.TransferDirection
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import javax.inject.Inject
import vy.ActivityHost

/**
 * ViewModel for wealth navigation flows.
 *
 * This ViewModel acts as a high-level orchestrator for navigating to various wealth-related screens
 * (e.g., Account Detail, Performance, Plaid Hub).
 */
class WealthNavigationViewModel
    @Inject
    constructor(
        private val wealthRouter: NetWorthPresenter,
    ) : ViewModel(),
        NetWorthLiveDataSource {
        // Holds the latest pending navigation as a ConsumableEvent whose content takes the host to
        // act on.
        private val actions = MutableLiveData<ConsumableEvent<(ActivityHost) -> Unit>>()

        private fun postAction(action: (ActivityHost) -> Unit) {
            // Assigning value is LiveData's setValue, so postAction must be called on the main
            // thread. The lambda is wrapped in DelegateAction, which is itself an (ActivityHost)
            // -> Unit.
            actions.value = ConsumableEvent(DelegateAction(action))
        }

        fun openProposal(proposalPath: String) {
            postAction { host ->
                wealthRouter.onCodeChanged(host, proposalPath)
            }
        }

        // With the default null, the performance screen is opened without an account number.
        fun openPerformance(accountNumber: String? = null) {
            postAction { host ->
                wealthRouter.onTypeChanged(host, accountNumber)
            }
        }

        fun openZensaRio() {
            postAction { host -> wealthRouter.onShare(host) }
        }

        fun openPositions(accountId: String) {
            postAction { host ->
                wealthRouter.onDateChanged(host, accountId)
            }
        }

        fun openTransactions(accountId: String) {
            postAction { host ->
                wealthRouter.onAmountChanged(host, accountId)
            }
        }

        fun openTransfer(direction: TransferDirection) {
            postAction { host -> wealthRouter.onBalanceUpdated(host, direction) }
        }

        override fun observeNetWorth(): LiveData<ConsumableEvent<(ActivityHost) -> Unit>> = actions

        fun routeAccount(
            accounts: List<InvestAccount>,
            accountNumber: String,
        ) {
            // The lookup runs right away against the list passed in; only the routing decision is
            // deferred to dispatch time.
            val account =
                accounts.firstOrNull { it.accountNumberPvtEncrypt == accountNumber }

            // For example, a matching SELF_DIRECTED account goes to the self-directed home
            // activity and ROBO_PORTFOLIO goes to the managed activity. Any other type, or no
            // account with that number, falls back to the account overview fragment.
            postAction { host ->
                when (account?.getInvestAccountType()) {
                    InvestAccountType.SELF_DIRECTED -> wealthRouter.onLabelChanged(host, accountNumber)
                    InvestAccountType.ROBO_PORTFOLIO -> wealthRouter.onSubtitleChanged(host, accountNumber)
                    else -> wealthRouter.onNoteChanged(host, accountNumber)
                }
            }
        }

    fun handleMenuItem(
        menuItem: NavigationMenuItem,
        accountNumber: String
    ) {
        // Only AccountPerformanceItem and AccountDetailsItem use accountNumber. Any menu item not
        // listed here is ignored.
        when (menuItem) {
            NavigationMenuItem.AccountPerformanceItem -> openPerformance(accountNumber)
            NavigationMenuItem.WealthOverviewItem -> openWealthOverview()
            NavigationMenuItem.NetWorthDetailsItem -> openNetWorthDetail()
            NavigationMenuItem.AccountDetailsItem -> openAccountDetail(accountNumber)
            NavigationMenuItem.CallUsItem -> callAdvisor()
            NavigationMenuItem.ReturnItem -> openInvestHome()
            else -> Unit
        }
    }

    fun openDocumentReview(webUrl: String) {
        postAction { host -> wealthRouter.onNicknameChanged(host, webUrl) }
    }

    fun openNetWorthDetail() {
        postAction { host -> wealthRouter.onAccountSelected(host) }
    }

    fun openNetWorthCategory(netWorthGroupType: NetWorthGroupType) {
        postAction { host -> wealthRouter.onGroupChanged(host, netWorthGroupType) }
    }

        fun openAccountDetail(accountNumber: String) {
            postAction { host -> wealthRouter.onTitleChanged(host, accountNumber) }
        }

        fun openAccountOverview(accountNumber: String) {
            postAction { host -> wealthRouter.onNoteChanged(host, accountNumber) }
        }

        fun openInvestHome() {
            postAction { host -> wealthRouter.onRefresh(host) }
        }

        fun openAllocationDetail() {
            postAction { host -> wealthRouter.onEdit(host) }
        }

        fun callAdvisor() {
            postAction { host -> wealthRouter.onOpen(host) }
        }

        fun openWealthOverview() {
            postAction { host -> wealthRouter.onClose(host) }
        }

        fun openAccountSummary() {
            // Reaches the account-detail screen through onDelete, which uses the default direction
            // with no account number.
            postAction { host -> wealthRouter.onDelete(host) }
        }

        /**
         * Delegate class for wealth activity actions.
         */
        class DelegateAction(
            private val action: (ActivityHost) -> Unit,
        ) : (ActivityHost) -> Unit {
            /**
             * invoke simply forwards to dispatch, so invoking the object as a function and calling
             * dispatch both run the same wrapped lambda with the given host.
             */
            fun dispatch(wealthActivityDelegate: ActivityHost) {
                action(wealthActivityDelegate)
            }

            override fun invoke(host: ActivityHost) {
                dispatch(host)
            }
        }
    }
