/*
 * Dagger factory that assembles an AccountDetailsInteractor from seven providers. create wraps the
 * providers, and get() resolves each one once per call. It forwards the values to newInstance,
 * which calls the interactor's constructor directly. One input is an
 * InternalAccountsStateObserver, the type FeatureFactory produces, so that provider must exist
 * before this factory can be built. Nothing is cached, and every get() returns a new interactor.
 */
package account.details;

import dagger.internal.Factory;

import api2.CustomerService;

import app.assets.factory.CDManageMockDataProvider;
import app.selveren.SelveRenFeatureFlags;
import app.selveren.injection.IsSelveRenPhase3EnabledUseCase;
import app.rx.SchedulerTransformers;

import com.dralevan.MobileBanking.managers.AccountsManager;

import javax.inject.Provider;

public final class SessionFactory implements Factory<AccountDetailsInteractor> {
    /**
     * Each field's generic type, not its name, says what it supplies: sessionProvider yields the
     * CustomerService, storageProvider the IsSelveRenPhase3EnabledUseCase and clockProvider the
     * SelveRenFeatureFlags. Follow the types when rewiring.
     */
    private final Provider<CustomerService> sessionProvider;
    private final Provider<SchedulerTransformers> networkProvider;
    private final Provider<AccountsManager> managerProvider;
    private final Provider<InternalAccountsStateObserver> helperProvider;
    private final Provider<CDManageMockDataProvider> dataProvider;
    private final Provider<IsSelveRenPhase3EnabledUseCase> storageProvider;
    private final Provider<SelveRenFeatureFlags> clockProvider;

    public SessionFactory(
            Provider<CustomerService> sessionProvider,
            Provider<SchedulerTransformers> networkProvider,
            Provider<AccountsManager> managerProvider,
            Provider<InternalAccountsStateObserver> helperProvider,
            Provider<CDManageMockDataProvider> dataProvider,
            Provider<IsSelveRenPhase3EnabledUseCase> storageProvider,
            Provider<SelveRenFeatureFlags> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.managerProvider = managerProvider;
        this.helperProvider = helperProvider;
        this.dataProvider = dataProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionFactory create(
            Provider<CustomerService> sessionProvider,
            Provider<SchedulerTransformers> networkProvider,
            Provider<AccountsManager> managerProvider,
            Provider<InternalAccountsStateObserver> helperProvider,
            Provider<CDManageMockDataProvider> dataProvider,
            Provider<IsSelveRenPhase3EnabledUseCase> storageProvider,
            Provider<SelveRenFeatureFlags> clockProvider) {
        return new SessionFactory(
                sessionProvider,
                networkProvider,
                managerProvider,
                helperProvider,
                dataProvider,
                storageProvider,
                clockProvider);
    }

    /**
     * Entry point that bypasses providers. Parameters are positional and must stay in the
     * interactor's constructor order, since several could be swapped without any type clash being
     * noticed only where types differ.
     */
    public static AccountDetailsInteractor newInstance(
            CustomerService sessionService,
            SchedulerTransformers networkTransformers,
            AccountsManager manager,
            InternalAccountsStateObserver accountsHelper,
            CDManageMockDataProvider mockDataProvider,
            IsSelveRenPhase3EnabledUseCase isSelveRenPhase3EnabledUseCase,
            SelveRenFeatureFlags selveRenFeatureFlags) {
        return new AccountDetailsInteractor(
                sessionService,
                networkTransformers,
                manager,
                accountsHelper,
                mockDataProvider,
                isSelveRenPhase3EnabledUseCase,
                selveRenFeatureFlags);
    }

    @Override
    public AccountDetailsInteractor get() {
        // Providers are resolved in constructor order, so any side effects of their get() calls
        // run in this sequence. A null from any provider is passed on unchecked.
        return newInstance(
                sessionProvider.get(),
                networkProvider.get(),
                managerProvider.get(),
                helperProvider.get(),
                dataProvider.get(),
                storageProvider.get(),
                clockProvider.get());
    }
}
