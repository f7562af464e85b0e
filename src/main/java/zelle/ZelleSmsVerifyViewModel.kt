/*
 * Drives an SMS verification screen that sends a code to a recipient taken from the session.
 * loadRecipientsAndVerify filters the session's pending requests and passes them to
 * updateVerifyState, which picks a layout by recipient count and publishes it through state.
 * selectToken and sendText then work on currentState, the copy every method starts from. sendText
 * reports progress and the remaining resend count through result; only updateVerifyState emits
 * state.
 */
package zelle

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.enroll.model.PhoneToken
import app.enroll.model.Token
import app.mapping.SessionState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.zelle.risk.filterValidTokens
import com.dralevan.MobileBanking.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zelle.sms2.SendTextUseCase

class ZelleSmsVerifyViewModel @Inject constructor(
    private val resources: Resources,
    private val sendTextUseCase: SendTextUseCase,
    private val zelleCache: SessionState
) : ViewModel() {

    companion object {

    }


    /**
     * Public and writable; sendText reads its transaction id and delivery token from here, so it
     * must be filled before a send.
     */
    var currentState = SMSVerifyDisplayModel()

    private val mutableState = MutableLiveData<SMSVerifyDisplayModel>()
    val state = mutableState as LiveData<SMSVerifyDisplayModel>

    private val mutableResult = MutableLiveData<Resource<SMSVerifyDisplayModel>>()
    val result = mutableResult as LiveData<Resource<SMSVerifyDisplayModel>>

    fun updateVerifyState(recipients: List<Token>?, transactionId: String?) {
        val recipientMode = classifyRecipients(recipients)
        val newState = when (recipientMode) {
            RecipientMode.SINGLE_NUMBER -> {
                // With one recipient, the delivery token is prefilled from its phone number and
                // sending is enabled at once.
                currentState.copy(
                    header = resources.getString(R.string.additional_verififcation_required),
                    message = resources.getString(R.string.sms_verify_single_mobile),
                    multiPhoneContainerVisibility = false,
                    singlePhoneContainerVisibility = true,
                    transactionId = transactionId ?: "",
                    deliveryToken = getFirstRecipientToken(recipients),
                    sendButtonEnabled = true
                )
            }
            RecipientMode.MULTIPLE_NUMBER -> {
                // With several recipients, sending starts disabled and deliveryToken keeps its
                // previous value until selectToken replaces it.
                currentState.copy(
                    header = resources.getString(R.string.additional_verififcation_required),
                    message = resources.getString(R.string.sms_verify_multiple_mobile),
                    multiPhoneContainerVisibility = true,
                    singlePhoneContainerVisibility = false,
                    phoneTokens = recipients,
                    transactionId = transactionId ?: "",
                    sendButtonEnabled = false
                )
            }
            RecipientMode.ERROR -> {
                // Header, message and tokens from the previous state are kept; only the containers
                // are hidden and sending is disabled.
                currentState.copy(
                    multiPhoneContainerVisibility = false,
                    singlePhoneContainerVisibility = false,
                    sendButtonEnabled = false
                )
            }
        }

        currentState = newState
        // setValue must run on the main thread, so callers of this method must be on it.
        mutableState.value = newState
    }

    enum class RecipientMode {
        SINGLE_NUMBER,
        MULTIPLE_NUMBER,
        ERROR
    }

    fun classifyRecipients(recipients: List<Token>?): RecipientMode {
        // A null list counts as zero, so null or an empty list gives ERROR, one token gives
        // SINGLE_NUMBER and three give MULTIPLE_NUMBER.
        val size = recipients?.size ?: 0
        return when {
            size == 1 -> RecipientMode.SINGLE_NUMBER
            size > 1 -> RecipientMode.MULTIPLE_NUMBER
            else -> RecipientMode.ERROR
        }
    }

    fun getFirstRecipientToken(recipients: List<Token>?): String {
        // Called only for exactly one recipient, so first() never meets an empty list; a token
        // that is not a PhoneToken yields an empty string.
        return (recipients?.first() as? PhoneToken)?.phoneNumber ?: ""
    }

    /**
     * The request runs on the IO dispatcher; state is updated and the result published on the main thread.
     */
    fun sendText() {
        mutableResult.postValue(Loading())
        viewModelScope.launch {
            try {
                val transactionId = currentState.transactionId
                val deliveryToken = currentState.deliveryToken
                val sendTextResponse = withContext(Dispatchers.IO) {
                    sendTextUseCase.sendText(
                        transactionId,
                        deliveryToken
                    )
                }
                currentState = currentState.copy(
                    remainingSmsResentAttempts = sendTextResponse.remainingSmsResentAttempts?.toInt()
                        ?: 0
                )
                mutableResult.postValue(Success(currentState))
            } catch (exception: Exception) {
                // Any exception from the use case or the state update is posted as Failure, and
                // currentState keeps its earlier value.
                mutableResult.postValue(Failure(exception))
            }
        }
    }

    fun selectToken(selectedToken: String) {
        // Only the next sendText sees the new token; state is not re-emitted and sendButtonEnabled
        // is left unchanged.
        currentState = currentState.copy(deliveryToken = selectedToken)
    }

    fun loadRecipientsAndVerify(transactionId: String?) {
        val recipientList = zelleCache.pendingRequests.filterValidTokens()
        updateVerifyState(recipientList, transactionId)
    }
}
