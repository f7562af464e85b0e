/*
 * Supplies the EAV feature's dependencies to a Dagger graph: the navigator object, a repository
 * bound to the interactor interface, and a Retrofit-generated service interface. The service is
 * built from the retrofit instance qualified as "bankRetrofitService" and then passed, with the
 * scheduler transformers, into the repository.
 */
package app.eav.inject

import app.intent.EavNavigator
import app.api2.EavInteractor
import app.api2.EavRepositoryImpl
import app.rx.SchedulerTransformers
import eav.EavServicesApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
object EavModule {

    @Provides
    fun provideEavNavigator(): EavNavigator = EavNavigator

    @Provides
    fun provideEavRepository(eavServicesAPI: EavServicesApi, rxSchedulers: SchedulerTransformers ): EavInteractor{
        return EavRepositoryImpl(eavServicesAPI, rxSchedulers)
    }

    @Provides
    fun provideEavServicesApi(@Named("bankRetrofitService") retrofit: Retrofit) : EavServicesApi {
        return retrofit.create(EavServicesApi::class.java)
    }
}
