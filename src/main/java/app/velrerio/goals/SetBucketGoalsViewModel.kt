/*
 * Drives one step of a bucket goal enrollment: it loads a bucket and exposes its goal, date picker
 * limits and button type as display state, then records or drops the goal before moving on. load
 * must be called first, because params is lateinit and every save, skip and fetch reads it.
 * saveGoal and skipGoal update the shared BucketRepository. On a middle step they emit the next
 * step's result through goalsResult, and on the last step they enroll all pending buckets and emit
 * a confirmation. Nickname edits and calendar changes only rewrite the display state.
 */
package app.velrerio.goals

import account5.getBucketGoalInsightTextRes
import account5.toBucketItem
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bucket.transfer.EditBucketNicknameUseCase
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase
import app.bucket2.BucketEnrollmentSelector
import app.error2.ApiErrorException
import app.errors.ErrorMapper
import app.errors.ErrorModel
import app.event3.Event2 as Event
import app.navigation.VelreRioService
import goals.domain.BucketRepository
import com.dralevan.velrerio.R
import dispatchers.DispatcherProvider
import eligibility.BucketEligibility
import enrollment.BucketEnrollment
import enrollment.BucketGoalsResult
import enrollment.SetBucketGoalsEnrollmentNavParams
import enrollment.isLastEnrollmentStep
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import viewmodel.BaseStateViewModel

