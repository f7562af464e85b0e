/*
 * Retrofit endpoint that posts settings for the account identified by the cif header.
 */
package bank.api

import com.dralevan.MobileBanking.models.selveren.SelveRenSettings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SelveRenApi {

    /**
     * The raw Response lets the caller inspect the HTTP status; the body is typed Unit.
     */
    @POST("v1/bank-accounts/accounts")
    suspend fun submitSelveRenSettings(
        @Header("Authorization") authorizationToken: String,
        @Header("cif") cif: String,
        @Body request: SelveRenSettings
    ): Response<Unit>
}
