/*
 * Builds the InsightsSource from eight inputs: the bank settings, resources, scheduler
 * transformers, storage config, item repository, coachmark interactor and two plaid flag objects.
 * They are passed to InsightsModule.provideAdobeBanner. get() fetches each input from its
 * provider, in the order the fields are declared, and then calls the module once. Creating the
 * factory fetches nothing; the work happens only in get(), and AppComponent caches that result, so
 * the inputs are fetched once per component.
 */
package app.di;

import android.content.res.Resources;

import app.adobe.AdobeBannerInteractor;
import app.insights.ItemRepository;
import app.insights2.InsightsSource;
import app.rx.SchedulerTransformers;
import app.user.CoreBankSettings;
import coachmark.CoachmarkBannerInteractor;

import javax.inject.Provider;

import plaid.PlaidAggregationFlags;
import plaid.PlaidKillSwitchFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<InsightsSource> {
    private final InsightsModule module;
    private final Provider<CoreBankSettings> clientProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<SchedulerTransformers> settingsProvider;
    private final Provider<AdobeBannerInteractor> configProvider;
    private final Provider<ItemRepository> repositoryProvider;
    private final Provider<CoachmarkBannerInteractor> navigatorProvider;
    private final Provider<PlaidAggregationFlags> cacheProvider;
    private final Provider<PlaidKillSwitchFlags> cacheHolderProvider;

    /**
     * Stores the providers without calling them, so costly objects such as the repository stay
     * unbuilt until get().
     */
    public ServiceFactory(InsightsModule module, Provider<CoreBankSettings> clientProvider, Provider<Resources> resourcesProvider,
                          Provider<SchedulerTransformers> settingsProvider, Provider<AdobeBannerInteractor> configProvider, Provider<ItemRepository> repositoryProvider,
                          Provider<CoachmarkBannerInteractor> navigatorProvider, Provider<PlaidAggregationFlags> cacheProvider,
                          Provider<PlaidKillSwitchFlags> cacheHolderProvider
    ) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.cacheProvider = cacheProvider;
        this.cacheHolderProvider = cacheHolderProvider;
    }

    public static ServiceFactory create(InsightsModule module, Provider<CoreBankSettings> clientProvider, Provider<Resources> resourcesProvider,
                                        Provider<SchedulerTransformers> settingsProvider, Provider<AdobeBannerInteractor> configProvider, Provider<ItemRepository> repositoryProvider, Provider<CoachmarkBannerInteractor> navigatorProvider, Provider<PlaidAggregationFlags> cacheProvider, Provider<PlaidKillSwitchFlags> cacheHolderProvider) {
        return new ServiceFactory(module, clientProvider, resourcesProvider, settingsProvider, configProvider, repositoryProvider, navigatorProvider, cacheProvider, cacheHolderProvider);
    }

    /**
     * Parameter names differ from the field names: cacheProvider feeds plaidFlags and
     * cacheHolderProvider feeds dummyFlags, matched by position in the module call. A null result
     * throws NullPointerException.
     */
    public static InsightsSource provideService(InsightsModule instance, CoreBankSettings client, Resources resources,
                                                SchedulerTransformers settings, AdobeBannerInteractor config, ItemRepository repository, CoachmarkBannerInteractor navigator, PlaidAggregationFlags plaidFlags, PlaidKillSwitchFlags dummyFlags) {

        return Preconditions.checkNotNullFromProvides(instance.provideAdobeBanner(client, resources, settings, config, repository, navigator, plaidFlags, dummyFlags));
    }

    @Override
    public InsightsSource get() {
        // Fetching repositoryProvider here is what triggers the InsightsApi and Retrofit chain on
        // first use, when those providers are cached.
        return provideService(module, clientProvider.get(), resourcesProvider.get(), settingsProvider.get(), configProvider.get(), repositoryProvider.get(), navigatorProvider.get(), cacheProvider.get(), cacheHolderProvider.get());
    }
}
