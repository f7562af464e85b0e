/*
 * Loads a debit card's lock and default-PIN state and can lock the card, publishing Loading, then
 * Success or Failure, through result. Both network calls run on the io dispatcher, and uncaught
 * errors go to the shared exception handler, which posts a Failure. The first successful fetch is
 * cached in currentDetails, so loadDetailsOnce skips repeat fetches.
 */
package app.reportlost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.debitcard.usecases.DebitCardDetailsUseCase
import app.debitcard.usecases.LockCardUseCase
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success

import dispatchers.DispatcherProvider

import en.isInactiveEmbossed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import pl.ReportLostDetails

import javax.inject.Inject

class ReportLostOrStolenViewModel @Inject constructor(
    private val getDebitCardDetailsNetUseCase: DebitCardDetailsUseCase,
    private val lockDebitCardNetUseCase: LockCardUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Set only by a successful fetch; locking the card does not update it.
     */
    var currentDetails: ReportLostDetails? = null
    private val mutableResult = MutableLiveData<Resource<ReportLostDetails>>()
    val result: LiveData<Resource<ReportLostDetails>> = mutableResult

    private val exceptionHandler = ExceptionHandler()

    private fun fetchDebitCardDetails(cardCustId: String) {
        // This uses setValue rather than postValue, so the caller must be on the main thread.
        mutableResult.value = Loading()
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) {
            val response = getDebitCardDetailsNetUseCase.getDebitCardDetails(cardCustId, false)
            // If the response has no cardDetail, both flags default to false.
            val isLocked = response.cardDetail?.isCardLocked ?: false
            val isDefaultPin = response.cardDetail?.isInactiveEmbossed() ?: false
            val cardDetail =
                ReportLostDetails(cardCustId, isLocked = isLocked, isDefaultPin = isDefaultPin)
            mutableResult.postValue(Success(cardDetail))
            // This is assigned only after the call succeeds, so a failed fetch leaves it null and
            // a later loadDetailsOnce tries again.
            currentDetails = cardDetail
        }
    }

    fun lockDebitCard(cardCustid: String) {
        mutableResult.postValue(Loading())
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) {
            try {
                lockDebitCardNetUseCase.lockCard(cardCustid, true, true)
                // A successful lock always reports isLocked true and isDefaultPin false, whatever
                // the state was before.
                mutableResult.postValue(Success(ReportLostDetails(cardCustid, true, false)))
            } catch (e: Exception) {
                mutableResult.postValue(Failure(throwable = e))
            }
        }
    }

    fun loadDetailsOnce(cardCustId: String) {
        // Fetch only when no details have been loaded yet
        currentDetails ?: fetchDebitCardDetails(cardCustId)
    }

    /**
     * It is an inner class so it can post to mutableResult, and it is keyed as a
     * CoroutineExceptionHandler so launch passes uncaught exceptions to it.
     */
    private inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableResult.postValue(Failure(throwable = exception))
        }
    }
}
