/*
 * Drives the pending payments screen. start shows loading and zips the in-progress and scheduled
 * payment streams into one pair. It then asks the repository to load payments and fetches risk
 * statuses on an IO coroutine. All Rx subscriptions live in one CompositeDisposable, which is
 * cleared on onStop and disposed on onDestroy; onDestroy also cancels the coroutine job.
 * riskStatuses is shared state: the background fetch writes it and updateViewState reads it, so
 * the empty state depends on whether the fetch finished first. buildRiskStatusItems turns a risk
 * response into hold entries for the view.
 */
package app.hold

import app.account.support.Logger
import app.enroll.model.TokenType
import app.format.TextFormatUtils.formatDigitsWithDashes
import app.zelle.ZelleActivityRepository
import app.zelle.core.ZelleErrorParser
import app.zelle.risk.excludeUserEvents
import risk.filterInProgress
import app.zelle.risk.hasDelayedOrOnHold
import app.zelle.risk.hasNonUserRisk
import com.dralevan.MobileBanking.data.model.zelleactivity.Payment
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import com.dralevan.zelle.network.response.SmsRiskStatusResponse.RiskStatus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import app.hold.Hold.Contact as ContactsHold
import app.hold.Hold.Payment as PaymentHold
import app.hold.Hold.Profile as ProfileHold
import app.bank.data.ServiceError
import zelle.sms2.GetRiskStatusUseCase

