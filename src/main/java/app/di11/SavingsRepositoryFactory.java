/*
 * Dagger factory for VelreRioService, the widest binding in this module. It holds 21 providers
 * covering the session account, schedulers, cache, two VelreRioApi instances, two BoosterService
 * instances, and several repositories, use cases, flags and a coroutine scope. get() resolves
 * every provider and passes the values positionally to the module companion's
 * provideVelreRioService. The result is checked for null. The constructor, create and
 * provideRepository parameter lists must stay in the same order as the fields, because several
 * parameters share a type.
 */
package app.di11;

import com.dralevan.velrerio.network.VelreRioApi;
import com.dralevan.velrerio.network.VelreRioCache;

import app.navigation.VelreRioService;

import app.rx.SchedulerTransformers;

import app.transfer.BucketRepository;

import app.cms.CmsRepository;

import app.galrotia.ZalveNixEnabledUseCase;

import app.bucket.transfer.UpdateBucketUseCase;

import app.toolkit.SavingsAccountModels;

import welteria.BoosterService;

import dispatchers.DispatcherProvider;

import app.api2.EavInteractor;

import mock.MockDataProvider;

import kotlinx.coroutines.CoroutineScope;

import plaid.PlaidAggregationFlags;

import plaid.PlaidMockEavFlags;

import app.api.ApiService;

import app.planning.GetSavingsAccountFromIdUseCase;

import provider.UserInfoProvider;

import app.notifications.Notifier;

import javax.inject.Provider;