class SetBucketGoalsViewModel @Inject constructor(
    private val interactor: VelreRioService,
    private val dispatcherProvider: DispatcherProvider,
    private val editBucketNicknameUseCase: EditBucketNicknameUseCase,
    private val repository: BucketRepository,
    private val getNextEnrollmentTypeUseCase: BucketEnrollmentSelector,
    private val isBucketDistributeEnhancementsEnabledUseCase: IsBucketDistributeEnhancementsEnabledUseCase,
    private val errorFactory: ErrorMapper,
    private val resources: Resources,
) : BaseStateViewModel<SetBucketGoalsDisplayModel>() {

    lateinit var params: BucketEnrollment
    private val _goalsResult = MutableLiveData<Event<BucketGoalsResult>>()
    val goalsResult: LiveData<Event<BucketGoalsResult>>
        get() = _goalsResult

    /**
     * countBuckets runs here during construction, so the initial state already carries the
     * eligible bucket count; load recomputes it later for bucketCountLiveData.
     */
    override var content: SetBucketGoalsDisplayModel = SetBucketGoalsDisplayModel(
        negativeActionButtonType = SetBucketGoalsDisplayModel.NegativeActionButtonType.CANCEL,
        totalBucketWithGoal = countBuckets()
    )

    private val bucketCount = MutableLiveData<Int>()
    val bucketCountLiveData: LiveData<Int>
        get() = bucketCount

    fun load(params: BucketEnrollment) {
        this.params = params
        fetchBucket()
        bucketCount.value = countBuckets()
    }

    fun isDistributeEnhancementsEnabled(): Boolean {
        return isBucketDistributeEnhancementsEnabledUseCase.isEnabled()
    }

    /**
     * The goal is stored on a copy of the loaded bucket. If no bucket has loaded yet nothing is
     * saved, but the flow still advances.
     */
    fun saveGoal(goalAmount: BigDecimal, targetDate: Date?) {
        content.bucket?.let {
            repository.addBucket(
                it.copy(
                    goalAmount = goalAmount,
                    goalTargetDate = targetDate
                )
            )
        }
        goToNextStep()
    }

    fun skipGoal() {
        content.bucket?.let {
            repository.removeBucket(it)
        }
        goToNextStep()
    }

    /**
     * A null date clears the chosen date and moves the picker's selection back to tomorrow; if
     * selectDateParams has not been built yet it stays null.
     */
    fun updateCalendarState(date: Date?) = launchLoad {
        val selectDateParams = content.selectDateParams?.copy(
            selectedDateMillis = getSelectedDateInMillis(Calendar.getInstance(), date)
        )
        content.copy(
            selectDateParams = selectDateParams,
            calendarDate = date
        )
    }

    fun updateNickname(newNickname: String) = launchLoad {
        // Captured before the edit so both failure branches can hand back the unchanged state.
        val previousState = content
        try {
            val currentBucket = content.bucket
            if (currentBucket == null) {
                content.copy(bucket = null)
            } else {
                val updatedBucket = editBucketNicknameUseCase(
                    bucket = currentBucket,
                    nickname = newNickname
                )
                content.copy(bucket = updatedBucket)
            }
        } catch (exception: EditBucketNicknameUseCase.NicknameException) {
            messagesMutable.value = Event(
                ErrorModel(
                    message = resources.getString(R.string.bucket_name_validation_blank_nickname)
                )
            )
            previousState
        } catch (exception: ApiErrorException) {
            // API errors without a description are dropped silently, and only the state is
            // restored.
            if (exception.errorResponse.errorDescription != null) {
                messagesMutable.value = Event(
                    errorFactory.toErrorModel(exception)
                )
            }
            previousState
        }
    }

    private fun goToNextStep() {
        if (params.isLastEnrollmentStep()) {
            enrollPendingBucketsForGoals()
        } else {
            // With currentIndex 2 the next step is 3; a null index on a step that is not the last
            // throws rather than guessing a position.
            val nextIndex = params.currentIndex?.plus(1) ?: throw IllegalArgumentException("currentIndex == null")
            val currentResult = BucketGoalsResult.SetBucketGoalsEnrollment(
                getNextEnrollmentTypeUseCase.selectBucket(nextIndex)
            )
            _goalsResult.value = Event(currentResult)
        }
    }

    private fun enrollPendingBucketsForGoals() = launchLoad {
        // All pending buckets are updated at once, and the returned buckets go into the
        // Confirmation result; the display state is returned unchanged.
        val routedBuckets = repository.updateAllPendingBuckets()
        _goalsResult.value = Event(BucketGoalsResult.Confirmation(routedBuckets))
        content
    }

    private fun fetchBucket() = launchLoad {
        // Fall back to the cached remote bucket when the repository has none.
        val bucket = repository.getBucket(params.bucketId) ?: withContext(dispatcherProvider.io) {
            interactor.getBucket(params.bucketId)
                .await()
                .toBucketItem()
        }
        // Each date helper gets its own fresh Calendar because the helpers move the calendar they
        // are given; sharing one would add the day and the hundred years together.
        val negativeActionButtonType = getNegativeActionButtonType()
        val minDate = minDateInMillis(Calendar.getInstance())
        val maxDate = maxDateInMillis(Calendar.getInstance())
        val selectedDate = getSelectedDateInMillis(Calendar.getInstance(), bucket.goalTargetDate)

        content.copy(
            bucket = bucket,
            selectDateParams = SetBucketGoalsDisplayModel.SelectDateParams(
                minDateMillis = minDate,
                maxDateMillis = maxDate,
                selectedDateMillis = selectedDate
            ),
            calendarDate = bucket.goalTargetDate,
            negativeActionButtonType = negativeActionButtonType,
            goalInsightStringId = bucket.categoryId.getBucketGoalInsightTextRes()
        )
    }

    private fun maxDateInMillis(calendarInstance: Calendar): Long {
        // Allow +100 years from the current date.
        calendarInstance.add(Calendar.YEAR, 100)
        return calendarInstance.timeInMillis
    }

    /**
     * Returns tomorrow at the current time of day: called at 10:00 on the 5th, it yields 10:00 on
     * the 6th. It changes the passed calendar.
     */
    private fun minDateInMillis(calendarInstance: Calendar): Long {
        calendarInstance.add(Calendar.DAY_OF_MONTH, 1)
        return calendarInstance.timeInMillis
    }

    private fun getSelectedDateInMillis(calendarInstance: Calendar, date: Date?): Long {
        // A stored target date wins; with none, the picker preselects the earliest allowed day,
        // tomorrow.
        return date?.time ?: minDateInMillis(calendarInstance)
    }

    private fun getNegativeActionButtonType(): SetBucketGoalsDisplayModel.NegativeActionButtonType {
        // Only MULTIPLE enrollment can offer SKIP, and it shows SKIP unless this is the last step
        // and no pending bucket remains. For example, the last step with an empty pending list
        // gives CANCEL, while the last step with one pending bucket gives SKIP.
        return if (params.enrollmentType == SetBucketGoalsEnrollmentNavParams.BucketEnrollmentMode.MULTIPLE) {
            val hasPendingBucketsRemaining: Boolean = repository.getPendingBucketList().isNotEmpty()
            if (params.isLastEnrollmentStep() && !hasPendingBucketsRemaining) {
                SetBucketGoalsDisplayModel.NegativeActionButtonType.CANCEL
            } else {
                SetBucketGoalsDisplayModel.NegativeActionButtonType.SKIP
            }
        } else {
            SetBucketGoalsDisplayModel.NegativeActionButtonType.CANCEL
        }
    }

    private fun countBuckets(): Int {
        // Counts only buckets that pass BucketEligibility; a null bucket list counts as 0.
        return repository.getBuckets()?.filter {
            BucketEligibility.isEligible(it)
        }?.size ?: 0
    }
}
