/*
 * Produces the StatusTrackerInteractor by asking StatusTrackerModule.provideRepository() for it,
 * feeding in a StatusTrackerApi, DispatcherProvider, SessionStore and UserInfoProvider. get()
 * resolves all four providers on each call and passes them with the module to provideCache(),
 * which rejects a null result. DaggerSavingsComponent wraps this factory in DoubleCheck, so there
 * the result of a successful call is reused for the component's lifetime.
 */
package savings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

import session2.SessionStore;
import statustracker.StatusTrackerApi;
import statustracker.domain.StatusTrackerInteractor;
import provider.UserInfoProvider;

public final class CacheFactory implements Factory<StatusTrackerInteractor> {
    private final StatusTrackerModule module;
    private final Provider<StatusTrackerApi> statusTrackerApiProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<UserInfoProvider> userInfoProvider;

    public CacheFactory(StatusTrackerModule module, Provider<StatusTrackerApi> statusTrackerApiProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<SessionStore> sessionStoreProvider, Provider<UserInfoProvider> userInfoProvider) {
        this.module = module;
        this.statusTrackerApiProvider = statusTrackerApiProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.userInfoProvider = userInfoProvider;
    }

    public static CacheFactory create(StatusTrackerModule module, Provider<StatusTrackerApi> statusTrackerApiProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<SessionStore> sessionStoreProvider, Provider<UserInfoProvider> userInfoProvider) {
        return new CacheFactory(module, statusTrackerApiProvider, dispatcherProvider, sessionStoreProvider, userInfoProvider);
    }

    /**
     * The parameter named velreRioApi carries the StatusTrackerApi.
     */
    public static StatusTrackerInteractor provideCache(StatusTrackerModule module, StatusTrackerApi velreRioApi, DispatcherProvider dispatchers, SessionStore sessionStore, UserInfoProvider userInfoProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive null from here.
        return Preconditions.checkNotNullFromProvides(module.provideRepository(velreRioApi, dispatchers, sessionStore, userInfoProvider));
    }

    @Override
    public StatusTrackerInteractor get() {
        // Every provider is resolved before the module is called, so a failure in any of them
        // stops the call before provideRepository runs.
        return provideCache(module, statusTrackerApiProvider.get(), dispatcherProvider.get(), sessionStoreProvider.get(), userInfoProvider.get());
    }
}
