/*
 * Holds the screen logic for surprise savings enrollment, with the chosen account and bucket
 * stored in the shared AddFenroTixModel. The screen starts with Next disabled and, if no bucket is
 * set yet, loads the default bucket. Each account or bucket selection updates the model, refreshes
 * the view, and enables Next only once both are present. Network subscriptions live in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package app.savings.surprise

import account5.Account
import account5.AccountDetails
import account5.UiBucket
import account5.toAccountSummary
import account5.toBucketItem as toUIBucket
import android.content.res.Resources
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.BoosterHelper
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import io.reactivex.disposables.CompositeDisposable

class FenroTixPresenterImpl(
        private val view: FenroTixView,
        private val interactor: VelreRioService,
        private val rxSchedulers: SchedulerTransformers,
        private val resources: Resources,
        private val model: AddFenroTixModel
) : FenroTixPresenter {

    /**
     * Once disposed, any subscription added later is disposed immediately.
     */
    private val disposables = CompositeDisposable()

    override fun onSavingsAccountClicked() {
        view.openAccountSelection(BoosterTypeId.SURPRISE_SAVINGS)
    }

    override fun onAccountSelected(account: Account, showMore: Boolean) {
        model.account = account
        showAccount(account.toAccountSummary(), showMore)
        updateNextButton()
    }

    override fun start() {
        view.setNextEnabled(false)
        view.setBucketVisible(model.hasBuckets)

        val bucket = model.bucket
        if (bucket == null) {
            // The default bucket is fetched on the IO scheduler and delivered on the main thread.
            // onTerminateDetach lets go of the callbacks once the stream ends.
            view.showProgressBar()

            interactor.getDefaultBucket()
                    .map { response -> response.toUIBucket() }
                    .compose(rxSchedulers.getIoToMainTransformerSingle())
                    .onTerminateDetach()
                    .subscribe(::onBucketReceived, ::onGetCachedCoreSavingsFailed)
                    .addTo(disposables)
        } else {
            view.showBucket(bucket)
        }
    }

    override fun onBucketClicked() {
        view.openBucketSelection()
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    /**
     * Goes through onBucketSelected so the model and the Next button are updated, just as for a
     * bucket the user picks.
     */
    private fun onBucketReceived(bucket: UiBucket)
    {
        onBucketSelected(bucket)
        view.hideProgressBar()
    }

    /**
     * The error is only logged, so the bucket stays null and Next stays disabled until the user
     * picks one.
     */
    private fun onGetCachedCoreSavingsFailed(error: Throwable)
    {
        Logger.error(this, "onGetCachedCoreSavingsFailed", error)
        view.hideProgressBar()
    }

    override fun onNextClicked() {
        view.showConfirmation(model.toModel())
    }

    override fun onBucketSelected(bucket: UiBucket) {
        model.bucket = bucket
        view.showBucket(bucket)
        updateNextButton()
    }

    /**
     * Next is enabled only when both choices are present. For example, an account alone keeps it
     * disabled, and adding a bucket enables it.
     */
    private fun updateNextButton() {
        val enabled = model.account != null && model.bucket != null
        view.setNextEnabled(enabled)
    }

    private fun showAccount(summary: AccountDetails, showMore: Boolean) {
        // A blank balance gives null secondary text instead of a formatted label that would be
        // empty.
        val secondary = if (summary.formattedBalance.isBlank()) null
            else BoosterHelper.formatAvailableBalance(resources, summary.accountType, summary.formattedBalance)
        view.setAccountSecondaryText(secondary)
        view.setAccountName(summary.displayName)
        // Runs after setAccountSecondaryText because the view appends the as-of date to that text.
        view.showAccountDetails(showMore,
                summary.balanceAsOfDate,
                summary.accountNumber,
                summary.routingNumber)
    }
}
