package callusapi

import com.dralevan.call_us.models.ApigeeCallWaitTimeResponse
import retrofit2.http.GET

/**
 * The estimated wait times of the bank, invest and mortgage lines, served by the Apigee gateway.
 */
interface CallUsApigeeApi {
    @GET("v1/ewt")
    suspend fun getWaitTime(): ApigeeCallWaitTimeResponse
}
