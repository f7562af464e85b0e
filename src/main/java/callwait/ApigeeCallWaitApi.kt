/*
 * Retrofit service that fetches the estimated call wait time with a suspend GET.
 */
package callwait

import com.dralevan.call_us.models.ApigeeCallWaitTimeResponse
import retrofit2.http.GET

interface ApigeeCallWaitApi {
    @GET("v1/ewt")
    suspend fun fetchApigeeCallWaitTime(): ApigeeCallWaitTimeResponse
}
