/*
 * Backs a screen that edits a bucket's goal amount and target date. It loads a cached bucket by
 * id, then saves the changed goal through UpdateBucketUseCase. The results are exposed as a
 * display model plus one-shot error and save-complete events in LiveData. Work runs in
 * viewModelScope, so it stops when the view model is cleared.
 */
package ui.bucket.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bucket.transfer.GetCachedBucketForIdUseCase
import app.bucket.transfer.UpdateBucketUseCase
import app.event3.Event2 as Event
import account5.UIBucket
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

class EditBucketGoalViewModel @Inject constructor(
    private val updateBucketUseCase: UpdateBucketUseCase,
    private val getCachedBucketForIdUseCase: GetCachedBucketForIdUseCase,
) : ViewModel() {

    /**
     * Starts non-null with isViewLoading true. Every later update copies state.value!!, which
     * depends on this value never being set to null.
     */
    private val stateMutable = MutableLiveData<EditBucketGoalDisplayModel>(EditBucketGoalDisplayModel(isViewLoading = true))
    val state: LiveData<EditBucketGoalDisplayModel> = stateMutable

    private val errorEventsMutable = MutableLiveData<Event<Throwable>>()
    private val errorEvent: LiveData<Event<Throwable>> = errorEventsMutable
    /**
     * Exposes the same object as errorEventsMutable through a read-only type.
     */
    val errorEvents: LiveData<Event<Throwable>>
        get() = errorEvent

    private val saveCompleteEventsMutable = MutableLiveData<Event<Unit>>()
    val saveCompleteEvents: LiveData<Event<Unit>>
        get() = saveCompleteEventsMutable

    /**
     * The launched Job is returned. On failure the error event is posted and bucket is set to
     * null, so loading ends in both cases.
     */
    fun loadBucket(bucketId: String) = viewModelScope.launch {
        try {
            val bucket = getCachedBucketForIdUseCase(bucketId)
            stateMutable.value = state.value!!.copy(isViewLoading = false, bucket = bucket)
        } catch (throwable: Throwable) {
            errorEventsMutable.value = Event(throwable)
            stateMutable.value = state.value!!.copy(isViewLoading = false, bucket = null)
        }
    }

    fun saveGoalDetails(currentBucket: UIBucket, goalAmount: BigDecimal?, goalTargetDate: Date?) {
        viewModelScope.launch {
            // Loading is shown before the update. On success the save-complete event is posted
            // before loading is switched off.
            stateMutable.value = state.value!!.copy(isViewLoading = true)
            try {
                // Only the goal fields of the given bucket change, and null values are written as
                // they are.
                updateBucketUseCase.updateBucketList(listOf(currentBucket.copy(goalAmount = goalAmount, goalTargetDate = goalTargetDate)))
                saveCompleteEventsMutable.value = Event(Unit)
                stateMutable.value = state.value!!.copy(isViewLoading = false)
            } catch (throwable: Throwable) {
                errorEventsMutable.value = Event(throwable)
                // The attempted amount and date are kept in pendingUpdateData, while bucket keeps
                // its previous value.
                stateMutable.value = state.value!!.copy(
                    isViewLoading = false,
                    pendingUpdateData = EditBucketGoalDisplayModel.Data(
                        goalAmount = goalAmount,
                        goalTargetDate = goalTargetDate
                    ),
                )
            }
        }
    }
}
