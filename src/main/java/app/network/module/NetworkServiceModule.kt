/*
 * Dagger module that turns Retrofit interfaces into implementations. Each API provider selects a
 * Retrofit instance by its @Named qualifier and calls create on it.
 */
package app.network.module

import customer.api.CustomerApi
import app.userinfo.UserInfoApi
import app.injection2.UserInfoStore
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/**
 * converts Retrofit interfaces to implementation
 * returns services
 */
@Module
object NetworkServiceModule {

    @Provides
    fun provideCustomerApi(@Named("apigeeRetrofitService") apigeeRetrofit: Retrofit): CustomerApi = apigeeRetrofit.create(CustomerApi::class.java)

    //name is used as qualifier
    @Provides
    fun provideBankService(@Named("bankRetrofitService") retrofit: Retrofit): UserInfoApi = retrofit.create(
        UserInfoApi::class.java)

    /**
     * Returns the UserInfoStore object itself, so every injection shares one instance.
     */
    @Provides
    fun provideDefaultCache(): UserInfoStore = UserInfoStore

}
