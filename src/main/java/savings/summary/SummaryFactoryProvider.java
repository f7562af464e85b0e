/*
 * Creates a new SelectAccountRepositoryImpl on every get() from six providers: the savings
 * account, VelreRioCache, BoosterService, ResponseUnwrapper, DispatcherProvider and
 * RupInternalAccountsOnlyUseCase. The providers are held from construction and resolved only when
 * get() runs, then handed in fixed order to newInstance(), which calls the constructor. create()
 * and the public constructor take the same six providers in the same order, and newInstance()
 * serves callers that already hold the six values.
 */
package savings.summary;

import dagger.internal.Factory;

import com.dralevan.velrerio.network.VelreRioCache;

import app.api.ResponseUnwrapper;
import app.repository2.VelreRioComponent;
import app.galrotia.RupInternalAccountsOnlyUseCase;
import welteria.BoosterService;
import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class SummaryFactoryProvider implements Factory<SelectAccountRepositoryImpl> {

    /**
     * Each field is one provider for one constructor argument of SelectAccountRepositoryImpl,
     * listed in the order that constructor takes them.
     */
    private final Provider<VelreRioComponent.SavingsAccount> savingsAccountProvider;
    private final Provider<VelreRioCache> velreRioCacheProvider;
    private final Provider<BoosterService> welteRiaProvider;
    private final Provider<ResponseUnwrapper> apiHandlerProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<RupInternalAccountsOnlyUseCase> isRupInternalAccountsOnlyUseCaseProvider;

    public SummaryFactoryProvider(Provider<VelreRioComponent.SavingsAccount> savingsAccountProvider, Provider<VelreRioCache> velreRioCacheProvider, Provider<BoosterService> welteRiaProvider, Provider<ResponseUnwrapper> apiHandlerProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<RupInternalAccountsOnlyUseCase> isRupInternalAccountsOnlyUseCaseProvider) {
        this.savingsAccountProvider = savingsAccountProvider;
        this.velreRioCacheProvider = velreRioCacheProvider;
        this.welteRiaProvider = welteRiaProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.isRupInternalAccountsOnlyUseCaseProvider = isRupInternalAccountsOnlyUseCaseProvider;
    }

    public static SummaryFactoryProvider create(Provider<VelreRioComponent.SavingsAccount> savingsAccountProvider, Provider<VelreRioCache> velreRioCacheProvider, Provider<BoosterService> welteRiaProvider, Provider<ResponseUnwrapper> apiHandlerProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<RupInternalAccountsOnlyUseCase> isRupInternalAccountsOnlyUseCaseProvider) {
        return new SummaryFactoryProvider(savingsAccountProvider, velreRioCacheProvider, welteRiaProvider, apiHandlerProvider, dispatcherProvider, isRupInternalAccountsOnlyUseCaseProvider);
    }

    /**
     * No value is checked for null before the constructor runs, unlike the module-based factories
     * that wrap results in checkNotNullFromProvides.
     */
    public static SelectAccountRepositoryImpl newInstance(VelreRioComponent.SavingsAccount savingsAccount, VelreRioCache velreRioCache, BoosterService welteRia, ResponseUnwrapper apiHandler, DispatcherProvider dispatcherProvider, RupInternalAccountsOnlyUseCase isRupInternalAccountsOnlyUseCase) {
        return new SelectAccountRepositoryImpl(savingsAccount, velreRioCache, welteRia, apiHandler, dispatcherProvider, isRupInternalAccountsOnlyUseCase);
    }

    @Override
    public SelectAccountRepositoryImpl get() {
        // Each get() resolves all six providers and builds a new repository, so this factory
        // itself keeps no instance between calls.
        return newInstance(savingsAccountProvider.get(), velreRioCacheProvider.get(), welteRiaProvider.get(), apiHandlerProvider.get(), dispatcherProvider.get(), isRupInternalAccountsOnlyUseCaseProvider.get());
    }
}
