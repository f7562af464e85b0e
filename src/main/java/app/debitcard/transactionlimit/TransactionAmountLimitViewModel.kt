/*
 * Loads a debit card's transaction amount limit, lets the screen edit it, and saves it.
 * fetchAmountLimitControl reads the card details on the IO dispatcher, turns the stored amount
 * into savedLimit, copies it into limit and publishes it through fetchState. The screen reports
 * each edit to onLimitChanged, which sets submitEnabled by comparing against savedLimit, and to
 * updateWarning for the message. submitChanges saves limit and reports through submitState. The
 * limit and savedLimit pairs are written from IO coroutines and read on the caller's thread.
 */
package app.debitcard.transactionlimit

import analytics.trackClick
import en.yesNo
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.debitcard.usecases.DebitCardDetailsUseCase
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import com.dralevan.debitcard.R
import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse
import dispatchers.DispatcherProvider
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import java.util.HashMap
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import transactionamount.SaveTransactionAmountUseCase

internal class TransactionAmountLimitViewModel @Inject constructor(
    private val getDebitCardDetailsNetUseCase: DebitCardDetailsUseCase,
    private val saveTransactionAmountNetUseCase: SaveTransactionAmountUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val siteCatalyst: AnalyticsTracker,
) : ViewModel() {
    companion object {
        /**
         * Sent in place of an amount when the limit switch is off.
         */
        private val noLimit = BigDecimal(-1)

        /**
         * Upper bound for both the warning in updateWarning and enabling submit in onLimitChanged.
         */
        private val MAX_LIMIT = BigDecimal(5000)
    }

    // control setting response cache
    var cardDetails: DebitCardDetailsResponse? = null

    // Current/Saved limit
    var savedLimit: Pair<Boolean, BigDecimal> = false to BigDecimal.ZERO

    // Active/Selected limit
    var limit: Pair<Boolean, BigDecimal> = false to BigDecimal.ZERO

    // Live Data
    private val submitEnabledMutable = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = submitEnabledMutable

    /**
     * Each pair holds whether a limit is on first and the amount second.
     */
    private val fetchStateMutable = MutableLiveData<Resource<Pair<Boolean, BigDecimal>>>()
    val fetchState: LiveData<Resource<Pair<Boolean, BigDecimal>>> = fetchStateMutable

    private val submitStateMutable = MutableLiveData<Resource<Boolean>>()
    val submitState: LiveData<Resource<Boolean>> = submitStateMutable

    private val warningMessageMutable = MutableLiveData<String?>()
    val warningMessage: LiveData<String?> = warningMessageMutable

    /**
     * Used only by the fetch coroutine, so fetch errors reach fetchState while submit errors are
     * caught inside submitChanges.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this)

    private class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: TransactionAmountLimitViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // postValue because the handler runs on the IO dispatcher's thread.
            viewModel.fetchStateMutable.postValue(Failure(throwable = exception))
        }
    }

    /**
     * Reports the active limit pair, so a switched-off limit still sends its last typed amount
     * alongside the off flag.
     */
    private fun sendLimitAnalytics() {
        val contextData = HashMap<String, String>().apply {
            put(
                "analytics.TransactionAmountLimit",
                "decline:${limit.first.yesNo()}" +
                        ",amountLimit:${CurrencyFormatter.formatBigDecimal(limit.second)}",
            )
        }
        siteCatalyst.trackClick(
            state = "Transaction Amount Limit",
            contextData = contextData,
        )
    }

    fun updateWarning(lastSequence: BigDecimal) {
        // For example, 6000 gives the purchase-limit warning, 0 or -5 gives the zero warning, and
        // 250 gives null, which clears any shown warning.
        val str = when {
            lastSequence > MAX_LIMIT -> {
                resources.getString(
                    R.string.transaction_amount_limit_purchase_limit_warning,
                    CurrencyFormatter.formatBigDecimal(MAX_LIMIT),
                )
            }

            lastSequence <= BigDecimal.ZERO -> {
                resources.getString(
                    R.string.transaction_amount_limit_zero_warning
                )
            }

            else -> null
        }
        warningMessageMutable.postValue(str)
    }

    fun loadCardDetailsIfMissing(cardCustid: String) {
        // cardDetails stays null until a fetch assigns it, so this refetches after a failed load.
        if (cardDetails == null) {
            fetchAmountLimitControl(cardCustid)
        }
    }

    fun submitChanges(cardCustid: String) {
        // Set synchronously so the screen sees Loading before the coroutine starts, which means
        // this must be called on the main thread.
        submitStateMutable.value = Loading()
        viewModelScope
            .launch(dispatcherProvider.io) {
                try {
                    // A limit of (true, 250) saves 250, while (false, anything) saves -1.
                    val limitToSet = if (limit.first) limit.second else noLimit
                    saveTransactionAmountNetUseCase.save(cardCustid, limitToSet)
                    // Analytics are sent only after save returns without throwing.
                    submitStateMutable.postValue(Success(true))

                    // send analytics
                    sendLimitAnalytics()
                } catch (e: Exception) {
                    submitStateMutable.postValue(Failure(throwable = e))
                }
            }
    }

    fun onLimitChanged(limit: Pair<Boolean, BigDecimal>) {
        this.limit = limit

        // With savedLimit (true, 100): (false, x) enables submit; (true, 100.00) does not, since
        // compareTo ignores scale; (true, 6000) does not, being over MAX_LIMIT; (true, 150) does.
        // With savedLimit off, switching off again leaves submit disabled.
        val changed = if (!limit.first) {
            // has switched to 'no limit' option
            savedLimit.first // enable submit only if previous limit was enabled
        } else {
            // Zero at any scale (a blank entry, "0", "0.00") is no limit to save. The savedLimit
            // check uses compareTo too, so 100 and 100.00 count as equal there.
            limit.second.compareTo(BigDecimal.ZERO) != 0 &&
                    limit.second <= MAX_LIMIT &&
                    (savedLimit.first != limit.first || savedLimit.second.compareTo(limit.second) != 0)
        }
        // post submit flag to update view
        submitEnabledMutable.postValue(changed)
    }

    fun fetchAmountLimitControl(cardCustid: String) {
        fetchStateMutable.value = Loading()
        viewModelScope
            .launch(dispatcherProvider.io + exceptionHandler) {
                cardDetails = getDebitCardDetailsNetUseCase.getDebitCardDetails(cardCustid, false)
                val currentLimit = cardDetails?.controlSettings?.controls?.declines
                    ?.transactionAmount ?: BigDecimal.ZERO

                // A missing, zero or negative stored amount counts as no limit, so 0 and -1 both
                // become (false, 0).
                savedLimit = if (currentLimit > BigDecimal.ZERO) {
                    true to currentLimit
                } else {
                    false to BigDecimal.ZERO
                }
                // Refetching discards unsaved edits, but submitEnabled is not recomputed here.
                limit = savedLimit

                fetchStateMutable.postValue(Success(savedLimit))
            }
    }
}
