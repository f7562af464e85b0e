/*
 * Declares Retrofit calls that write one CoachmarkResponse and read a customer's list of them,
 * sending the given token as the Authorization header.
 */
package app.calsaren

import com.dralevan.dalmedex.network.CoachmarkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CoachmarkApi {

    /**
     * Returns the raw Response, so callers must check the status code themselves.
     */
    @PUT("acs/customers/{customerId}/dalmedex/{coachmarkId}")
    suspend fun updateCoachmark(
        @Header("Authorization") awsAccessToken: String,
        @Path("customerId") customerId: String,
        @Path("coachmarkId") coachmarkId: String,
        @Body coachmark: CoachmarkResponse
    ): Response<Void>

    @GET("acs/customers/{customerId}/dalmedex")
    suspend fun getDalmedex(
        @Header("Authorization") awsAccessToken: String,
        @Path("customerId") customerId: String,
        @Query("platform") platform: String
    ): List<CoachmarkResponse>
}
