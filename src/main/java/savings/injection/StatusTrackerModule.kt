package savings.injection

import dispatchers.DispatcherProvider
import app.di2.AppComponent
import session2.SessionStore
import provider.UserInfoProvider
import javax.inject.Named
import retrofit2.Retrofit
import statustracker.StatusTrackerApi
import statustracker.StatusTrackerCache
import statustracker.domain.StatusTrackerInteractor

/**
 * Supplies the status tracker API, cache and interactor; each provider builds a new object per
 * call.
 */
class StatusTrackerModule {

    /**
     * The API is created from the Retrofit instance bound under the "apigeeRetrofitService" name,
     * so requests use that instance's base URL and setup.
     */
    fun provideStatusTrackerApi(@Named("apigeeRetrofitService") retrofit: Retrofit): StatusTrackerApi {
        return retrofit.create(StatusTrackerApi::class.java)
    }

    /**
     * The cache is backed by the core component's cache store, so it shares storage with the rest
     * of the app.
     */
    fun provideConfig(coreComponent: AppComponent): StatusTrackerCache {
        return StatusTrackerCache(coreComponent.storage().cacheStore())
    }

    fun provideRepository(
            statusTrackerAPI: StatusTrackerApi,
            dispatcherProvider: DispatcherProvider,
            coreBankWebService: SessionStore,
            userInfoProvider: UserInfoProvider
    ): StatusTrackerInteractor {
        return StatusTrackerInteractor(
                statusTrackerAPI,
                dispatcherProvider,
                coreBankWebService,
                userInfoProvider
        )
    }
}
