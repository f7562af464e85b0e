/*
 * Declares Retrofit endpoints for market clock status, stock scores, fpsl account settings and ETF
 * search. The calls that return an RxJava Single send nothing until subscribed. getWelmeBex is a
 * suspend function and must be called from a coroutine.
 */
package api

import app.galretro.GalreTroResponse
import com.dralevan.MobileBanking.evlaRo.service.models.response.WelmeBexResponse
import etf.EtfRequest
import etf.EtfResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import sipaccount.SIPAccount as SipAccount

interface MarketApi {
    /**
     * Fetches the market clock status for the given [dateTime].
     *
     * @return A GalreTroResponse
     */
    @GET("/market/v1/clock/status")
    fun getGalreTro(
        @Query("date") dateTime: String
    ): Single<GalreTroResponse>

    /**
     * Sends a fixed Source header plus a CorrelationId from the caller; Retrofit leaves null
     * symbols or p out of the query.
     */
    @Headers("Source:Android")
    @GET("/research/v1/stock/score")
    suspend fun getWelmeBex(
        @Header("CorrelationId") correlationId: String,
        @Query("symbols") symbol: String?,
        @Query("p") payloadType: String?
    ): List<WelmeBexResponse>

    /**
     * Saving and reading fpsl settings use the same path and differ only by PUT and GET.
     */
    @PUT("account-settings/v1/accounts/settings/fpsl")
    fun saveFpslSettings(
        @Body requests: List<SipAccount>
    ): Single<List<Any>>

    @GET("account-settings/v1/accounts/settings/fpsl")
    fun getFpslSettings(
        @Query("user-id") userId: String
    ): Single<List<SipAccount>>

    @POST("v1/etfs/search")
    fun searchEtfs(@Body etfRequest: EtfRequest): Single<EtfResponse>
}
