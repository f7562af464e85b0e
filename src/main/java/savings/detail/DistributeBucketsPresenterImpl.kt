/*
 * Presenter for redistributing money across buckets. It reads buckets and the account balance from
 * the cache and turns them into UI items. The first item always holds the remainder, which is the
 * balance minus every other bucket. Edits recompute that remainder. A save either shows an
 * over-balance dialog or sends a redistribution request through Rx. Subscriptions collect in one
 * composite that dispose clears.
 */
package savings.detail

import account5.UIBucket
import account5.toBucketItem
import account5.toRedistributeBucketRequest
import android.content.res.Resources
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.util3.CurrencyFormatter
import app.util4.roundToTwoDecimals
import com.dralevan.api.velrerio.buckets.remote.model.request.RedistributeBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.VelreRioCache
import java.math.BigDecimal

internal class DistributeBucketsPresenterImpl(
    private val view: DetailModel,
    private val rxSchedulers: SchedulerTransformers,
    private val interactor: VelreRioService,
    private val resources: Resources,
    private val siteCatalyst: AnalyticsTracker,
    private val velreRioCache: VelreRioCache
) : DetailView {

    private lateinit var bucketResponses: List<BucketResponse>
    private lateinit var accountBalance: BigDecimal
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * This same list instance is handed to the view, so the remainder written into index 0 is seen
     * by the adapter once row 0 is refreshed.
     */
    private val items = ArrayList<UIBucket>()

    override fun showDetail() {
        // A missing cache value becomes an empty bucket list, and a missing balance becomes zero.
        bucketResponses = velreRioCache.buckets.orEmpty()
        accountBalance = velreRioCache.accountBalance ?: BigDecimal.ZERO
        view.setTargetAmount(accountBalance)

        // Items are appended, not replaced, in the order the cache returns them. That order
        // decides which bucket is the remainder.
        for (bucketResponse in bucketResponses) {
            items += bucketResponse.toBucketItem()
        }

        view.setBuckets(items)
    }

    override fun dispose() {
        disposables.clear()
    }

    override fun showProgress() {
        // Example: balance 1000 and other buckets of 300 and 200 make the first bucket 500. An
        // empty list makes items[0] throw.
        val newBalance = accountBalance - items.sumBucketAmounts()
        items[0].balance = newBalance
        view.clearError()
        view.setLoading(true)
    }

    override fun hideProgress() {
        view.showProgressDialog()
        view.setLoading(false)

        val newBalance = accountBalance - items.sumBucketAmounts()

        // if end result negative
        if (newBalance.signum() < 0) {
            val negativeAmount = resources.getString(R.string.amount_exceeds_available_balance, CurrencyFormatter.formatBigDecimal(newBalance.abs()))
            view.hideProgressDialog()
            view.showDialog(
                    null, negativeAmount, null, null, false, null, null, null, null
            )

            siteCatalyst.trackClick("Manage Buckets", "Distribute Money", "", "Over Available Balance Modal")
        } else {
            // The request carries every item, including the first bucket with its computed
            // remainder.
            val redistributeRequest = items.map { it.toRedistributeBucketRequest() }
            val redistributeBucketsRequest = RedistributeBucketsRequest(redistributeRequest)
            interactor.redistributeBuckets2(redistributeBucketsRequest)
                    .compose(rxSchedulers.singleTransformer())
                    .onTerminateDetach()
                    .subscribe({
                        onRedistributeSuccess()
                    }, { throwable ->
                        onRedistributeFailed(throwable)
                    })
                    .addTo(disposables)
        }
    }

    // Sum of every bucket except the first one, which takes the remaining balance
    private fun List<UIBucket>.sumBucketAmounts() = drop(1).fold(BigDecimal.ZERO.roundToTwoDecimals()) { total, bucket -> total + bucket.balance }

    /**
     * Order matters here: close the dialog, hide the keyboard through show, then refresh, which on
     * the fragment navigates home.
     */
    private fun onRedistributeSuccess() {
        view.hideProgressDialog()
        view.show()
        view.refresh()
    }

    private fun onRedistributeFailed(throwable: Throwable) {
        // The error is logged and a generic message shown. Items keep their edited values.
        Logger.error(this, "onRedistributeBucketsFailed", throwable)
        view.hideProgressDialog()
        view.showGenericError()
    }

    companion object Defaults
}
