package app.callus

import com.dralevan.call_us.models.ApigeeCallWaitTimeResponse
import com.dralevan.call_us.models.CallWaitTimeResponse

/** The call-us screen's presenter: loads the wait time and builds the list of numbers. */
interface CallUsContract {
    fun loadWaitTime()

    /** Stops every load still running. */
    fun cancel()
}

/** The call-us screen. */
interface CallUsView {
    fun showCallUsList(callUsList: ArrayList<CallUsItem>)
}

/** Where the current call wait time comes from (the Apigee service or the older one). */
interface CallUsInteractor {
    suspend fun getApigeeWaitTime(): ApigeeCallWaitTimeResponse

    suspend fun getLegacyWaitTime(): CallWaitTimeResponse
}
