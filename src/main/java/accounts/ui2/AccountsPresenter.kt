/*
 * Fetches pending activity for a token and turns the response into calls on the view. openGoal
 * shows the progress bar and subscribes to the service. A response goes to handleAccounts and a
 * failure goes to handleError. handleAccounts reads only the first activity entry, and the view
 * calls it makes depend on cache.isFirstRun and on which of that entry's payment and request lists
 * are non-empty. Each subscription is kept in a composite that onDestroy clears.
 */
package accounts.ui2

import android.content.res.Resources
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.token.PendingPaymentsResponse
import app.zelle.core.ZelleErrorParser
import app.zelle.presenter.AccountUtils
import javax.inject.Inject

open class AccountsPresenter @Inject constructor(
        private val view: GoalsView,
        private val interactor: ZelleApiService,
        private val accountsManager: AccountUtils,
        resources: Resources, errorHelper: ZelleErrorParser
) : GoalsNavigator {

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so openGoal can add
     * to it again after onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Field-injected and read on every response; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var cache: SessionState

    private fun handleAccounts(response: PendingPaymentsResponse) {
        // Every response first hides the progress bar and shows the empty state, whatever branch
        // follows.
        view.hideProgressBar()
        view.showEmpty()
        // Both branches check tokenPendingActivities for null or empty before reading its first
        // element, and both read only the first element.
        if (!response.tokenPendingActivities.isNullOrEmpty() && cache.isFirstRun) {
            // First run, both lists present: refresh accounts, show totals from payments, and show
            // requests with the flag true.
            if (!response.tokenPendingActivities.get(0).pendingPaymentList.isEmpty() && !response.tokenPendingActivities.get(0).pendingRequestList.isEmpty()) {
                accountsManager.refreshAccounts()
                view.showTotals(response.tokenPendingActivities.get(0).pendingPaymentList)
                view.showItems(response.tokenPendingActivities.get(0).pendingRequestList, true)
            } else if (!response.tokenPendingActivities.get(0).pendingPaymentList.isEmpty()) {
                accountsManager.refreshAccounts()
                view.showTotals(response.tokenPendingActivities.get(0).pendingPaymentList)
            } else if (!response.tokenPendingActivities.get(0).pendingRequestList.isEmpty()) {
                // Only requests present: the flag is false and accounts are not refreshed.
                view.showItems(response.tokenPendingActivities.get(0).pendingRequestList, false)
            } else {
                // First-run entry with both lists empty ends the same way as having no entries at
                // all.
                view.showLoading()
            }
        } else if (cache.isFirstRun) {
            // No activities on first run is shown as both lists empty.
            view.showLoading()
        } else {
            // Later runs with no entries report zero requests and zero payments.
            if (response.tokenPendingActivities.isNullOrEmpty()) {
                view.showSummary(false, 0, false, 0)
            } else if (!response.tokenPendingActivities.get(0).pendingPaymentList.isEmpty()) {
                accountsManager.refreshAccounts()
                view.showTotals(response.tokenPendingActivities.get(0).pendingPaymentList)
                // Example: 2 requests and 3 payments give showSummary(true, 2, true, 3).
                view.showSummary(
                        !response.tokenPendingActivities.get(0).pendingRequestList.isEmpty(),
                        response.tokenPendingActivities.get(0).pendingRequestList.size,
                        !response.tokenPendingActivities.get(0).pendingPaymentList.isEmpty(),
                        response.tokenPendingActivities.get(0).pendingPaymentList.size
                )
            } else {
                // The payment list is empty here, so the last two arguments are always false and
                // 0; for example, 4 requests give (true, 4, false, 0).
                view.showSummary(
                        !response.tokenPendingActivities.get(0).pendingRequestList.isEmpty(),
                        response.tokenPendingActivities.get(0).pendingRequestList.size,
                        !response.tokenPendingActivities.get(0).pendingPaymentList.isEmpty(),
                        response.tokenPendingActivities.get(0).pendingPaymentList.size
                )
            }
        }
    }

    private fun handleError(error: Throwable) {
        view.hideProgressBar()
        view.showEmpty()
        // The error itself is not read, and the view ends in the same state as a first run with no
        // activities.
        view.showLoading()
    }

    override fun openGoal(tokenId: String, tokenType: String) {
        view.showProgressBar()
        disposables.add(
                interactor.fetchTransferLimits(tokenId, tokenType)
                        .subscribe({ response -> handleAccounts(response) }) { error -> handleError(error) }
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
