/*
 * Dagger factory that assembles the deposit repository. Each get() pulls the three Retrofit-backed
 * APIs, a DepositState, SecurePreferences and SchedulerTransformers from their providers. It hands
 * them to RdcModule.provideRdcFlow, which returns a new RdcRepository. Every provider is resolved
 * again on each call, so the factory itself holds no built objects. A null from the module makes
 * checkNotNullFromProvides throw.
 */
package rdc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deposit.DepositRepository;
import app.deposit.mapping.DepositState;
import deposit2.AppConfigApi;
import deposit2.DepositApi;
import deposit2.RdcAccountsApi;
import app.rx.SchedulerTransformers;

import com.dralevan.MobileBanking.utilities.SecurePreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRdcFlowFactory implements Factory<DepositRepository> {
    private final RdcModule module;

    // Supplies the DepositApi that provideBankApi creates from the bankRetrofitService Retrofit.
    private final javax.inject.Provider<DepositApi> bankApiProvider;

    // Supplies the RdcAccountsApi built by provideEnsentaApi.
    private final javax.inject.Provider<RdcAccountsApi> ensentaApiProvider;

    // Supplies the AppConfigApi built by provideCmsApi.
    private final javax.inject.Provider<AppConfigApi> cmsApiProvider;

    // Named repositoryProvider, but it yields a DepositState, the type ProvideRdcRepositoryFactory
    // builds.
    private final javax.inject.Provider<DepositState> repositoryProvider;

    private final javax.inject.Provider<SecurePreferences> utilitiesProvider;

    // Named sessionProvider, but it yields SchedulerTransformers, which is passed through as the
    // module's session argument.
    private final javax.inject.Provider<SchedulerTransformers> sessionProvider;

    public ProvideRdcFlowFactory(RdcModule module,
                                 javax.inject.Provider<DepositApi> bankApiProvider,
                                 javax.inject.Provider<RdcAccountsApi> ensentaApiProvider,
                                 javax.inject.Provider<AppConfigApi> cmsApiProvider,
                                 javax.inject.Provider<DepositState> repositoryProvider,
                                 javax.inject.Provider<SecurePreferences> utilitiesProvider,
                                 javax.inject.Provider<SchedulerTransformers> sessionProvider) {
        this.module = module;
        this.bankApiProvider = bankApiProvider;
        this.ensentaApiProvider = ensentaApiProvider;
        this.cmsApiProvider = cmsApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.utilitiesProvider = utilitiesProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public DepositRepository get() {
        // Java evaluates the arguments left to right, so the bank, accounts and config APIs are
        // obtained before the state, preferences and schedulers.
        return proxyProvideRdcFlow(module, bankApiProvider.get(), ensentaApiProvider.get(), cmsApiProvider.get(), repositoryProvider.get(), utilitiesProvider.get(), sessionProvider.get());
    }

    public static ProvideRdcFlowFactory create(RdcModule module,
                                               javax.inject.Provider<DepositApi> bankApiProvider,
                                               javax.inject.Provider<RdcAccountsApi> ensentaApiProvider,
                                               javax.inject.Provider<AppConfigApi> cmsApiProvider,
                                               javax.inject.Provider<DepositState> repositoryProvider,
                                               javax.inject.Provider<SecurePreferences> utilitiesProvider,
                                               javax.inject.Provider<SchedulerTransformers> sessionProvider) {
        return new ProvideRdcFlowFactory(module, bankApiProvider, ensentaApiProvider, cmsApiProvider, repositoryProvider, utilitiesProvider, sessionProvider);
    }

    public static DepositRepository proxyProvideRdcFlow(RdcModule instance, DepositApi bankApi,
                                                        RdcAccountsApi ensentaApi, AppConfigApi cmsApi,
                                                        DepositState repository,
                                                        SecurePreferences securePreferences,
                                                        SchedulerTransformers session) {
        // Result passes through Preconditions.checkNotNullFromProvides before being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideRdcFlow(bankApi, ensentaApi, cmsApi, repository, securePreferences, session));
    }
}
