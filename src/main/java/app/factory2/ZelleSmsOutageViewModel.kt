/*
 * Loads the SMS risk status for the outage screen as a Resource stream: fetchRiskStatus posts
 * Loading, then Success or Failure from GetRiskStatusUseCase on the IO dispatcher. Both query
 * methods read the status list from the SessionState cache, not from that stream.
 */
package app.factory2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dralevan.zelle.network.response.SmsRiskStatusResponse

import app.mapping.SessionState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import risk.filterInProgress
import zelle.sms2.GetRiskStatusUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import javax.inject.Inject

class ZelleSmsOutageViewModel @Inject constructor(
    private val zelleCache: SessionState,
    private val riskStatusUseCase: GetRiskStatusUseCase,
) : ViewModel() {

    private val mutableRiskStatus = MutableLiveData<Resource<SmsRiskStatusResponse>>()
    val riskStatusData: LiveData<Resource<SmsRiskStatusResponse>> = mutableRiskStatus
    private var forceRefresh = false

    fun fetchRiskStatus(forceRefresh: Boolean) {
        this.forceRefresh = forceRefresh
        // postValue works from any thread, but several quick posts can reach observers only as the
        // latest, so Loading may be skipped.
        mutableRiskStatus.postValue(Loading())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This reads the parameter, so a later call, or the finally block of an earlier
                // request, cannot change the refresh mode this request uses.
                val response = riskStatusUseCase.getRiskStatus(forceRefresh)
                mutableRiskStatus.postValue(Success(response))
            } catch (e: Exception) {
                // Any Exception from the use case is posted as Failure instead of leaving the
                // coroutine.
                mutableRiskStatus.postValue(Failure(e))
            } finally {
                // Records that a fetch has completed
                this@ZelleSmsOutageViewModel.forceRefresh = true
            }
        }
    }

    fun getFirstRiskStatus() = (when {
        zelleCache.smsRiskStatus == null -> {
            // Starts a forced fetch, then reads the cache again at once while the fetch runs on
            // the IO dispatcher.
            fetchRiskStatus(true)
            zelleCache.smsRiskStatus
        }
        else -> zelleCache.smsRiskStatus
    }?.riskStatus).filterInProgress()?.firstOrNull()

    /**
     * A null cache gives a null list, the size falls back to 0, and the result is true.
     */
    fun hasNoRiskStatus() = ((zelleCache.smsRiskStatus?.riskStatus).filterInProgress()?.size ?: 0) == 0
}
