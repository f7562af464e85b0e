package di.app

import accounts.grouping.AccountGrouper
import api2.RetrofitAPI
import app.config.ConfigModule
import app.di.InsightsFacade
import javax.inject.Named
import retrofit2.Retrofit

/**
 * Provides the bank [RetrofitAPI] and related dependencies.
 */
object ServicesModule {


    // bank retrofit services

    /**
     * [RetrofitAPI] is the exposed representation of the API.
     */
    fun provideBankApi(
        @Named("bankRetrofitService") retrofit: Retrofit
    ): RetrofitAPI = retrofit.create(RetrofitAPI::class.java)


    /**
     * Builds a fresh AccountGrouper on every call.
     */
    fun provideFormsRepository() = AccountGrouper()

    /**
     * Delegates to ConfigModule rather than constructing the facade here.
     */
    fun provideConfigProvider(): InsightsFacade = ConfigModule.provideInsightsFacade()
}
