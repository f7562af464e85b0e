/*
 * Provides the payment activity API as a Retrofit service built from the "bankRetrofitService"
 * instance. It then wraps that API, together with the scheduler transformers, in the repository
 * that callers inject. The API interface is imported under an alias, so both names in this file
 * refer to one interface.
 */
package app.zelle2

import app.rx.SchedulerTransformers
import app.zelle.ZelleActivityRepository
import app.zelle.ZellePtpApi as ZelleActivityAPI
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ZelleModule2 {

    @Provides
    fun provideZelleActivityApi(
        @Named("bankRetrofitService") retrofit: Retrofit
    ): ZelleActivityAPI {
        return retrofit.create(ZelleActivityAPI::class.java)
    }

    @Provides
    fun provideZelleActivityInteractor(
        rxSchedulers: SchedulerTransformers,
        zelleActivityAPI: ZelleActivityAPI
    ): ZelleActivityRepository {
        return ZelleActivityRepository(zelleActivityAPI, rxSchedulers)
    }
}