class PendingPresenter @Inject constructor(
        private val view: PendingView,
        private val zelleActivityInteractor: ZelleActivityRepository,
        private val zelleErrorMessageHelper: ZelleErrorParser,
        private val smsStatusUseCases: GetRiskStatusUseCase

) : PendingPresenterContract {


    /**
     * Stays null until a fetch succeeds, and also when the response has no list or the fetch
     * fails; onDestroy resets it to null.
     */
    var riskStatuses: List<RiskStatus>? = null
    private val job = Job()
    /**
     * Built on job, so job.cancel in onDestroy stops a fetch that is still running.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)

    private val subscriptions = CompositeDisposable()

    private fun fetchRiskStatus() { // fetch Risk Statuses
        scope.launch {
            try {
                val response = smsStatusUseCases.getRiskStatus(false)
                // Assigned on the IO thread before switching to Main, so updateViewState may read
                // it from another thread.
                riskStatuses = response.riskStatus
                // When the response has no list, nothing is shown, and updateViewState counts the
                // null as empty.
                if(riskStatuses==null){
                    return@launch
                }
                // View calls must run on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    val riskItems= buildRiskStatusItems(riskStatus = response)
                    view.showRiskStatuses(riskItems)
                    // This can only turn the empty state off; an empty list leaves whatever
                    // updateViewState last set.
                    if (!riskStatuses.isNullOrEmpty()) view.showEmptyState(false)
                }
            } catch (e: Exception) {
                // Any failure is logged and swallowed, so the view gets no risk items and no
                // error.
                Logger.logException(this, "getOnHoldTransactions -> Error", e)

            }
        }

    }

    /**
     * Recomputes the empty state from the repository's current lists before showing an error built
     * from the parsed message.
     */
    fun showError(e: Throwable) {
        view.hideLoading()

        updateViewState(
                zelleActivityInteractor.inProgressPayments,
                zelleActivityInteractor.scheduledPayments)

        val message = zelleErrorMessageHelper.getErrorMessage(e)
        val service= ServiceError(message, zelleErrorMessageHelper.getErrorMessageForCode(message))
        view.showServiceError(service)
    }

    /**
     * When loading details fails, it still navigates, using the summary payment the user selected.
     */
    fun showPaymentDetailsError(payment: Payment) {
        view.hidePaymentDetailsProgress()
        Logger.logError(this, "getPaymentDetails -> Error")
        view.navigateToPaymentDetails(payment)
    }

    override fun onPaymentSelected(payment: Payment) {
        // Payment selection stays disabled from here on; nothing in this class turns it back on.
        view.setPaymentsEnabled(false) // Disable the payment
        subscriptions.add(
                zelleActivityInteractor.paymentDetailsSubject
                        .subscribe({ showPaymentDetails(it) }, { showPaymentDetailsError(payment) }))
        // The details subscription is added before this request, so a result emitted by the
        // request reaches it.
        subscriptions.add(zelleActivityInteractor.getPaymentDetails(payment))
    }

    fun buildRiskStatusItems(riskStatus: SmsRiskStatusResponse?): List<Hold> {
        val holdItems = mutableListOf<Hold>()

        // Each status that passes filterInProgress becomes one payment hold, and these always come
        // first in the list.
        val riskPayments = riskStatus?.riskStatus.filterInProgress()
        riskPayments?.forEach {  holdItems.add(PaymentHold(it)) }

        if (riskStatus.hasDelayedOrOnHold()) {
            // When non-user risk is present, user events are dropped before the first status is
            // picked.
            val filteredRiskStatuses =
                    if (riskStatus.hasNonUserRisk()) riskStatus?.riskStatus.excludeUserEvents()
                    else riskStatus?.riskStatus


            // Only the first remaining status is used; an empty or null list adds no profile or
            // contact hold.
            val item = filteredRiskStatuses?.firstOrNull()
            val token = item?.senderTokenType

            item
                    ?.let {
                        // Phone tokens, matched case-insensitively, are formatted with dashes;
                        // other token types are kept raw.
                        val tokenValue = if ( token?.equals(TokenType.PHONE.value, true) == true)
                                 formatDigitsWithDashes(it.senderTokenValue)
                            else it.senderTokenValue
                        holdItems.add( ProfileHold(
                           tokenValue, token,it.contactFirstName, it.contactLastName))
                        // For example, two in-progress statuses plus a delayed or on-hold response
                        // with non-user risk give four items: payment, payment, profile, contact.
                        if (riskStatus.hasNonUserRisk())
                            holdItems.add( ContactsHold(item.contactFirstName, item.contactLastName))

                    }
        }
        return holdItems
    }



    /**
     * After payment details are loaded, navigate to the payment details with the
     * payment.
     *
     * @param payment The selected payment.
     */
   fun showPaymentDetails(payment: Payment) {
        view.hidePaymentDetailsProgress()
        view.navigateToPaymentDetails(payment)
    }

    /**
     * After InProgress and Scheduled payments are loaded, update view with the lists.
     *
     * @param pair A pair of InProgress and Scheduled payments.
     */
    fun showPaymentLists(pair: Pair<List<Payment>, List<Payment>>) {
        view.hideLoading()
        view.showInProgressPayments(pair.first)
        view.showScheduledPayments(pair.second)
        // Runs after both lists are shown, so the empty flags match what was just displayed.
        updateViewState(pair.first, pair.second)
    }

    override fun start() {
        view.showLoading()
        // zip emits only once both subjects have emitted, pairing them in order; an error from
        // either stream goes to showError.
        subscriptions.add(Observable.zip(
                zelleActivityInteractor.inProgressSubject,
                zelleActivityInteractor.scheduledSubject,
                BiFunction<List<Payment>, List<Payment>, Pair<List<Payment>, List<Payment>>> { t1, t2 -> Pair(t1, t2) })
                .subscribe({ showPaymentLists(it) }, { showError(it) }))
        // Called after subscribing so emissions from this load are not missed; the risk fetch runs
        // alongside it.
        zelleActivityInteractor.loadPayments()
        fetchRiskStatus()
    }

    override fun onStop() {
        // clear keeps the container usable so start can add to it again; after dispose, any later
        // add is disposed at once.
        subscriptions.clear()
    }

    override fun onDestroy() {
        subscriptions.dispose()
        job.cancel()
        riskStatuses = null
    }

    fun updateViewState(inProgressPayments: List<Payment>?, scheduledPayments: List<Payment>?) {

        // The overall empty state needs all three sources empty or null; a risk fetch that has not
        // finished yet counts as empty.
        val showEmptyState = inProgressPayments.isNullOrEmpty()
                && scheduledPayments.isNullOrEmpty()
                && riskStatuses.isNullOrEmpty()

        view.showEmptyState(showEmptyState)

        // These per-section flags ignore risk statuses.
        view.showInProgressEmpty(inProgressPayments.isNullOrEmpty())
        view.showScheduledEmpty(scheduledPayments.isNullOrEmpty())
    }
}
