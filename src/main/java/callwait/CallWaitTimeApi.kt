/*
 * Retrofit service that fetches call wait times, with the line-of-business query fixed in the
 * path.
 */
package callwait

import com.dralevan.call_us.models.CallWaitTimeResponse
import retrofit2.http.GET

interface CallWaitTimeApi {
    @GET("v1/times/wait?linesOfBusiness=USBank")
    suspend fun fetchCallWaitTime(): CallWaitTimeResponse
}
