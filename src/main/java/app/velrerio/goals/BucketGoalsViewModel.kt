package app.velrerio.goals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bucket2.BucketEnrollmentSelector
import app.event3.Event2
import app.navigation.VelreRioService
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

    fun skipBucketEnrollment() {
        repository.retainPendingBuckets(listOf())
        goalsState.value = Event2(BucketGoalsResult.Skip)
    }

    private fun selectBucketEnrollment(id: String) {
        repository.retainPendingBuckets(listOf(id))
        goalsState.value =
            Event2(BucketGoalsResult.SetBucketGoalsEnrollment(getNextEnrollmentTypeUseCase.selectBucket(0)))
    }

    fun getErrorEvent(): LiveData<Event2<Throwable>> = errorEvent

    fun getGoalsState(): LiveData<Event2<BucketGoalsResult>> = goalsState

    /**
     * A non-null id is saved and emitted at once; null triggers an asynchronous bucket lookup.
     */
    fun setBucketEnrollmentIds(id: String?) {
        id?.let {
            selectBucketEnrollment(id)
        } ?: viewModelScope.launch {
            runCatching {
                // Fetched only when no id was passed in; any failure, including an empty list from
                // first() below, goes to errorEvent instead of goalsState.
                val buckets = interactor.getBuckets(false).await()
                // With more than one bucket no single bucket can be chosen, so enrollment is
                // skipped with an empty id list.
                if (buckets.size > 1) {
                    skipBucketEnrollment()
                } else {
                    // Exactly one bucket is expected here; an empty list throws
                    // NoSuchElementException, caught by runCatching.
                    selectBucketEnrollment(buckets.first().accountBucketId)
                }
            }
                .onFailure {
                    errorEvent.value = Event2(it)
                }
        }
    }
}
