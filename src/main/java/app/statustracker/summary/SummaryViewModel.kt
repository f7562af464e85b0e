/*
 * Supplies a summary screen with status-tracker activities grouped into in-progress, cancelled and
 * completed buckets, plus the strings, colors, icons and step numbers used to draw each row.
 * loadActivityForSummaryView starts three fetches on the IO dispatcher and waits for all of them.
 * groupActivities then runs each list through filterActivities, and the ordered map is posted to
 * summaryData. Failures reach errorMessage, either from the local catch or through
 * SummaryExceptionHandler. The other methods are lookups keyed by tracker type and status; they
 * read resources and, for filtering, the cache's showACHTransfer flag.
 */
package app.statustracker.summary

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import app.format.DateUtils2 as DateUtilities
import app.statustracker.analytics.StatusTrackerAnalytics
import com.dralevan.statustracker.R
import com.dralevan.statustracker.model.EnumStatus
import com.dralevan.statustracker.model.EnumStatusTrackerType
import com.dralevan.statustracker.model.EventModelData
import com.dralevan.statustracker.model.Status
import com.dralevan.statustracker.model.StatusTrackerActivityData
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import statustracker.domain.StatusTrackerInteractor
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import statustracker.StatusTrackerCache

/**
 * resources backs every displayed string, statusTrackerCache is read only by filterActivities, and
 * statusTrackerInteractor performs the fetches.
 */
