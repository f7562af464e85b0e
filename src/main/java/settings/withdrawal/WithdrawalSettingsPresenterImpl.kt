/*
 * Loads the user's bucket settings from VelreRioService, writes each debit rule's priority into
 * the matching bucket's withdrawalOrder, fills in buckets still at -1, sorts by order, keeps a
 * copied snapshot and hands the live list to the view. saveOrder sends every bucket's rule only
 * when some order differs from the snapshot, and a successful reply rebuilds both lists the same
 * way loading does. Both network calls run through the io-to-main transformer, which delivers
 * callbacks that touch the view on the main scheduler, and are collected in disposables.
 */
package settings.withdrawal

import account5.UIBucket
import account5.toBucketItem
import account5.toDebitSettingsRule
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRulesRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketSettingsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsWithBucketsResponse
import java.util.Collections

class WithdrawalSettingsPresenterImpl(
        private val rxSchedulers: SchedulerTransformers,
        private val view: WithdrawalSettingsView,
        private val interactor: VelreRioService
) : WithdrawalSettingsPresenter {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Live list handed to the view; its withdrawalOrder values are what saveOrder sends.
     */
    private val buckets = mutableListOf<UIBucket>()
    /**
     * Snapshot of the last loaded or saved state, compared against buckets by hasChanges.
     */
    private val originalBuckets = mutableListOf<UIBucket>()

    override fun onEditOrderRequested() {
        view.setEditMode(true)
    }

    override fun loadSettings() {
        interactor.getBucketSettings()
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribe(
                        { response ->
                            buckets.clear()
                            response.buckets.forEach { buckets += it.toBucketItem() }
                            // Rules are matched to buckets by id; a rule with no matching bucket
                            // is ignored, and a bucket with no rule keeps whatever withdrawalOrder
                            // toBucketItem gave it.
                            response.debitSettingsRules.forEach { rule ->
                                buckets.find { it.id == rule.accountBucketId }?.let {
                                    it.withdrawalOrder = rule.debitPriority
                                }
                            }

                            assignMissingPriorities()

                            // The snapshot is taken after filling and sorting, so a freshly loaded
                            // list never counts as changed.
                            copyBucketsToOriginal(buckets)

                            view.showItems(buckets)
                        },
                        { throwable -> onGetSettingsWithBucketsFailed(throwable) })
                .addTo(disposables)
    }

    override fun saveOrder() {
        // Skips the network call entirely when no bucket's order differs, just leaving edit mode.
        if (!hasChanges(originalBuckets, buckets)) {
            view.setEditMode(false)
            return
        }

        view.showProgressDialog()

        // All buckets are sent, not only the moved ones.
        val rules = buckets.map { bucket -> bucket.toDebitSettingsRule() }
        val updateRequest = UpdateBucketSettingsRequest(debitSettingsRules = rules)
        interactor.updateBucketRules(UpdateBucketRulesRequest(updateRequest))
                .compose(rxSchedulers.getIoToMainTransformerSingle()).onTerminateDetach()
                .subscribe(
                        { response -> onUpdateSettingsComplete(response) },
                        { throwable -> onUpdateSettingsFailed(throwable) }
                )
                .addTo(disposables)
    }

    private fun onGetSettingsWithBucketsFailed(error: Throwable) {
        Logger.logError(this, "onGetSettingsWithBucketsFailed", error)
        view.showGenericError()
    }

    private fun onUpdateSettingsComplete(response: BucketSettingsWithBucketsResponse) {
        // Same rebuild as in loadSettings, applied to the server's reply so the screen and
        // snapshot reflect what was saved.
        buckets.clear()
        response.buckets.forEach { buckets += it.toBucketItem() }
        response.debitSettingsRules.forEach { rule ->
            buckets.find { it.id == rule.accountBucketId }?.let {
                it.withdrawalOrder = rule.debitPriority
            }
        }

        assignMissingPriorities()
        copyBucketsToOriginal(buckets)
        view.showItems(buckets)
        // setEditMode(false) comes after showItems, so the list is refreshed before the drag
        // handles are hidden.
        view.setEditMode(false)
        view.hideProgressDialog()
    }

    private fun onUpdateSettingsFailed(throwable: Throwable) {
        Logger.logError(this, "onUpdateSettingsFailed", throwable)
        view.setEditMode(false)
        view.hideProgressDialog()
        view.showGenericError()
    }

    private fun copyBucketsToOriginal(list: List<UIBucket>) {
        originalBuckets.clear()
        // The snapshot holds copy() of each bucket rather than the same objects, because
        // hasChanges compares the live buckets' withdrawalOrder against it.
        list.forEach { originalBuckets.add(it.copy()) }
    }

    /**
     * A bucket still at -1 takes its list index as order, then the list is sorted by order.
     * Example: A=2, B=-1, C=0 gives B=1 and the order C, B, A. Collections.sort is stable, so
     * equal orders keep their list positions.
     */
    private fun assignMissingPriorities() {
        buckets.forEachIndexed { index, uiBucket ->
            if (uiBucket.withdrawalOrder == -1) {
                uiBucket.withdrawalOrder = index
            }
        }

        Collections.sort(buckets, compareBy(UIBucket::withdrawalOrder))
    }

    /**
     * Walks only the snapshot and looks up each bucket by id in the current list; a snapshot
     * bucket missing from the current list yields null, which differs from its order and counts as
     * a change. Buckets present only in the current list are not checked. Example: original A=0,
     * B=1 against current A=1, B=0 returns true at A.
     */
    fun hasChanges(originalState: List<UIBucket>, buckets: List<UIBucket>): Boolean {
        originalState.forEach { uiBucketOriginal ->
            val orderCurrent = buckets.find { it.id == uiBucketOriginal.id }?.withdrawalOrder
            val orderOriginal = uiBucketOriginal.withdrawalOrder

            if (orderCurrent != orderOriginal) {
                return true
            }
        }

        return false
    }
}
