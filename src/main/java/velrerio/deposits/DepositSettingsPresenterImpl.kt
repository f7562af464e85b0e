/*
 * Loads the buckets with their deposit allocation rules and keeps two lists: a working copy the
 * user edits and a snapshot to compare against. It saves changed allocations back to the service.
 * loadSettings fills both lists, and the view reports edits through refreshTotals, which
 * recomputes the total. save checks the total, then either sends an update or simply ends editing.
 * Both service calls go through the scheduler transformer and are added to one
 * CompositeDisposable.
 */
package velrerio.deposits

import android.content.res.Resources
import androidx.annotation.ColorRes
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketRulesRequest
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketSettingsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsWithBucketsResponse
import com.dralevan.velrerio.R
import account5.UIBucket
import account5.toBucketItem
import account5.toCreditSettingsRule
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.max

class DepositSettingsPresenterImpl(private val rxSchedulers: SchedulerTransformers
                                   , private val view: DepositSettingsView
                                   , private val interactor: VelreRioService
                                   , private val resources: Resources) : DepositSettingsPresenter {


    private val disposables = CompositeDisposable()
    /**
     * Working list handed to the view; refreshTotals and save read the allocations from it.
     */
    private val buckets: MutableList<UIBucket> = ArrayList()
    /**
     * Snapshot of the last loaded state, compared in save to decide whether a request is needed.
     */
    private var originalBuckets: MutableList<UIBucket> = ArrayList()

    override fun loadSettings() {
        // Shows 100 in the normal color before any data arrives.
        view.showTotal(100, colorForTotal(100))

        interactor.bucketSettings
                .compose(rxSchedulers.singleTransformer())
                .onTerminateDetach()
                .subscribe(this::onGetSettingsWithBucketsSuccess, this::onGetSettingsWithBucketsFailed)
                .addTo(disposables)
    }

    override fun enableEditing() {
        view.setUpdateSettingsVisible(false)
        view.setSaveButtonVisible(true)
        view.setEditingEnabled(true)
    }

    override fun refreshTotals() {
        val total = totalAllocation(buckets)
        val displayFinalTotal = displayedTotal(total)

        view.showTotal(displayFinalTotal, colorForTotal(displayFinalTotal))
        view.showRemainingAllocation(remainingAllocation(total))

    }

    override fun save() {
        // Example: a total of 120 fails, and the message is formatted with 100 and 20, the amount
        // over the limit.
        if (!isValidTotal(totalAllocation(buckets))) {
            val message = resources.getString(R.string.manage_buckets_deposit_invalid_allocation,
                    100, totalAllocation(buckets) - 100)

            view.showDialog(null, message, null, null, false, null, null, null, null)
            return
        }

        view.hideKeyboard()
        // With no changes nothing is sent, and the screen returns straight to read-only mode.
        if (this.hasChanges(originalBuckets, buckets)) {
            view.showProgressDialog()
            val updateSettingsRequest = UpdateBucketSettingsRequest(buckets.map { it.toCreditSettingsRule() })
            val updateRulesRequestRequest = UpdateBucketRulesRequest(updateSettingsRequest)

            interactor.updateBucketRules(updateRulesRequestRequest)
                    .compose(rxSchedulers.singleTransformer())
                    .onTerminateDetach()
                    .subscribe(this::onUpdateSettingsSuccess, this::onUpdateSettingsFailed)
                    .addTo(disposables)
        } else {
            view.setUpdateSettingsVisible(true)
            view.setSaveButtonVisible(false)
            view.setEditingEnabled(false)
        }
    }

    fun hasChanges(originalState: List<UIBucket>, buckets: List<UIBucket>): Boolean {
        var result = false
        for (bucket in originalState) {
            val newBucket = buckets.firstOrNull { it.id == bucket.id }
            // A change is an original bucket that is missing from the current list or has a
            // different allocation; buckets found only in the current list are not checked.
            if (newBucket?.allocation == null || newBucket.allocation != bucket.allocation) {
                result = true
                break
            }
        }
        return result
    }


    @ColorRes
    fun colorForTotal(total: Int): Int {
        return if (total > 100) R.color.text_red else R.color.text_primary
    }

    fun remainingAllocation(total: Int): Int {
        // A total of 80 leaves 20; any total of 100 or more leaves 0.
        return max(0, 100 - total)
    }

    /**
     * Never shows less than 100: a total of 80 displays as 100, while 120 displays as 120 and
     * turns red through colorForTotal.
     */
    fun displayedTotal(total: Int): Int {
        return max(total, 100)
    }

    // The first bucket is left out of the total.
    fun totalAllocation(buckets: List<UIBucket>): Int {
        // Example: allocations 40, 30 and 50 give 80.
        return buckets.drop(1).sumOf { it.allocation }
    }

    fun isValidTotal(total: Int): Boolean {
        return total <= 100
    }

    private fun onUpdateSettingsFailed(error: Throwable) {
        Logger.error(this, "onUpdateSettingsFailed", error)
        view.hideProgressDialog()
        view.showGenericError()
    }

    private fun onUpdateSettingsSuccess(response: BucketSettingsWithBucketsResponse) {
        // Reuses the load handler so the working list and the snapshot both match the returned
        // state before editing mode ends.
        onGetSettingsWithBucketsSuccess(response)
        view.setUpdateSettingsVisible(true)
        view.setSaveButtonVisible(false)
        view.setEditingEnabled(false)
        view.hideProgressDialog()
    }

    private fun onGetSettingsWithBucketsFailed(error: Throwable) {
        Logger.error(this, "onGetSettingsWithBucketsFailed", error)
        view.showGenericError()
    }

    private fun onGetSettingsWithBucketsSuccess(response: BucketSettingsWithBucketsResponse) {
        buckets.clear()
        response.buckets.forEach { buckets.add(it.toBucketItem()) }
        response.creditSettingsRules.forEach {
            val bucket = buckets.firstOrNull { bucket -> bucket.id == it.accountBucketId }
            // Rules whose accountBucketId matches no bucket are skipped, and buckets without a
            // rule keep the allocation toBucketItem gave them. intValueExact throws rather than
            // truncating when the value is not an exact Int.
            bucket?.allocation = it.creditDistribution.intValueExact()
        }

        copyToOriginal(buckets)
        view.showBuckets(buckets)
    }

    private fun copyToOriginal(list: List<UIBucket>){
        originalBuckets.clear()
        for(bucket in list){
            // Copies each item so that later changes to allocations in buckets leave the snapshot
            // unchanged.
            originalBuckets.add(bucket.copy())
        }
    }

}
