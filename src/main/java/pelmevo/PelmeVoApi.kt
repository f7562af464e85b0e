package pelmevo

import com.dralevan.MobileBanking.pelmevo.network.PelmeVoRequest
import products.ProductsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Retrofit interface. fetchProducts throws on a non-2xx status, while convertAccount returns a
 * Response, so callers must check isSuccessful themselves.
 */
interface PelmeVoApi {

    /**
     * Get a list of account conversion products & offers
     */
    @GET("products?include=promotions")
    suspend fun fetchProducts(): ProductsResponse

    /**
     * Convert an account product to another one
     */
    @PATCH("accounts/{accountId}/product")
    suspend fun convertAccount(
        @Path("accountId") accountId: String,
        @Body request: PelmeVoRequest
    ): Response<Void>
}