class SummaryViewModel @Inject constructor(
        private val resources: Resources,
        private val statusTrackerCache: StatusTrackerCache,
        val statusTrackerInteractor: StatusTrackerInteractor
) : ViewModel() {

    /**
     * Set with postValue from a background coroutine, so observers receive it on the main thread.
     * Keys come from groupActivities in the order PROCESSING, CANCELED, SHIPPED, and each key
     * stands for a bucket of several statuses rather than the exact status of its items.
     */
    val summaryData = MutableLiveData<Map<EnumStatus, List<StatusTrackerActivityData>>>()
    /**
     * Receives an empty string from the catch block in loadActivityForSummaryView and the
     * exception's localized message from SummaryExceptionHandler.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Created with this so the handler can post to errorMessage; it is passed to the launch in
     * loadActivityForSummaryView.
     */
    private val exceptionHandler = SummaryExceptionHandler(this)

    companion object {
        // Log tag used when a load fails.
        val TAG = SummaryViewModel::class.java.simpleName
    }

    /**
     * Fixed step count per type: ACH gives 2, wire gives 3, and check orders or any other type
     * give 1.
     */
    fun getStepIndex(type: EnumStatusTrackerType): Int {
        return when (type) {
            EnumStatusTrackerType.ACH_TRANSFER -> 2
            EnumStatusTrackerType.WIRE_TRANSFER -> 3
            else -> 1
        }
    }

    /**
     * Delegates entirely to StatusTrackerAnalytics.getStatusLabel with this view model's
     * resources; status may be null.
     */
    fun getStatusDescription(type: EnumStatusTrackerType, status: EnumStatus?): String {
        return StatusTrackerAnalytics.getStatusLabel(type, status, resources)
    }

    /**
     * Wire uses recipientName. ACH uses the nickname unless it is null or empty, then falls back
     * to the account name, followed by the masked account number. Other types get an empty string,
     * and a null name is interpolated by Kotlin as the text null.
     */
    fun getDestinationText(type: EnumStatusTrackerType, data: EventModelData?): String {
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> "${resources.getString(R.string.st_to)} ${data?.recipientName}"
            EnumStatusTrackerType.ACH_TRANSFER -> {
                "${resources.getString(R.string.st_to)} ${
                    if (data?.toAccountNickName.isNullOrEmpty()) data?.toAccountName
                    else data?.toAccountNickName
                } ${AccountMasker.maskAccountNumber(data?.toAccountNumber)}"
            }
            else -> ""
        }
    }

    /**
     * Check orders and wires get their own title resources; every other type, ACH included, falls
     * back to the ACH title.
     */
    fun getTitle(type: EnumStatusTrackerType): String {
        return when (type) {
            EnumStatusTrackerType.CHECK_ORDER -> resources.getString(EnumStatusTrackerType.CHECK_ORDER.getTitleId())
            EnumStatusTrackerType.WIRE_TRANSFER -> resources.getString(EnumStatusTrackerType.WIRE_TRANSFER.getTitleId())
            else -> resources.getString(EnumStatusTrackerType.ACH_TRANSFER.getTitleId())
        }
    }

    fun isCheckOrder(type: EnumStatusTrackerType): Boolean {
        return type == EnumStatusTrackerType.CHECK_ORDER
    }

    /**
     * In-progress activities are fetched regardless of date, while cancelled and completed ones
     * are limited to the last seven days.
     */
    fun loadActivityForSummaryView() {
        viewModelScope.launch(exceptionHandler) {
            try {
                // The window runs from seven calendar days before now up to now, both sent as
                // yyyy-MM-dd; a load on the 10th of a month asks for the 3rd through the 10th.
                val endDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                startDate.add(Calendar.DAY_OF_YEAR, -7)
                val startDateString = DateUtilities.formatDate(Date(startDate.timeInMillis), "yyyy-MM-dd")
                val endDateString = DateUtilities.formatDate(Date(endDate.timeInMillis), "yyyy-MM-dd")

                // All three async blocks start before any await, so the requests overlap instead
                // of running one after another.
                val listInProgress = async(Dispatchers.IO) {
                    // Six statuses are sent as one comma-separated string with no date filter, so
                    // long-running items stay visible however old they are.
                    val inProcessStatus = EnumStatus.CONFIRMED.value + "," + EnumStatus.IN_PROCESSS.value + "," + EnumStatus.PROCESSING.value + "," + EnumStatus.REQUESTED.value + "," + EnumStatus.REVIEWING.value + "," + EnumStatus.VERIFICATION_REQUIRED.value
                    statusTrackerInteractor.fetchActivities(status = inProcessStatus)
                }
                val listCancelled = async(Dispatchers.IO) {
                    statusTrackerInteractor.fetchActivities(fromDate = startDateString,
                            toDate = endDateString,
                            status = EnumStatus.CANCELED.value)
                }
                val listCompleted = async(Dispatchers.IO) {
                    // SENT, COMPLETED and SHIPPED together form the completed bucket, matching the
                    // final texts getFinalStatusText gives wire, ACH and other types.
                    val completedStatus = EnumStatus.SENT.value + "," + EnumStatus.COMPLETED.value + "," + EnumStatus.SHIPPED.value
                    statusTrackerInteractor.fetchActivities(fromDate = startDateString,
                            toDate = endDateString,
                            status = completedStatus)
                }
                // The result is posted only after all three requests finish; groupActivities
                // applies the ACH filter before the map reaches observers.
                summaryData.postValue(groupActivities(listInProgress.await(), listCancelled.await(), listCompleted.await()))

            } catch (e: Exception) {
                // A failure in any awaited fetch lands here, and the error LiveData gets an empty
                // string rather than the message.
                Logger.e(TAG, e.localizedMessage)
                errorMessage.postValue("")
            }
        }
    }

    /**
     * True only for VERIFICATION_REQUIRED; null and every other status give false.
     */
    fun isVerificationRequired(status: EnumStatus?): Boolean {
        return when (status) {
            EnumStatus.VERIFICATION_REQUIRED -> true
            else -> false
        }
    }

    /**
     * When the cache's showACHTransfer flag is off, items whose activityName equals the ACH type's
     * value are removed; otherwise the same list instance is returned unfiltered.
     */
    fun filterActivities(activities: List<StatusTrackerActivityData>): List<StatusTrackerActivityData> {
        return if (!statusTrackerCache.showACHTransfer) {
            activities.filter { it.activityName != EnumStatusTrackerType.ACH_TRANSFER.value }
        } else {
            activities
        }
    }

    /**
     * Wire rows use wireAmount and ACH rows use transferAmount, both through the nullable
     * formatter; other types show no amount.
     */
    fun getAmountText(type: EnumStatusTrackerType, data: EventModelData?): String {
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> CurrencyFormatter.formatDollarsNullable(data?.wireAmount)
            EnumStatusTrackerType.ACH_TRANSFER -> CurrencyFormatter.formatDollarsNullable(data?.transferAmount)
            else -> ""
        }
    }

    /**
     * Picks the row date from its status history. getStatusObject decides which entry qualifies,
     * getEventDateTime supplies its raw timestamp, and the result is formatted as MMM dd. A null
     * list, no qualifying entry, or a null or empty timestamp gives an empty string.
     */
    fun getStatusDate(type: EnumStatusTrackerType, statusList: List<Status>?, estimateDate: String?): String {
        var eventDateTimeRes: String? = ""
        // The first matching status decides the date
        for (status in statusList.orEmpty()) {
            if (getStatusObject(type, status)) {
                eventDateTimeRes = getEventDateTime(type, status, estimateDate)
                break
            }
        }
        return if (eventDateTimeRes.isNullOrEmpty()) "" else DateUtilities.formatIsoTimestamp(eventDateTimeRes, "MMM dd")

    }

    /**
     * Label for the in-progress stage: requested for wire, ACH in-process for ACH, and
     * ordered/in-process for everything else.
     */
    fun getStatusLabel(type: EnumStatusTrackerType): String {
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                resources.getString(R.string.status_requested_display)
            }
            EnumStatusTrackerType.ACH_TRANSFER -> {
                resources.getString(R.string.status_ach_inprocess_display)
            }
            else -> {
                resources.getString(R.string.status_ordered_inprocess_display)
            }
        }
    }

    /**
     * IN_PROCESSS shows eventDate, while CANCELED, COMPLETED, SENT and SHIPPED show estimatedDate.
     * Any other status, null included, shows nothing, and a chosen non-empty date is formatted as
     * MMM dd.
     */
    fun formatEventDate(status: EnumStatus?, estimatedDate: String?, eventDate: String?): String {
        var date = ""
        when (status) {
            EnumStatus.IN_PROCESSS -> date = eventDate ?: ""
            EnumStatus.CANCELED, EnumStatus.COMPLETED, EnumStatus.SENT, EnumStatus.SHIPPED -> date = estimatedDate
                    ?: ""
            else -> {}
        }

        return if (date.isNullOrEmpty()) "" else DateUtilities.formatIsoTimestamp(date, "MMM dd")
    }

    /**
     * COMPLETED, SENT and SHIPPED get the plum color; everything else, including CANCELED and
     * null, gets the other color.
     */
    fun getStatusColor(status: EnumStatus?): Int {
        return when (status) {
            EnumStatus.COMPLETED,
            EnumStatus.SENT,
            EnumStatus.SHIPPED -> R.color.plum
            else -> R.color.bad_religion
        }
    }

    /**
     * Cancelled rows get the crossed circle icon; every other status, null included, gets the
     * filled circle.
     */
    fun getStatusIconRes(status: EnumStatus?): Int {
        return if (status == EnumStatus.CANCELED)
            R.drawable.circle_border_inner_x
        else R.drawable.circle_border_inner_solid_circle
    }

    /**
     * Cancelled wires and ACH transfers say cancelled; otherwise wire says sent and ACH says
     * completed. Any other type says shipped whatever its status.
     */
    fun getFinalStatusText(type: EnumStatusTrackerType, status: EnumStatus?): String {
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> if (status == EnumStatus.CANCELED) {
                resources.getString(R.string.status_canceled_display)
            } else {
                resources.getString(R.string.status_sent_display)
            }
            EnumStatusTrackerType.ACH_TRANSFER -> if (status == EnumStatus.CANCELED) {
                resources.getString(R.string.status_canceled_display)
            } else {
                resources.getString(R.string.status_completed_display)
            }
            else -> {
                resources.getString(R.string.status_shipped_display)
            }
        }
    }

    /**
     * Wire and ACH build from text with the from-account fields, while other types build for text
     * with the plain account fields. Each prefers a non-empty nickname and appends the masked
     * number. Wire reads fromAccountNickname and ACH reads fromAccountNickName, two separate
     * fields.
     */
    fun getAccountLabel(type: EnumStatusTrackerType, data: EventModelData?): String {
        return when (type) {
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                "${resources.getString(R.string.st_from)} ${
                    if (data?.fromAccountNickname.isNullOrEmpty()) data?.fromAccountName
                    else data?.fromAccountNickname
                } ${AccountMasker.maskAccountNumber(data?.fromAccountNumber)}"
            }
            EnumStatusTrackerType.ACH_TRANSFER -> {
                "${resources.getString(R.string.st_from)} ${
                    if (data?.fromAccountNickName.isNullOrEmpty()) data?.fromAccountName
                    else data?.fromAccountNickName
                } ${AccountMasker.maskAccountNumber(data?.fromAccountNumber)}"
            }
            else -> {
                "${resources.getString(R.string.st_for)} ${
                    if (data?.accountNickName.isNullOrEmpty()) data?.accountName
                    else data?.accountNickName
                } ${AccountMasker.maskAccountNumber(data?.accountNumber)}"
            }
        }
    }

    /**
     * The top level per type equals getStepIndex for that type: wire SENT gives 3, ACH COMPLETED
     * gives 2, and a shipped check order gives 1. CANCELED, null and unlisted statuses give 0.
     */
    fun getStatusLevel(type: EnumStatusTrackerType, status: EnumStatus?): Int {
        return when (type) {
            EnumStatusTrackerType.CHECK_ORDER -> {
                if (status == EnumStatus.SHIPPED) 1 else 0
            }
            EnumStatusTrackerType.WIRE_TRANSFER -> {
                when (status) {
                    EnumStatus.REVIEWING, EnumStatus.VERIFICATION_REQUIRED -> 1
                    EnumStatus.PROCESSING -> 2
                    EnumStatus.SENT -> 3
                    EnumStatus.CANCELED -> 0
                    else -> 0
                }
            }
            EnumStatusTrackerType.ACH_TRANSFER -> {
                when (status) {
                    EnumStatus.IN_PROCESSS -> 1
                    EnumStatus.COMPLETED -> 2
                    else -> 0
                }
            }
            else -> 0
        }
    }

    /**
     * Builds a LinkedHashMap, so iteration order stays in progress, cancelled, completed; each
     * list passes through filterActivities first.
     */
    fun groupActivities(
            listInProcess: List<StatusTrackerActivityData>,
            listCancelled: List<StatusTrackerActivityData>,
            listCompleted: List<StatusTrackerActivityData>
    ): Map<EnumStatus, List<StatusTrackerActivityData>> {
        return linkedMapOf(
                Pair(EnumStatus.PROCESSING, filterActivities(listInProcess)),
                Pair(EnumStatus.CANCELED, filterActivities(listCancelled)),
                Pair(EnumStatus.SHIPPED, filterActivities(listCompleted))
        )
    }

    /**
     * For ACH, the estimate wins unless it is null or empty and the status is IN_PROCESSS, in
     * which case the entry's own time is used. With no estimate and status COMPLETED, the empty
     * estimate comes back and getStatusDate shows nothing. Other types always use eventDateTime.
     */
    private fun getEventDateTime(type: EnumStatusTrackerType, it: Status, estimateDate: String?): String? {
        return when (type) {
            EnumStatusTrackerType.ACH_TRANSFER -> if (estimateDate.isNullOrEmpty() && it.status == EnumStatus.IN_PROCESSS) it.eventDateTime else estimateDate
            EnumStatusTrackerType.WIRE_TRANSFER -> it.eventDateTime
            else -> it.eventDateTime
        }
    }

    /**
     * Any entry qualifies for ACH, so the first one wins. Wire needs REQUESTED, and other types
     * need IN_PROCESSS or CONFIRMED.
     */
    private fun getStatusObject(type: EnumStatusTrackerType, it: Status): Boolean {
        return when (type) {
            EnumStatusTrackerType.ACH_TRANSFER -> true
            EnumStatusTrackerType.WIRE_TRANSFER -> it.status == EnumStatus.REQUESTED
            else -> it.status == EnumStatus.IN_PROCESSS || it.status == EnumStatus.CONFIRMED
        }
    }


    /**
     * Coroutine context element passed to launch so that uncaught coroutine exceptions post their
     * localized message to the view model's errorMessage; it holds a reference to the view model.
     */
    class SummaryExceptionHandler(private val viewModel: SummaryViewModel) : AbstractCoroutineContextElement(
            CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) = viewModel.errorMessage.postValue(exception.localizedMessage)

    }
}
