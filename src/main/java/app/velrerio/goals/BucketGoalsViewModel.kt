/*
 * Drives bucket goal enrollment. It loads the user's buckets from the service into a picker state
 * and lets the user toggle them. On submit, it records the checked buckets in the repository as
 * pending and then emits the next enrollment step. Results leave as wrapped events through
 * goalsState, and failures of the id-less path leave through errorEvent. The picker state must
 * reach Success before selectBucket or submitSelection do anything.
 */
package app.velrerio.goals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account5.UiBucket
import account5.toBucketItem
import app.bucket2.BucketEnrollmentSelector
import app.event3.Event2
import app.navigation.VelreRioService
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import goals.domain.BucketRepository
import enrollment.BucketGoalsResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class BucketGoalsViewModel @Inject constructor(
    private val repository: BucketRepository,
    private val interactor: VelreRioService,
    private val getNextEnrollmentTypeUseCase: BucketEnrollmentSelector,
) : ViewModel() {
    private val goalsState = MutableLiveData<Event2<BucketGoalsResult>>()
    private val errorEvent = MutableLiveData<Event2<Throwable>>()

    /**
     * Clears the pending buckets by retaining an empty list, then emits Skip.
     */
    fun skipBucketEnrollment() {
        repository.retainPendingBuckets(listOf())
        goalsState.value = Event2(BucketGoalsResult.Skip)
    }

    /**
     * Leaves only this id pending; the next step is taken from selectBucket(0).
     */
    private fun selectBucketEnrollment(id: String) {
        repository.retainPendingBuckets(listOf(id))
        goalsState.value =
            Event2(BucketGoalsResult.SetBucketGoalsEnrollment(getNextEnrollmentTypeUseCase.selectBucket(0)))
    }

    fun getErrorEvent(): LiveData<Event2<Throwable>> = errorEvent

    /** The buckets to pick from and whether Next can be pressed (at least one is checked). */
    data class GoalsState(val ids: List<UiBucket>, val isNextEnabled: Boolean)

    private val bucketsState = MutableLiveData<Resource<GoalsState>>()

    /** The picker's state; the buckets are loaded on the first call. */
    fun getBucketsState(): LiveData<Resource<GoalsState>> {
        /**
         * Loading is set at once, so later calls see a non-null value and do not load again, even
         * after a Failure.
         */
        if (bucketsState.value == null) loadBuckets()
        return bucketsState
    }

    private fun loadBuckets() {
        bucketsState.value = Loading()
        viewModelScope.launch {
            runCatching { interactor.getBuckets(false).await() }
                .onSuccess { buckets -> postBuckets(buckets.map { it.toBucketItem() }) }
                .onFailure { bucketsState.value = Failure(it) }
        }
    }

    private fun postBuckets(buckets: List<UiBucket>) {
        // Next is enabled when any bucket is checked, so unchecking the only checked bucket
        // disables it.
        bucketsState.value = Success(GoalsState(buckets, buckets.any { it.isChecked }))
    }

    /** Checks or unchecks the bucket at the position. */
    fun selectBucket(position: Int) {
        // Does nothing until the list has loaded, and a position outside the list changes no
        // bucket; for [A, B] and position 1, only B flips.
        val buckets = (bucketsState.value as? Success)?.data?.ids ?: return
        postBuckets(buckets.mapIndexed { index, bucket ->
            if (index == position) bucket.copy(isChecked = !bucket.isChecked) else bucket
        })
    }

    /** Enrols the checked buckets: they become the pending ones and the first one's goal is set next. */
    fun submitSelection() {
        val buckets = (bucketsState.value as? Success)?.data?.ids ?: return
        val checked = buckets.filter { it.isChecked }
        // With nothing checked, no repository write and no event happen.
        if (checked.isEmpty()) return
        checked.forEach { repository.addBucket(it) }
        repository.retainPendingBuckets(checked.map { it.id })
        goalsState.value =
            Event2(BucketGoalsResult.SetBucketGoalsEnrollment(getNextEnrollmentTypeUseCase.selectBucket(0)))
    }

    fun getGoalsState(): LiveData<Event2<BucketGoalsResult>> = goalsState

    fun setBucketEnrollmentIds(id: String?) {
        id?.let {
            selectBucketEnrollment(id)
        } ?: viewModelScope.launch {
            runCatching {
                val buckets = interactor.getBuckets(false).await()
                if (buckets.size > 1) {
                    skipBucketEnrollment()
                } else {
                    selectBucketEnrollment(buckets.first().accountBucketId)
                }
            }
                .onFailure {
                    errorEvent.value = Event2(it)
                }
        }
    }
}
