/*
 * Factory methods for the status tracker's parts. The API is created from the Retrofit instance
 * named "apigeeRetrofitService". The settings cache is built from the bank contact. The interactor
 * is assembled from the API together with the dispatcher, session and user-info sources.
 */
package savings.injection

import dispatchers.DispatcherProvider
import app.di2.AppComponent
import app.injection.AppModule
import session2.SessionStore
import provider.UserInfoProvider
import javax.inject.Named
import retrofit2.Retrofit
import statustracker.StatusTrackerApi
import statustracker.StatusTrackerCache
import statustracker.domain.StatusTrackerInteractor

class StatusTrackerModule {

    fun provideStatusTrackerApi(@Named("apigeeRetrofitService") retrofit: Retrofit): StatusTrackerApi {
        // Retrofit generates the implementation from the annotated methods of the StatusTrackerApi
        // interface.
        return retrofit.create(StatusTrackerApi::class.java)
    }

    /**
     * The tracker's settings: the bank's contact phone (the app module's "bankContact").
     */
    fun provideConfig(coreComponent: AppComponent): StatusTrackerCache {
        return StatusTrackerCache(AppModule.provideBankContact())
    }

    fun provideRepository(
            statusTrackerAPI: StatusTrackerApi,
            dispatcherProvider: DispatcherProvider,
            coreBankWebService: SessionStore,
            userInfoProvider: UserInfoProvider
    ): StatusTrackerInteractor {
        // Arguments go to the constructor in the same order they are received.
        return StatusTrackerInteractor(
                statusTrackerAPI,
                dispatcherProvider,
                coreBankWebService,
                userInfoProvider
        )
    }
}
