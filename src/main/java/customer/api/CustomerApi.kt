/*
 * Retrofit suspend endpoint that fetches one customer's info with GET customers/{id}, sending the
 * caller's Authorization value unchanged as the header.
 */
package customer.api

import com.dralevan.lib_ally_bank_user.customer.model.CustomerInfoData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CustomerApi {

    @GET("customers/{id}")
    suspend fun fetchCustomer(
        @Header("Authorization") bearerToken: String,
        @Path("id") guid: String
    ): CustomerInfoData
}
