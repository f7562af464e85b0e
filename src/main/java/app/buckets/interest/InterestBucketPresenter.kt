/*
 * Loads the bucket settings, shows the buckets with the current interest bucket ticked, and on
 * save sends a rules update only when a different bucket was picked. hideLoading starts the load
 * and stores the current interest bucket id in selectedBucketId. showEmptyState later compares the
 * view's selection with that id to choose between an update request and leaving straight away.
 * Both calls run on the IO scheduler, deliver on the main thread, and are held in one
 * CompositeDisposable that stop disposes.
 */
package app.buckets.interest

import account5.toBucketItem
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.api.velrerio.buckets.remote.model.InterestBucketRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRulesRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketSettingsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsWithBucketsResponse

class InterestBucketPresenter(
    private val rxSchedulers: SchedulerTransformers,
    private val view: DetailsUi,
    private val interactor: VelreRioService
) : DetailsView {
    /**
     * Stays null until the first load succeeds, so before that any non-null selection counts as a
     * change.
     */
    private var selectedBucketId: String? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // region Event Handlers
    private fun onGetSettingsWithBucketsSuccess(response: BucketSettingsWithBucketsResponse) {
        selectedBucketId = response.interestBucket.accountBucketId

        val buckets = response.buckets
            .map { it.toBucketItem() }
            .apply {
                // find takes the first match only: with ids A, B, C and interest bucket B, just B
                // is ticked, and if no id matches nothing is ticked.
                find { it.id == response.interestBucket.accountBucketId }
                    ?.isChecked = true
            }

        view.showSurpriseItems(buckets)
    }

    private fun onGetSettingsWithBucketsFailed(e: Throwable) {
        Logger.logError(this, "onGetSettingsWithBucketsFailed", e)

        view.showGenericError()
    }

    private fun onUpdateSettingsFailed(e: Throwable) {
        Logger.logError(this, "onUpdateSettingsFailed", e)

        with(view) {
            hideProgressDialog()
            showGenericError()
        }
    }

    private fun onUpdateSettingsSuccess() {
        with(view) {
            hideProgressDialog()
            showEmpty()
        }
    }
    // endregion

    // region DetailsView
    override fun hideLoading() {
        interactor.getBucketSettings()
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe(
                { onGetSettingsWithBucketsSuccess(it) },
                { onGetSettingsWithBucketsFailed(it) }
            ).addTo(disposables)
    }

    override fun showEmptyState() {
        val selected = view.getSelectedItem()

        // A null selection, or one equal to the stored id, sends nothing and just calls showEmpty.
        if (selected != null && selected.id != selectedBucketId) {
            view.showProgressDialog()

            val settings = UpdateBucketSettingsRequest(interestBucket = InterestBucketRemoteModel(selected.id))
            val request = UpdateBucketRulesRequest(settings)

            interactor.updateBucketRules(request)
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribe(
                    { onUpdateSettingsSuccess() },
                    { onUpdateSettingsFailed(it) }
                ).addTo(disposables)
        } else {
            view.showEmpty()
        }
    }

    override fun stop() {
        disposables.dispose()
    }
    // endregion
}
