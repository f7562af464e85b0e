/*
 * Builds the Plaid account API from the Retrofit instance named apigeeRetrofitService.
 */
package app.component

import javax.inject.Named
import plaid.network.PlaidAccountApi
import retrofit2.Retrofit

class PlaidApiProvider {
    fun providePlaidApi(
        @Named("apigeeRetrofitService") retroFit: Retrofit
    ): PlaidAccountApi = retroFit.create(PlaidAccountApi::class.java)
}
