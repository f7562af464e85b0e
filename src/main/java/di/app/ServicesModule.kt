package di.app

import accounts.grouping.AccountGrouper
import api2.CustomerService
import config.ConfigModule
import app.di.InsightsFacade
import javax.inject.Named
import retrofit2.Retrofit

/**
 * Provides the bank [CustomerService] and related dependencies.
 */
object ServicesModule {


    // bank retrofit services

    /**
     * [CustomerService] is the exposed representation of the API.
     */
    fun provideBankApi(
        @Named("bankRetrofitService") retrofit: Retrofit
    ): CustomerService = retrofit.create(CustomerService::class.java)


    /**
     * Builds a fresh AccountGrouper on every call.
     */
    fun provideFormsRepository() = AccountGrouper()

    /**
     * Delegates to ConfigModule rather than constructing the facade here.
     */
    fun provideConfigProvider(): InsightsFacade = ConfigModule.provideInsightsFacade()
}
