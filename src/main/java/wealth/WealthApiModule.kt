/*
 * Dagger module that turns three differently named Retrofit instances into the customers, Plaid
 * account and wealth API interfaces. Each provider asks only for its named Retrofit, so the setup
 * bound to that name decides where the calls go.
 */
package wealth

import app.wealth.CustomersAPI
import app.wealth.WealthApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import plaid.network.PlaidAccountApi
import retrofit2.Retrofit

@Module
class WealthApiModule {

    /**
     * Unscoped, so Dagger runs retrofit.create again for each injection.
     */
    @Provides
    fun customersApi(
        @Named("customersRetrofitService") retrofit: Retrofit
    ): CustomersAPI = retrofit.create(CustomersAPI::class.java)

    @Provides
    fun plaidApi(
        @Named("apigeeRetrofitService") retrofit: Retrofit
    ): PlaidAccountApi = retrofit.create(PlaidAccountApi::class.java)

    @Provides
    fun wealthApi(
        @Named("wealthRetrofitService") retrofit: Retrofit
    ): WealthApi = retrofit.create(WealthApi::class.java)
}