public final class SavingsRepositoryFactory
        implements dagger.internal.Factory<VelreRioService> {
    /**
     * Supplies the SavingsAccount passed first to the service.
     */
    private final Provider<SavingsAccountModels.SavingsAccount> sessionManagerProvider;
    private final Provider<SchedulerTransformers> settingsProvider;
    /**
     * Cache shared with the API layer; its provider comes from CacheFactory or any other binding
     * for VelreRioCache.
     */
    private final Provider<VelreRioCache> cacheProvider;
    /**
     * First of two VelreRioApi providers; it feeds the api parameter.
     */
    private final Provider<VelreRioApi> apiProvider;
    /**
     * Second VelreRioApi provider, feeding secureApi; both are the same type, so wiring them the
     * other way round still compiles.
     */
    private final Provider<VelreRioApi> secureApiProvider;
    /**
     * First BoosterService provider; like the API pair, its position alone separates it from
     * secondRepositoryProvider.
     */
    private final Provider<BoosterService> firstRepositoryProvider;
    private final Provider<BoosterService> secondRepositoryProvider;
    private final Provider<EavInteractor> ruleProvider;
    /**
     * BucketRepository provider, for example the composite built by CompositeServiceFactory from
     * two TransferApi instances.
     */
    private final Provider<BucketRepository> bucketProvider;
    private final Provider<MockDataProvider> flowProvider;
    private final Provider<Notifier> notifierProvider;
    private final Provider<ZalveNixEnabledUseCase> analyticsProvider;
    private final Provider<ApiService> preferencesProvider;
    private final Provider<UserInfoProvider> authProvider;
    private final Provider<CmsRepository> transactionProvider;
    private final Provider<DispatcherProvider> accountProvider;
    private final Provider<UpdateBucketUseCase> goalProvider;
    private final Provider<GetSavingsAccountFromIdUseCase> pluginProvider;
    /**
     * Coroutine scope handed to the service, for example one built by ScopeFactory from the
     * DispatcherProvider.
     */
    private final Provider<CoroutineScope> scopeProvider;
    /**
     * Plaid aggregation flags, passed in the dispatcher position near the end of the argument
     * list.
     */
    private final Provider<PlaidAggregationFlags> dispatcherProvider;
    /**
     * Plaid mock flags, passed last.
     */
    private final Provider<PlaidMockEavFlags> clientProvider;

    /**
     * Only stores the providers; nothing is resolved until get(), so building this factory does
     * not construct any dependency.
     */
    public SavingsRepositoryFactory(
            Provider<SavingsAccountModels.SavingsAccount> sessionManagerProvider,
            Provider<SchedulerTransformers> settingsProvider,
            Provider<VelreRioCache> cacheProvider, Provider<VelreRioApi> apiProvider, Provider<VelreRioApi> secureApiProvider, Provider<BoosterService> firstRepositoryProvider,
            Provider<BoosterService> secondRepositoryProvider,
            Provider<EavInteractor> ruleProvider, Provider<BucketRepository> bucketProvider, Provider<MockDataProvider> flowProvider,
            Provider<Notifier> notifierProvider,
            Provider<ZalveNixEnabledUseCase> analyticsProvider, Provider<ApiService> preferencesProvider,
            Provider<UserInfoProvider> authProvider, Provider<CmsRepository> transactionProvider, Provider<DispatcherProvider> accountProvider, Provider<UpdateBucketUseCase> goalProvider,
            Provider<GetSavingsAccountFromIdUseCase> pluginProvider,
            Provider<CoroutineScope> scopeProvider,
            Provider<PlaidAggregationFlags> dispatcherProvider,
            Provider<PlaidMockEavFlags> clientProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.secureApiProvider = secureApiProvider;
        this.firstRepositoryProvider = firstRepositoryProvider;
        this.secondRepositoryProvider = secondRepositoryProvider;
        this.ruleProvider = ruleProvider;
        this.bucketProvider = bucketProvider;
        this.flowProvider = flowProvider;
        this.notifierProvider = notifierProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.authProvider = authProvider;
        this.transactionProvider = transactionProvider;
        this.accountProvider = accountProvider;
        this.goalProvider = goalProvider;
        this.pluginProvider = pluginProvider;
        this.scopeProvider = scopeProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Static entry point with the same 21 parameters in the same order as the constructor; it
     * simply forwards them.
     */
    public static SavingsRepositoryFactory create(
            Provider<SavingsAccountModels.SavingsAccount> sessionManagerProvider,
            Provider<SchedulerTransformers> settingsProvider,
            Provider<VelreRioCache> cacheProvider, Provider<VelreRioApi> apiProvider, Provider<VelreRioApi> secureApiProvider, Provider<BoosterService> firstRepositoryProvider,
            Provider<BoosterService> secondRepositoryProvider,
            Provider<EavInteractor> ruleProvider, Provider<BucketRepository> bucketProvider, Provider<MockDataProvider> flowProvider,
            Provider<Notifier> notifierProvider,
            Provider<ZalveNixEnabledUseCase> analyticsProvider, Provider<ApiService> preferencesProvider,
            Provider<UserInfoProvider> authProvider, Provider<CmsRepository> transactionProvider, Provider<DispatcherProvider> accountProvider, Provider<UpdateBucketUseCase> goalProvider,
            Provider<GetSavingsAccountFromIdUseCase> pluginProvider,
            Provider<CoroutineScope> scopeProvider,
            Provider<PlaidAggregationFlags> dispatcherProvider,
            Provider<PlaidMockEavFlags> clientProvider) {
        return new SavingsRepositoryFactory(sessionManagerProvider,
                settingsProvider, cacheProvider, apiProvider, secureApiProvider, firstRepositoryProvider,
                secondRepositoryProvider, ruleProvider, bucketProvider, flowProvider, notifierProvider, analyticsProvider,
                preferencesProvider, authProvider, transactionProvider, accountProvider, goalProvider, pluginProvider, scopeProvider, dispatcherProvider, clientProvider);
    }

    /**
     * Positional bridge to the module companion method. The argument order must match
     * provideVelreRioService exactly. With two VelreRioApi and two BoosterService parameters, a
     * swap inside either pair would compile and silently exchange roles.
     */
    public static VelreRioService provideRepository(
            SavingsAccountModels.SavingsAccount sessionManager,
            SchedulerTransformers settings,
            VelreRioCache cache,
            VelreRioApi api,
            VelreRioApi secureApi,
            BoosterService firstRepository,
            BoosterService secondRepository,
            EavInteractor rule,
            BucketRepository bucketRepository,
            MockDataProvider flowRepository,
            Notifier notifier,
            ZalveNixEnabledUseCase analytics,
            ApiService preferences,
            UserInfoProvider authRepository,
            CmsRepository transactionRepository,
            DispatcherProvider accountRepository,
            UpdateBucketUseCase goalRepository,
            GetSavingsAccountFromIdUseCase pluginRepository,
            CoroutineScope scope,
            PlaidAggregationFlags dispatcher,
            PlaidMockEavFlags client) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null service.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.Companion.provideVelreRioService(sessionManager, settings, cache,
                api, secureApi, firstRepository, secondRepository,
                rule, bucketRepository, flowRepository, notifier, analytics,
                preferences, authRepository, transactionRepository, accountRepository, goalRepository, pluginRepository, scope, dispatcher, client));
    }

    @Override
    public VelreRioService get() {
        // Each call resolves all 21 providers once, in field order, and builds a new service
        // through the module unless the module caches. For example, two get() calls mean two get()
        // calls on every provider.
        return provideRepository(
                sessionManagerProvider.get(),
                settingsProvider.get(),
                cacheProvider.get(),
                apiProvider.get(),
                secureApiProvider.get(),
                firstRepositoryProvider.get(),
                secondRepositoryProvider.get(),
                ruleProvider.get(),
                bucketProvider.get(),
                flowProvider.get(),
                notifierProvider.get(),
                analyticsProvider.get(),
                preferencesProvider.get(),
                authProvider.get(),
                transactionProvider.get(),
                accountProvider.get(),
                goalProvider.get(),
                pluginProvider.get(),
                scopeProvider.get(),
                dispatcherProvider.get(),
                clientProvider.get());
    }
}
