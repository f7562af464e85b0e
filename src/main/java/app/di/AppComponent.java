/*
 * Wires the insights feature's object graph with Dagger. initialize turns three inputs (an
 * InsightsModule, a parent app component and NetworkDependencies) into a chain of providers:
 * adapter providers read single values from the inputs, and module factories combine them.
 * Providers wrapped in DoubleCheck build their object on the first get() and return that same
 * object afterwards, so Gson, the OkHttpClient, Retrofit, the InsightsApi, the ItemRepository and
 * the InsightsSource are each built once per component. Nothing is built at construction time; the
 * first getter or inject call pulls the chain it needs. Builder is the only way to create an
 * instance, and createFeatureComponent adds a child that reuses this component's providers.
 */
package app.di;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import app.adobe.AdobeBannerInteractor;
import app.coachmark.repository.CoachmarkRepository;
import app.inject3.ServiceInjector;
import app.inject3.TeaserPresenter;
import app.insights.InsightsApi;
import app.insights.ItemRepository;
import app.insights2.InsightsSource;
import app.rx.SchedulerTransformers;
import app.user.CoreBankSettings;
import app.user.UserRoleProvider;
import coachmark.CoachmarkBannerInteractor;
import coachmark.CoachmarkBannerInteractorFactory;
import dispatchers.DispatcherProvider;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import featureflags2.FeatureFlagManager;
import insights.model.InsightFactory;
import insights.ui.InsightsFragment;
import insights.ui.EarlyWithdrawalView;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import plaid.ClientAdapterFactory;
import plaid.GatewayFactory;
import plaid.PlaidAggregationFlags;
import plaid.PlaidKillSwitchFlags;
import retrofit2.Retrofit;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class AppComponent implements InsightsComponent {
    /**
     * Top of the graph; it depends on most of the fields below, so it is assigned last in
     * initialize.
     */
    private Provider<InsightsSource> mainServiceProvider;

    /**
     * Each field is assigned once in initialize and never reassigned. Providers not wrapped in
     * DoubleCheck make a fresh call to their source on every get().
     */
    private Provider<CoreBankSettings> clientProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<SchedulerTransformers> settingsProvider;
    private Provider<ItemRepository> repositoryProvider;
    private Provider<CoachmarkBannerInteractor> navigatorProvider;
    private Provider<PlaidAggregationFlags> cacheProvider;
    private Provider<PlaidKillSwitchFlags> cacheHolderProvider;
    private Provider<Application> applicationProvider;
    private Provider<SecurePreferences> utilitiesProvider;
    private Provider<UserRoleProvider> featureProvider;
    private Provider<GsonBuilder> gsonBuilderProvider;
    private Provider<DispatcherProvider> bkProvider;
    private Provider<FeatureFlagManager> eventBusProvider;
    private Provider<FragmentProvider> fragmentProvider;
    private Provider<AdobeBannerInteractor> configProvider;
    private Provider<String> baseUrlProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<InsightsApi> apiProvider;
    private Provider<AssetManager> assetManagerProvider;
    private Provider<Interceptor> interceptorProvider;
    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<CoachmarkRepository> sessionProvider;


    /**
     * Private so that instances come only from Builder.build, which has already checked both
     * dependency objects; networkModule is never null here.
     */
    private AppComponent(InsightsModule networkModule, app.di2.AppComponent appDependencies, NetworkDependencies networkDependencies) {

        initialize(networkModule, appDependencies, networkDependencies);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Assignment order matters: each create call or adapter constructor captures the provider
     * object held in a field at that moment. A field must therefore be assigned before any later
     * line passes it on, or the later provider would hold null and fail on first use. For example,
     * apiProvider needs retrofitProvider, which needs gsonProvider, baseUrlProvider and
     * okHttpClientProvider, so those lines come first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final InsightsModule insightsModule, final app.di2.AppComponent appDependencies, final NetworkDependencies networkDependencies) {
        // Depends only on the module, and nothing else here reads it, so its position in the order
        // is free. Its FragmentProvider is created once and shared by all getFragmentFactory
        // calls.
        this.fragmentProvider = DoubleCheck.provider(FragmentFactory.create(insightsModule));
        this.clientProvider = new NaClientProvider(appDependencies);
        this.resourcesProvider = new ResourcesProvider(appDependencies);
        this.settingsProvider = new SettingsProvider(appDependencies);
        this.configProvider = new StorageConfigProvider(networkDependencies);
        this.assetManagerProvider = new AssetManagerProvider(appDependencies);
        this.gsonBuilderProvider = new GsonBuilderProvider(appDependencies);
        // Kept as a single Gson, although gsonBuilderProvider itself is not cached and is also
        // passed to the feature flag manager factory below.
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(insightsModule, gsonBuilderProvider));
        this.baseUrlProvider = new BaseUrlProvider(networkDependencies);
        this.interceptorProvider = new InterceptorProvider(networkDependencies);
        this.okHttpBuilderProvider = new OkHttpBuilderProvider(appDependencies);
        // The interceptor and builder sources are read only when this cached provider first builds
        // the client, so a second get() does not ask the network or app dependencies again.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(insightsModule, interceptorProvider, okHttpBuilderProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(insightsModule, gsonProvider, baseUrlProvider, okHttpClientProvider));
        this.apiProvider = DoubleCheck.provider(ApiServiceFactory.create(insightsModule, retrofitProvider));
        // InsightFactory.getInstance() is passed where a Provider<InsightPayload> is expected.
        // RepositoryFactory.get calls it once per repository build, and because this provider is
        // cached, that happens on the first request only.
        this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(insightsModule, assetManagerProvider, settingsProvider, apiProvider, InsightFactory.getInstance()));
        this.sessionProvider = new SessionProvider(networkDependencies);
        // Not cached, so each get() goes through the factory again. Its only consumer here is the
        // cached main service, so it is asked for once per component.
        this.navigatorProvider = CoachmarkBannerInteractorFactory.create(resourcesProvider, sessionProvider, settingsProvider);
        this.applicationProvider = new ApplicationProvider(appDependencies);
        this.utilitiesProvider = new UtilitiesProvider(appDependencies);
        this.featureProvider = new NaBuilderProvider(appDependencies);
        this.bkProvider = new BkServiceProvider(appDependencies);
        // Assigned before cacheProvider and cacheHolderProvider because both factories on the next
        // lines capture this provider.
        this.eventBusProvider = app.di5.ApiServiceFactory.create(applicationProvider, utilitiesProvider, featureProvider, gsonBuilderProvider, bkProvider);
        this.cacheProvider = GatewayFactory.create(eventBusProvider);
        this.cacheHolderProvider = ClientAdapterFactory.create(eventBusProvider);
        // The repository passed here is the same cached ItemRepository handed to the inject
        // methods, so the main service and the injected objects share one instance.
        this.mainServiceProvider = DoubleCheck.provider(ServiceFactory.create(insightsModule, clientProvider, resourcesProvider, settingsProvider, configProvider, repositoryProvider, navigatorProvider, cacheProvider, cacheHolderProvider));
    }

    /**
     * Writes the cached ItemRepository into the injector through RepositoryInjector and returns
     * the same object. Calling it again just reassigns the same repository.
     */
    private PersoneticsInsightsInjector injectActivityMembers(PersoneticsInsightsInjector persoInjector) {
        RepositoryInjector.setRepository(persoInjector, repositoryProvider.get());
        return persoInjector;
    }

    /**
     * Follows the same pattern for TeaserPresenter, via ServiceInjector. The first call to either
     * inject method builds the repository chain, including the InsightsApi and Retrofit.
     */
    private TeaserPresenter injectServiceMembers(TeaserPresenter instance) {
        ServiceInjector.injectService(instance, repositoryProvider.get());
        return instance;
    }

    @Override
    public FragmentProvider getFragmentFactory() {
        return fragmentProvider.get();
    }

    @Override
    public insights.ui.InsightsComponent createFeatureComponent(insights.ui.InsightsComponent.InsightsModule dynamicFeatureModule) {
        // A null module throws NullPointerException here rather than later inside the child's
        // provider. Each call yields a new child with its own presenter cache.
        Preconditions.checkNotNull(dynamicFeatureModule);
        return new FeatureComponent(dynamicFeatureModule);
    }

    @Override
    public InsightsSource getAdobeBannerPresenter() {
        // The first call builds the whole graph under the main service: the repository, then the
        // InsightsApi, then Retrofit with Gson, the base URL and the OkHttpClient. Later calls
        // return the cached InsightsSource without touching the dependency objects.
        return mainServiceProvider.get();
    }

    @Override
    public void injectPersoneticsInsights(PersoneticsInsightsInjector personeticsRepositoryInjector) {
        injectActivityMembers(personeticsRepositoryInjector);
    }

    @Override
    public void injectFlow(TeaserPresenter instance) {
        injectServiceMembers(instance);
    }

    /**
     * Collects the three inputs. The setters reject null immediately, and build checks for
     * anything that was never set.
     */
    public static final class Builder {
        private app.di2.AppComponent appDependencies;
        private InsightsModule networkModule;
        private NetworkDependencies networkDependencies;

        private Builder() {
        }

        /**
         * Only the module has a default: an unset module becomes a new InsightsModule, while a
         * missing app or network dependency makes checkBuilderRequirement throw
         * IllegalStateException. The builder is not reset, so calling build twice gives two
         * components that share the same inputs but keep separate caches.
         */
        public InsightsComponent build() {
            if (networkModule == null) {
                this.networkModule = new InsightsModule();
            }
            Preconditions.checkBuilderRequirement(appDependencies, app.di2.AppComponent.class);
            Preconditions.checkBuilderRequirement(networkDependencies, NetworkDependencies.class);
            return new AppComponent(networkModule, appDependencies, networkDependencies);
        }

        public Builder setAppDependencies(app.di2.AppComponent appComponent) {
            appDependencies = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setNetworkDependencies(NetworkDependencies networkDependencies) {
            this.networkDependencies = Preconditions.checkNotNull(networkDependencies);
            return this;
        }

        public Builder setNetworkModule(InsightsModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }

    /**
     * Child component for the insights fragment. As a non-static inner class it reads the
     * enclosing component's scheduler and main-service providers, so its presenter uses the
     * parent's cached InsightsSource.
     */
    private final class FeatureComponent implements insights.ui.InsightsComponent {
        private Provider<EarlyWithdrawalView> featureComponentProvider;

        private FeatureComponent(insights.ui.InsightsComponent.InsightsModule dynamicFeatureModule) {

            initialize(dynamicFeatureModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final insights.ui.InsightsComponent.InsightsModule dynamicFeatureModule) {
            // Cached per child: every fragment injected through one FeatureComponent receives the
            // same EarlyWithdrawalView, built on the first inject call. A null from
            // createPresenter throws NullPointerException.
            this.featureComponentProvider = DoubleCheck.provider(new Provider<EarlyWithdrawalView>() {
                @Override
                public EarlyWithdrawalView get() {
                    return Preconditions.checkNotNullFromProvides(dynamicFeatureModule.createPresenter(AppComponent.this.settingsProvider.get(), AppComponent.this.mainServiceProvider.get()));
                }
            });
        }

        /**
         * Passes the cached presenter to the fragment's setter, so injecting the same fragment
         * twice sets the same presenter again.
         */
        private InsightsFragment injectFeature(InsightsFragment featureFragment) {
            featureFragment.setPresenter(featureComponentProvider.get());
            return featureFragment;
        }

        @Override
        public void inject(InsightsFragment featureFragment) {
            injectFeature(featureFragment);
        }
    }

    /**
     * Adapters like this one read a single value from a dependency object on every get(), without
     * caching. checkNotNullFromComponent turns a null result into a NullPointerException.
     */
    private static final class ApplicationProvider implements Provider<Application> {
        private final app.di2.AppComponent appDependencies;

        ApplicationProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.application());
        }
    }

    private static final class AssetManagerProvider implements Provider<AssetManager> {
        private final app.di2.AppComponent appDependencies;

        AssetManagerProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public AssetManager get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.assets());
        }
    }

    /**
     * Read from the network dependencies and used only by the Retrofit factory, so it is read once
     * per component because Retrofit is cached.
     */
    private static final class BaseUrlProvider implements Provider<String> {
        private final NetworkDependencies networkDependencies;

        BaseUrlProvider(NetworkDependencies networkDependencies) {
            this.networkDependencies = networkDependencies;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNullFromComponent(networkDependencies.getBaseUrl());
        }
    }

    private static final class BkServiceProvider implements Provider<DispatcherProvider> {
        private final app.di2.AppComponent appDependencies;

        BkServiceProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public DispatcherProvider get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.dispatcherProvider());
        }
    }

    private static final class GsonBuilderProvider implements Provider<GsonBuilder> {
        private final app.di2.AppComponent appDependencies;

        GsonBuilderProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public GsonBuilder get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.gsonBuilder());
        }
    }

    /**
     * Read once per component, when the cached OkHttpClient is first built.
     */
    private static final class InterceptorProvider implements Provider<Interceptor> {
        private final NetworkDependencies networkDependencies;

        InterceptorProvider(NetworkDependencies networkDependencies) {
            this.networkDependencies = networkDependencies;
        }

        @Override
        public Interceptor get() {
            return Preconditions.checkNotNullFromComponent(networkDependencies.getInterceptor());
        }
    }

    private static final class NaBuilderProvider implements Provider<UserRoleProvider> {
        private final app.di2.AppComponent appDependencies;

        NaBuilderProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public UserRoleProvider get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.userRoleProvider());
        }
    }

    private static final class NaClientProvider implements Provider<CoreBankSettings> {
        private final app.di2.AppComponent appDependencies;

        NaClientProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public CoreBankSettings get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.coreBankSettings());
        }
    }

    /**
     * Its result goes, together with the interceptor, into InsightsModule.provideOkHttpClient.
     */
    private static final class OkHttpBuilderProvider implements Provider<OkHttpClient.Builder> {
        private final app.di2.AppComponent appDependencies;

        OkHttpBuilderProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public OkHttpClient.Builder get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.okHttpBuilder());
        }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
        private final app.di2.AppComponent appDependencies;

        ResourcesProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.resources());
        }
    }

    private static final class SessionProvider implements Provider<CoachmarkRepository> {
        private final NetworkDependencies networkDependencies;

        SessionProvider(NetworkDependencies networkDependencies) {
            this.networkDependencies = networkDependencies;
        }

        @Override
        public CoachmarkRepository get() {
            return Preconditions.checkNotNullFromComponent(networkDependencies.getSessionManager());
        }
    }

    /**
     * Shared by the repository, the coachmark interactor, the main service and the feature
     * presenter. Each of those get() calls asks the parent component again.
     */
    private static final class SettingsProvider implements Provider<SchedulerTransformers> {
        private final app.di2.AppComponent appDependencies;

        SettingsProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public SchedulerTransformers get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.schedulerTransformers());
        }
    }

    private static final class StorageConfigProvider implements Provider<AdobeBannerInteractor> {
        private final NetworkDependencies networkDependencies;

        StorageConfigProvider(NetworkDependencies networkDependencies) {
            this.networkDependencies = networkDependencies;
        }

        @Override
        public AdobeBannerInteractor get() {
            return Preconditions.checkNotNullFromComponent(networkDependencies.getStorageConfig());
        }
    }

    /**
     * Consumed only by the feature flag manager factory, alongside the application, role and
     * dispatcher adapters.
     */
    private static final class UtilitiesProvider implements Provider<SecurePreferences> {
        private final app.di2.AppComponent appDependencies;

        UtilitiesProvider(app.di2.AppComponent appDependencies) {
            this.appDependencies = appDependencies;
        }

        @Override
        public SecurePreferences get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.securePreferences());
        }
    }
}
