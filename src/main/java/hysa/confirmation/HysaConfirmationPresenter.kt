/*
 * Decides what the confirmation screen shows from which accounts converted and which failed, and
 * retries the failed ones. initialize splits the incoming accounts by conversionSuccess into two
 * lists held for the presenter's lifetime. updateState then picks one of three layouts: mixed, all
 * succeeded, or none succeeded. onTryAgainClicked converts the failed accounts in the view's
 * lifecycle scope, and handleRetryResult rebuilds the failed list, appends the new successes and
 * redraws. Every view call goes through a nullable reference, so updates made while detached are
 * dropped.
 */
package hysa.confirmation

import android.content.res.Resources
import pelmevo.PelmeVoInteractor
import app.account.model.PelmeVoItem
import app.format.DateUtils2
import com.dralevan.MobileBanking.R
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class HysaConfirmationPresenter @Inject constructor(private val resources: Resources,
                                                             private val pelmeVoInteractor: PelmeVoInteractor) : ConfirmationPresenter {

    /**
     * Null before attachView and after detachView.
     */
    private var view: ConfirmationView? = null
    /**
     * Stays empty until initialize runs; it is passed as a format argument to the success plural
     * string.
     */
    private var hysaAPY = ""
    private val successAccounts = mutableListOf<PelmeVoItem>()
    private val failedAccounts = mutableListOf<PelmeVoItem>()

    override fun attachView(view: ConfirmationView) {
        this.view = view
    }

    /**
     * getQuantityString picks the plural form from the account count, so 1 account and 3 accounts
     * get different wording. The success header is hidden here, and only the single-account
     * all-success case shows it again.
     */
    private fun showSuccessState(accounts: List<PelmeVoItem>) {
        view?.setSuccessIconVisible(true)
        view?.setConfirmationHeaderVisible(true)
        view?.setConfirmationHeaderText(resources.getQuantityString(R.plurals.conversion_account_success, accounts.size, hysaAPY))
        view?.setSuccessHeaderVisible(false)
        view?.setSuccessRecyclerVisible(true)
        view?.setSuccessInfoVisible(true)
        view?.showSuccessAccounts(accounts)
        view?.setSuccessInfoText(
                String.format(resources.getString(R.string.conversion_success), DateUtils2.formatToday("MM/dd/yyyy")))
    }

    /**
     * In the all-success outcome the failure icon, header, list and info are all hidden.
     */
    private fun showAllSetState() {
        view?.setFailureIconVisible(false)
        view?.setFailureHeaderVisible(false)
        view?.setFailureRecyclerVisible(false)
        view?.setFailureInfoVisible(false)
    }

    /**
     * Hides the whole success half for the layout where no account succeeded.
     */
    private fun hideResultState() {
        view?.setSuccessIconVisible(false)
        view?.setConfirmationHeaderVisible(false)
        view?.setSuccessHeaderVisible(false)
        view?.setSuccessRecyclerVisible(false)
        view?.setSuccessInfoVisible(false)
    }

    /**
     * The header's plural form follows the number of failed accounts and takes no format argument.
     */
    private fun showFailureState(accounts: List<PelmeVoItem>) {
        view?.setFailureIconVisible(true)
        view?.setFailureHeaderVisible(true)
        view?.setFailureHeaderText(resources.getQuantityString(R.plurals.conversion_account_failed, accounts.size))
        view?.setFailureRecyclerVisible(true)
        view?.showFailureAccounts(accounts)
        view?.setFailureInfoVisible(true)
    }

    override fun refresh() {
        updateState(successAccounts, failedAccounts)
    }

    /**
     * The lists are appended to, not replaced, so a second call on the same presenter adds the
     * entries again.
     */
    override fun initialize(hysaAPY: String, accounts: List<PelmeVoItem>) {
        this.hysaAPY = hysaAPY
        // partition keeps the input order in both halves.
        val (success, failed) = accounts.partition { it.conversionSuccess }
        successAccounts.addAll(success)
        failedAccounts.addAll(failed)
    }

    override fun getTitle(): String {
        // Depends only on the failed list, so the title changes once a retry leaves no failures.
        return if (failedAccounts.isEmpty()) {
            resources.getString(R.string.confirmation)
        } else {
            resources.getString(R.string.something_went_wrong)
        }
    }

    override fun detachView() {
        view = null
    }

    /**
     * The else branch covers every case with no successes, including both lists empty, which shows
     * the failure layout with a count of 0. For example, 1 success and 0 failures takes the second
     * branch.
     */
    fun updateState(accountsSuccess: List<PelmeVoItem>, accountsFailed: List<PelmeVoItem>) {
        when {
            accountsSuccess.isNotEmpty() && accountsFailed.isNotEmpty() -> {
                showSuccessState(accountsSuccess)
                showFailureState(accountsFailed)
                with(view) {
                    this?.setSnapshotButtonVisible(false)
                    this?.setUpdatePaperlessVisible(false)
                    this?.setTryAgainVisible(true)
                    this?.setSecondarySnapshotVisible(true)
                    this?.setCallUsVisible(true)
                }
            }
            accountsSuccess.isNotEmpty() && accountsFailed.isEmpty() -> {
                showSuccessState(accountsSuccess)
                showAllSetState()
                // With exactly one success, the confirmation header switches to the all-set text
                // and the plural text moves to the success header. With 3 successes, the plural
                // text stays in the confirmation header and the success header stays hidden.
                if (accountsSuccess.size == 1) {
                    view?.let {
                        it.setConfirmationHeaderText(resources.getString(R.string.hysa_confirmation_all_set))
                        it.setSuccessHeaderVisible(true)
                        it.setSuccessHeaderText(resources.getQuantityString(R.plurals.conversion_account_success, accountsSuccess.size, hysaAPY))
                    }
                }
                with(view) {
                    this?.setSnapshotButtonVisible(true)
                    this?.setUpdatePaperlessVisible(true)
                    this?.setTryAgainVisible(false)
                    this?.setSecondarySnapshotVisible(false)
                    this?.setCallUsVisible(false)
                }
            }
            else -> {
                hideResultState()
                showFailureState(accountsFailed)
                with(view) {
                    this?.setSnapshotButtonVisible(false)
                    this?.setUpdatePaperlessVisible(false)
                    this?.setTryAgainVisible(true)
                    this?.setSecondarySnapshotVisible(false)
                    this?.setCallUsVisible(true)
                }
            }
        }
    }

    override fun onTryAgainClicked() {
        view?.showProgressBar()
        // With no view attached, nothing is shown and no retry is launched.
        view?.getLifecycleScope()?.launch {
            // Each failed item is copied before the call, and the returned list alone decides the
            // new state.
            val accountsForRetry = failedAccounts.map { it.copy() }
            handleRetryResult(pelmeVoInteractor.convertAll(accountsForRetry))
        }
    }

    /**
     * updateState receives only the accounts that succeeded on this retry, not the accumulated
     * successAccounts. For example, 2 earlier successes plus 1 retry success with no failures take
     * the all-success branch with a size of 1, which shows the all-set header.
     */
    fun handleRetryResult(accounts: List<PelmeVoItem>) {
        view?.hideProgressBar()
        failedAccounts.clear()
        // failedAccounts is cleared and refilled in place, and that same list is passed to
        // updateState.
        failedAccounts.addAll(accounts.filter { !it.conversionSuccess })
        val newSuccessAccounts = accounts.filter { it.conversionSuccess }
        successAccounts.addAll(newSuccessAccounts)
        updateState(newSuccessAccounts, failedAccounts)
    }
}
