/*
 * Tracks the status of an SMS sent about a held payment. It keeps one immutable display model in
 * uiState, replacing it by copy under the instance lock, and publishes it through uiStateData.
 * fetchRiskStatus loads risk status on the IO dispatcher, folds it into uiState, then posts the
 * raw response. setDeliveryInfo must run first so that resendText and updateStatusText have a
 * transaction id and delivery token. resendText sends the text again, stores the new attempt count
 * and rebuilds the displayed text.
 */
package app.deposit.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.format.TextFormatUtils
import app.enroll.model.FraudStatus
import app.enroll.model.IdvStatus
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.util3.CurrencyFormatter
import app.zelle.core.ZelleTextUtils
import app.zelle.risk.excludeUserEvents
import app.zelle.risk.hasDelayedOrOnHold
import app.zelle.risk.hasNonUserRisk
import com.dralevan.MobileBanking.R
import com.dralevan.zelle.network.response.SmsRiskStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import zelle.sms2.ZelleSmsUseCases

class ZelleSmsStatusViewModel @Inject constructor(private val resources: Resources, private val smsStatusUseCases: ZelleSmsUseCases) :
    ViewModel() {
    /**
     * Every write in this class goes through a synchronized method or block, but readers take
     * whatever copy was last assigned, without locking.
     */
    var uiState = ZelleSmsStatusDisplayModel()

    private val _uiStateData = MutableLiveData<Resource<ZelleSmsStatusDisplayModel>>()
    val uiStateData: LiveData<Resource<ZelleSmsStatusDisplayModel>> get() = _uiStateData

    private val _riskStatusData = MutableLiveData<Resource<SmsRiskStatusResponse>>()
    val riskStatusData: LiveData<Resource<SmsRiskStatusResponse>> get() = _riskStatusData

    /**
     * Yields an empty string while no delivery token is set.
     */
    val nonNullDeliveryToken: String
        get() { return uiState.deliveryToken.orEmpty() }

    /**
     * These three queries read flags that only applyRiskStatus changes, so they keep the model's
     * initial values until a risk status arrives.
     */
    fun isOnHold(): Boolean {
        return uiState.isStatusPending
    }

    fun isPaymentBlocked(): Boolean {
        return uiState.isStatusRepliedNo
    }

    fun isFraudChecked(): Boolean {
        return uiState.isStatusRepliedYes
    }

    /**
     * With zero attempts left, the limit notice comes first, then a blank line, then the hold
     * text. Any other count, negatives included, gives the hold text alone.
     */
    private fun buildPaymentHoldMessage(): String {
        return if (uiState.remainingResendAttempts == 0) {
            "${resources.getString(R.string.sms_status_limit_reached)} \n\n ${resources.getString(R.string.sms_status_payment_hold)}"
        }
        else
            resources.getString(R.string.sms_status_payment_hold)
    }

    /**
     * Only stores the values and posts nothing, so updateStatusText must follow for observers to
     * see any change.
     */
    @Synchronized
    fun setDeliveryInfo(transactionId: String, deliveryToken: String, remainingAttempts: Int) {
        uiState = uiState.copy(
            remainingResendAttempts = remainingAttempts,
            transactionId = transactionId,
            deliveryToken = deliveryToken,
        )
    }

    @Synchronized
    fun updateStatusText() {
        // The token is formatted with dashes and then masked before it goes into any message.
        val formattedDeliveryToken = ZelleTextUtils.maskAccountNumber(TextFormatUtils.formatDigitsWithDashes(uiState.deliveryToken))
       // Example: pending with 2 attempts gives the hold message plus the wait and info lines,
       // with resend shown. Not pending with 0 attempts gives the limit text and hides resend.
       // Otherwise only the until-line shows and resend stays visible.
       uiState = if (uiState.isStatusPending) {
           val info1 = buildPaymentHoldMessage()
           val info2 = resources.getString(R.string.sms_status_payment_hold_wait, formattedDeliveryToken)
           val info3 = resources.getString(R.string.sms_status_payment_hold_info)
            uiState.copy(
                info1 = info1,
                info2 = info2,
                info3 = info3,
                resendTextVisibility =  uiState.remainingResendAttempts > 0
            )
        } else {
            if (uiState.remainingResendAttempts == 0) {
                val info1 = resources.getString(R.string.sms_status_limit_reached)
                val info2 = resources.getString(R.string.sms_status_payment_hold_until, formattedDeliveryToken)
                uiState.copy(
                    info1 = info1,
                    info2 = info2,
                    info3 = "",
                    resendTextVisibility = false
                )
            } else {
                val info2sms = resources.getString(R.string.sms_status_payment_hold_until, formattedDeliveryToken)
                uiState.copy(
                    info1 = "",
                    info2 = info2sms,
                    info3 = "",
                    resendTextVisibility = true
                )
            }
        }
        // Uses postValue because resendText calls this from an IO thread.
        _uiStateData.postValue(Success(uiState))
    }

    fun fetchRiskStatus() {
        _riskStatusData.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = smsStatusUseCases.getRiskStatusUseCase.getRiskStatus()
                // The model is updated before Success is posted, so observers reacting to it see
                // the new flags. uiStateData itself is not posted here.
                applyRiskStatus(response)
                _riskStatusData.postValue(Success(response))
            } catch (e: Exception) {
                _riskStatusData.postValue(Failure(e))
            }
        }
    }

    fun resendText() {
        _uiStateData.postValue(Loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The id and token are read outside the lock, before the network call.
                val smsStatusResponse = smsStatusUseCases.sendTextUseCase
                    .sendText(uiState.transactionId, uiState.deliveryToken)
                // Locks the same monitor as the @Synchronized methods, so the copy and the text
                // rebuild happen as one step. The nested updateStatusText call re-enters that
                // lock.
                synchronized(this@ZelleSmsStatusViewModel) {
                    // A missing count becomes 0, which hides resend and shows the limit text.
                    uiState = uiState.copy(remainingResendAttempts = smsStatusResponse.remainingSmsResentAttempts?.toInt() ?: 0)
                    updateStatusText()
                }
            } catch (e: Exception) {
                _uiStateData.postValue(Failure(e))
            }
        }
    }

    @Synchronized
    fun applyRiskStatus(riskStatus: SmsRiskStatusResponse) {
        // The event details are used when nothing is delayed or on hold, or when non-user risk
        // exists.
        if (!riskStatus.hasDelayedOrOnHold() || riskStatus.hasNonUserRisk()) {
            // Prefers the event whose pk1 matches the transaction id, then the first event left
            // after excludeUserEvents, and otherwise null.
            val eventStatus = riskStatus.riskStatus.asSequence()
                .find { it.pk1 == uiState.transactionId }
                ?: riskStatus.riskStatus.excludeUserEvents()?.firstOrNull()
            // A null event sets the blocked flag and gives zero attempts. Replied-yes needs fraud
            // IN_PROGRESS and idv OTP_SENT together, both compared ignoring case.
            uiState = uiState.copy(
                remainingResendAttempts = eventStatus?.remainingAttempts ?: 0,
                isStatusRepliedYes = eventStatus?.fraudStatus.equals(FraudStatus.IN_PROGRESS.value, true) &&
                        eventStatus?.idvStatus.equals(IdvStatus.OTP_SENT.value, true),
                isStatusRepliedNo = eventStatus == null,
                isStatusPending = eventStatus?.fraudStatus.equals(FraudStatus.DELAYED.value, true),
                riskStatusPaymentAmount = eventStatus?.amount?.let { CurrencyFormatter.formatBigDecimal(it) },
                riskStatusContactName = "${eventStatus?.contactFirstName} ${eventStatus?.contactLastName}"
            )
        } else {
            // This branch runs only when something is delayed or on hold and there is no non-user
            // risk, so the pending flag becomes true.
            uiState = uiState.copy(
                isStatusPending = riskStatus.hasDelayedOrOnHold()
            )
        }
    }
}
