/*
 * Supplies Dagger with two call-us API interfaces, each created by a differently named Retrofit
 * instance: the Apigee one from apigeeRetrofitService and the legacy one from bankRetrofitService.
 */
package di.callus

import callusapi.CallUsApigeeApi as CallUsApigeeAPI
import callwait.CallWaitTimeApi as LegacyCallUsAPI
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
object ApiModule {

    @Provides
    fun provideCallUsApigeeApi(@Named("apigeeRetrofitService") retrofit: Retrofit): CallUsApigeeAPI {
        return retrofit.create(CallUsApigeeAPI::class.java)
    }

    @Provides
    fun provideLegacyCallUsApi(@Named("bankRetrofitService") retrofit: Retrofit): LegacyCallUsAPI {
        return retrofit.create(LegacyCallUsAPI::class.java)
    }
}
