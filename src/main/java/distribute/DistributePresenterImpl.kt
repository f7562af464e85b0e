/*
 * Drives the distribute screen. On start it rebuilds bucket rows from the model, shows the amount
 * sentence, and then reloads the rows on each bucket update from the service. View callbacks
 * update the model: either saving allocations before add-bucket navigation or recording the core
 * savings remainder. Next checks that remainder before navigating, and all subscriptions live in
 * one CompositeDisposable that stop clears.
 */
package distribute

import app.tracking2.AnalyticsTracker
import android.content.res.Resources
import account5.frequencyRes
import com.dralevan.velrerio.R
import currency.CurrencyUtil
import app.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import java.math.BigDecimal
import app.account.support.Logger
import app.bucket.BucketRowWrapper
import app.bucket.BucketRow
import app.rx.SchedulerTransformers
import app.navigation.VelreRioService

class DistributePresenterImpl(private val view: DistributeView,
                              private val rxSchedulers: SchedulerTransformers,
                              private val resources: Resources,
                              private val interactor: VelreRioService,
                              private val model: DistributeLanmeRiaModel) : DistributePresenter {
    private val disposables = CompositeDisposable()

    override fun start() {
        loadBuckets()
        val amountText = CurrencyUtil.formatCurrency(model.amount)
        view.showAmountSentence(amountText, model.frequencyId.frequencyRes())

        // Errors from the update stream are only logged, so the rows stay as last shown.
        interactor
                .observeBuckets()
                .compose(rxSchedulers.getIoToMainTransformer())
                .onTerminateDetach()
                .subscribe({
                    onBucketUpdates()
                }) {
                    Logger.v(this, "bucketUpdatesPublisher", it)
                }
                .addTo(disposables)
    }

    override fun onAddBucketClicked() {
        model.saveOriginalBuckets()
        view.goToAddBucket()
        AnalyticsTracker.getInstance().trackActionOnPage("Distribute to your buckets",
                "Savings Toolkit",
                "Recurring Transfers",
                "Add Another Bucket")
    }

    override fun onCoreSavingsChanged(value: BigDecimal) {
        model.coreSavingsAmount = value
    }

    private fun loadBuckets() {
        model.applyAllocation()
        // Wraps each BoosterBucket in a BucketRowWrapper and delivers the list through the
        // scheduler transformer; the total passed to the view is model.amount, not the sum of
        // allocations.
        Single.just(model.boosterBuckets)
                .flattenAsObservable { it }
                .map<BucketRow> { BucketRowWrapper(it) }
                .toList()
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribe({ onRefreshViewSuccess(it) }) { onRefreshViewFailed(it) }
                .addTo(disposables)
    }

    private fun onBucketUpdates() {
        loadBuckets()
    }

    private fun onRefreshViewSuccess(bucketUiModels: List<BucketRow>) {
        view.showBuckets(bucketUiModels, model.amount)
    }

    private fun onRefreshViewFailed(e: Throwable) {
        Logger.v(this, "onRefreshViewFailed", e)
    }

    override fun stop() {
        // Unlike dispose, clear leaves the container usable, so start can subscribe again after
        // stop.
        disposables.clear()
    }

    override fun onDistributeClicked() {
        // A negative remainder means allocations exceed the amount; for example, an amount of 100
        // with a remainder of -20 produces a message showing 100 and 20. Zero passes, and
        // coreSavingsAmount stays at zero until the adapter reports a value.
        if (model.coreSavingsAmount.signum() < 0) {
            val errorMessage = resources.getString(
                    R.string.distribute_bucket_invalid_allocation,
                    CurrencyUtil.formatCurrency(model.amount),
                    CurrencyUtil.formatCurrency(model.coreSavingsAmount.abs())
            )

            view.hideProgressBar()
            view.showDialog(null, errorMessage, null, null, false, null, null, null, null)
            AnalyticsTracker.getInstance().trackActionOnPage("Distribute Money",
                    "Manage Buckets",
                    "",
                    "Over Available Balance Modal")
        } else {
            view.navigateToConfirm(model.amount, model.frequencyId, model.boosterBuckets)
        }
    }
}
