/*
 * Loads buckets into a BucketsView and loads them again whenever the service signals a change.
 * start loads once and then subscribes to updates, and each update calls getData. Each load maps
 * the results to UiBucket off the main thread and delivers them on it. Success shows the list and
 * failure shows the outage state. All subscriptions share one CompositeDisposable, which
 * clearDisposables empties.
 */
package app.bucket.presenter

import account5.UiBucket
import account5.toBucketItem as toUIBucket
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import io.reactivex.disposables.CompositeDisposable

class BucketsPresenter(
    private val view: BucketsView,
    private val rxSchedulers: SchedulerTransformers,
    private val interactor: VelreRioService
) : BucketsContract {
    /**
     * Holds the update subscription and every load. clear() disposes them but keeps the container
     * usable, so start can subscribe again later.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        getData()
        // An update only triggers a full reload. The update's own value is ignored.
        interactor.observeBuckets()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribe({
                onBucketUpdates()
            }, {
                // A failed update stream is only logged. Later changes then stop triggering
                // reloads until start runs again.
                Logger.v(this, "bucketUpdatesPublisher", it)
            })
            .addTo(disposables)
    }

    private fun onBucketUpdates() {
        getData()
    }

    override fun getData() {
        view.showProgressBar()
        // Each bucket in the returned list is converted on its own and then gathered back into one
        // list. An empty result gives an empty list, which still counts as success.
        interactor.getBuckets(false)
            .flattenAsObservable { it }
            .map { it.toUIBucket() }
            .toList()
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe(::onGetBucketsSuccess, ::onGetBucketsFailed)
            .addTo(disposables)
    }

    override fun onAddBucketClicked() {
        view.goToAddBucket()
    }

    override fun onBucketClicked(bucket: UiBucket) {
        view.selectBucket(bucket)
    }

    override fun clearDisposables() {
        disposables.clear()
    }

    /**
     * For example, 10 buckets leave the add button visible, while 11 hide it.
     */
    private fun onGetBucketsSuccess(buckets: List<UiBucket>) {
        // Adding is only offered while fewer than 11 buckets exist
        val atBucketLimit = buckets.size >= 11
        view.setAddButtonVisible(!atBucketLimit)
        view.setBuckets(buckets)
        view.setContentVisibility(true)
        view.setOutageVisible(false)
        view.hideProgressBar()
    }

    /**
     * Failure hides the content and shows the outage view. It leaves the add button's visibility
     * as the last success set it.
     */
    private fun onGetBucketsFailed(throwable: Throwable) {
        Logger.logError(this, throwable)
        view.setContentVisibility(false)
        view.setOutageVisible(true)
        view.hideProgressBar()
    }
}
