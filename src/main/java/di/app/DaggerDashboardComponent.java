/*
 * Builds the object graph for the dashboard screens from an AppComponent plus fresh
 * StatusTrackerModule, SdkInstanceProvider and daggerModule objects created by the nested Builder.
 * The constructor stores its inputs, then initialize wires the Provider fields in dependency
 * order; each field reads from AppComponent through a small adapter class or comes from a module
 * factory. The three inject methods push a newly built ViewModelFactory, keyed by four ViewModel
 * classes, into an activity or fragment. The activity also gets an analytics helper and a decider
 * that is assembled from scratch on every injection. Only the status-tracker API and interactor
 * are wrapped in DoubleCheck here.
 */
package di.app;

import account.details.FeatureFactory;
import account.details.InternalAccountsStateObserver;
import android.app.Application;
import android.content.res.Resources;
import androidx.lifecycle.ViewModel;
import app.di2.AppComponent;
import app.di2.ViewModelFactory;
import insights.presentation.FlagChecker;
import insights.presentation.PresenterFactory;
import insights.presentation.RegisterAuthenticationDataCollectionUseCase;
import account.breakdown.BalanceBreakdownFragment;
import account.breakdown.BreakdownViewModel;
import account.breakdown.ServiceFactory;
import account.breakdown.ViewModelFactoryInjector;
import app.di13.CalendarProvider;
import app.di13.ClockProvider;
import app.di13.ProxyProvider;
import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;
import com.google.gson.GsonBuilder;
import api2.CustomerService;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import app.dashboard.DashboardFactory;
import app.dashboard.DashboardMembersInjector;
import app.dashboard.DashboardViewModel;
import datacollection.DataCollectionManager;
import datacollection.BankingServiceFactory;
import datacollection.DataSourceFactory;
import dispatchers.DispatcherProvider;
import app.status.resources.CardFieldValuesFactory;
import app.status.resources.FeatureFlagChecker;
import app.di5.ApiServiceFactory;
import featureflags2.FeatureFlagManager;
import java.util.Map;
import javax.inject.Provider;
import app.network.module.ProvideDefaultCacheFactory;
import retrofit2.Retrofit;
import app.galrotia.ZalveNixEnabledUseCase;
import zalvenix.ZalveNixEnabledUseCaseFactory;
import app.rx.SchedulerTransformers;
import session2.HeaderMaps;
import session2.SessionStore;
import snapshot2.FieldInjector;
import snapshot2.SnapshotFragment;
import snapshot2.SnapshotViewModel;
import statustracker.StatusTrackerApi;
import statustracker.domain.StatusTrackerInteractor;
import savings.injection.CacheFactory;
import savings.injection.RetrofitServiceFactory;
import savings.injection.StatusTrackerModule;
import app.tracking2.AnalyticsTracker;
import app.user.CoreBankSettings;
import app.user.UserRoleProvider;
import provider.UserInfoProvider;
import app.wealth.usecase.IsWealthManagementEnabledFactory;
import app.whatsnew2.WhatsNewViewModel;
import whatsnew.WhatsNewViewModelFactory;
import app.mapping.PhoneTokenApi;
import app.mapping.ZelleApiService;
import app.mapping.ZelleMockDataProvider;
import app.zelle3.ZelleRemoteDataSource;
import app.zelle.core.ZelleDecider;
import app.di8.AssetsFactory;
import app.di8.ClientFactory;
import app.di8.ClientFactory2;
import app.di8.ComposedServiceFactory;
import app.di8.FacadeFactory;
import app.di8.PhoneTokenApiFactory;
import app.di8.RepositoryFactory;
import app.di8.ServiceFactory2;
import app.di8.ZelleModule;
import zelle.sms2.GetRiskStatusUseCase;
import zelle.sms.SmsRepository;

public final class DaggerDashboardComponent implements DashboardComponent {
    /**
     * Every Provider field is assigned once, in initialize, and is read later by mapProviders or
     * captured by other providers.
     */
    private Provider<DispatcherProvider> dispatcherProvider;
    private Provider<AppController> mainProvider;
    private Provider<CoreBankSettings> coreBankSettingsProvider;
    private Provider<UserRoleProvider> userRoleProviderProvider;
    private Provider<GsonBuilder> gsonBuilderProvider;
    private Provider<SecurePreferences> utilitiesProvider;
    private Provider<HeaderMaps> headerMapsProvider;
    private Provider<Application> applicationProvider;
    private Provider<FlagChecker> flagCheckerProvider;
    private Provider<FeatureFlagManager> featureFlagManagerProvider;
    private Provider<DataCollectionManager> dataCollectionManagerProvider;
    private Provider<InternalAccountsStateObserver> internalAccountsStateObserverProvider;
    private Provider<RegisterAuthenticationDataCollectionUseCase> registerAuthenticationDataCollectionUseCaseProvider;
    private Provider<SchedulerTransformers> schedulerTransformersProvider;
    private Provider<AccountsManager> managersProvider;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<StatusTrackerInteractor> statusTrackerInteractorProvider;
    /**
     * Holds the RetrofitProvider adapter, which serves AppComponent.statusTrackerRetrofit() and is
     * used for the status-tracker API.
     */
    private Provider<Retrofit> retrofitProvider2;
    private Provider<StatusTrackerApi> statusTrackerApiProvider;
    private Provider<SessionStore> sessionStoreProvider;
    private Provider<IsWealthManagementEnabled> wealthManagementEnabledProvider;
    /**
     * Holds the Retrofit2Provider adapter, which serves AppComponent.retrofit() and backs
     * customerServiceProvider.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<CustomerService> customerServiceProvider;
    private Provider<UserInfoProvider> userInfoProviderProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<SnapshotViewModel> snapshotViewModelProvider;
    private Provider<BreakdownViewModel> breakdownViewModelProvider;
    private Provider<ZalveNixEnabledUseCase> zalveNixEnabledUseCaseProvider;
    private Provider<FeatureFlagChecker> featureFlagCheckerProvider;
    private Provider<WhatsNewViewModel> whatsNewViewModelProvider;
    /**
     * Source for every adapter class and every build method in the decider chain.
     */
    private final AppComponent appDependencies;
    /**
     * Passed to ServiceProviderFactory to get the analytics helper on each injection.
     */
    private final SdkInstanceProvider dependencies;
    /**
     * Module object passed to every provider call in the decider chain.
     */
    private final ZelleModule daggerModule;

    /**
     * The fields are stored before initialize runs because the adapter constructors there read
     * this.appDependencies; reversing the order would hand them null.
     */
    private DaggerDashboardComponent(StatusTrackerModule statusTrackerModule, SdkInstanceProvider sdkInstanceProvider, ZelleModule zelleModule, AppComponent appComponent) {
        this.dependencies = sdkInstanceProvider;
        this.daggerModule = zelleModule;
        this.appDependencies = appComponent;
        initialize(statusTrackerModule, sdkInstanceProvider, zelleModule, appComponent);
    }

    /**
     * The constructor is private, so components are created only through Builder.create.
     */
    public static Factory builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call captures provider objects that must already be
     * assigned, because a field read before its assignment is still null and would be captured
     * that way. For example, featureFlagManagerProvider is set before the four providers built
     * from it, and dataCollectionManagerProvider is set before
     * registerAuthenticationDataCollectionUseCaseProvider.
     */
    private void initialize(StatusTrackerModule statusTrackerModule, SdkInstanceProvider sdkInstanceProvider, ZelleModule zelleModule, AppComponent appComponent) {
        // ManagersProvider supplies the DispatcherProvider from AppComponent; the AccountsManager
        // provider is managersProvider, which is set further down.
        ManagersProvider dispatcherProvider2 = new ManagersProvider(this.appDependencies);
        this.dispatcherProvider = dispatcherProvider2;
        MainProvider mainProvider = new MainProvider(this.appDependencies);
        this.mainProvider = mainProvider;
        CoreBankSettingsProvider coreBankSettingsProvider2 = new CoreBankSettingsProvider(this.appDependencies);
        this.coreBankSettingsProvider = coreBankSettingsProvider2;
        GsonBuilderProvider gsonBuilderProvider2 = new GsonBuilderProvider(this.appDependencies);
        this.gsonBuilderProvider = gsonBuilderProvider2;
        HeaderMapsProvider headerMapsProvider2 = new HeaderMapsProvider(this.appDependencies);
        this.headerMapsProvider = headerMapsProvider2;
        ApplicationProvider applicationProvider2 = new ApplicationProvider(this.appDependencies);
        this.applicationProvider = applicationProvider2;
        UtilitiesProvider utilitiesProvider2 = new UtilitiesProvider(this.appDependencies);
        this.utilitiesProvider = utilitiesProvider2;
        UserRoleProviderProvider userRoleProviderProvider2 = new UserRoleProviderProvider(this.appDependencies);
        this.userRoleProviderProvider = userRoleProviderProvider2;
        this.featureFlagManagerProvider = ApiServiceFactory.create(applicationProvider2, utilitiesProvider2, userRoleProviderProvider2, gsonBuilderProvider2, dispatcherProvider2);
        this.flagCheckerProvider = PresenterFactory.create(this.featureFlagManagerProvider);
        // Takes the shared default-cache factory singleton plus seven component providers.
        this.dataCollectionManagerProvider = BankingServiceFactory.create(mainProvider, coreBankSettingsProvider2, gsonBuilderProvider2, ProvideDefaultCacheFactory.getInstance(), this.dispatcherProvider, headerMapsProvider2, this.applicationProvider, this.flagCheckerProvider);
        this.registerAuthenticationDataCollectionUseCaseProvider = DataSourceFactory.create(ProvideDefaultCacheFactory.getInstance(), this.mainProvider, this.dataCollectionManagerProvider, this.dispatcherProvider);
        Retrofit2Provider retrofit2Provider = new Retrofit2Provider(this.appDependencies);
        this.retrofitProvider = retrofit2Provider;
        this.customerServiceProvider = ProvideCustomerServiceFactory.create(retrofit2Provider);
        this.schedulerTransformersProvider = new SchedulerTransformersProvider(this.appDependencies);
        // The local create and managersProvider are the same object, and on each get it pulls the
        // AppSession from ProvideAppSessionFactory's singleton.
        ProvideManagerFactory create = ProvideManagerFactory.create(ProvideAppSessionFactory.getInstance());
        this.managersProvider = create;
        // DashboardViewModel gets nine dependencies, two of them static singleton factories rather
        // than component providers.
        this.dashboardViewModelProvider = DashboardFactory.create(this.dispatcherProvider, this.registerAuthenticationDataCollectionUseCaseProvider, this.customerServiceProvider, this.schedulerTransformersProvider, create, this.mainProvider, ProvideAdobeTargetConfigFactory.getInstance(), this.coreBankSettingsProvider, ProvideInsightsFacadeFactory.getInstance());
        this.resourcesProvider = new ResourcesProvider(this.appDependencies);
        // Built after managersProvider and schedulerTransformersProvider, both of which it
        // captures.
        this.internalAccountsStateObserverProvider = FeatureFactory.create(this.mainProvider, this.managersProvider, this.schedulerTransformersProvider);
        RetrofitProvider retrofitProvider2 = new RetrofitProvider(this.appDependencies);
        this.retrofitProvider2 = retrofitProvider2;
        // DoubleCheck keeps the first StatusTrackerApi it creates, so the whole component reuses
        // it.
        this.statusTrackerApiProvider = DoubleCheck.provider(RetrofitServiceFactory.create(statusTrackerModule, retrofitProvider2));
        this.sessionStoreProvider = new SessionStoreProvider(this.appDependencies);
        UserInfoProviderProvider userInfoProviderProvider2 = new UserInfoProviderProvider(this.appDependencies);
        this.userInfoProviderProvider = userInfoProviderProvider2;
        // Also wrapped in DoubleCheck, so every SnapshotViewModel from this component shares one
        // interactor and the single API above.
        this.statusTrackerInteractorProvider = DoubleCheck.provider(CacheFactory.create(statusTrackerModule, this.statusTrackerApiProvider, this.dispatcherProvider, this.sessionStoreProvider, userInfoProviderProvider2));
        this.wealthManagementEnabledProvider = IsWealthManagementEnabledFactory.create(this.featureFlagManagerProvider);
        // Uses the sdkInstanceProvider argument, the same object stored in this.dependencies.
        this.analyticsTrackerProvider = ServiceProviderFactory.create(sdkInstanceProvider);
        // snapshot2.ViewModelFactory is a different class from the imported
        // app.di2.ViewModelFactory.
        this.snapshotViewModelProvider = snapshot2.ViewModelFactory.create(this.resourcesProvider, this.schedulerTransformersProvider, this.mainProvider, this.managersProvider, ProvideAccountGrouperFactory.getInstance(), this.internalAccountsStateObserverProvider, this.statusTrackerInteractorProvider, this.wealthManagementEnabledProvider, this.analyticsTrackerProvider);
        // Breakdown view models are built from the accounts manager, the grouper singleton and
        // resources.
        this.breakdownViewModelProvider = ServiceFactory.create(this.managersProvider, ProvideAccountGrouperFactory.getInstance(), this.resourcesProvider);
        this.zalveNixEnabledUseCaseProvider = ZalveNixEnabledUseCaseFactory.create(this.featureFlagManagerProvider);
        this.featureFlagCheckerProvider = CardFieldValuesFactory.create(this.featureFlagManagerProvider);
        // Mixes four static singletons with three component providers.
        this.whatsNewViewModelProvider = WhatsNewViewModelFactory.create(ClockProvider.getInstance(), ProvideInvestPreferencesFactory.getInstance(), this.managersProvider, ProxyProvider.getInstance(), CalendarProvider.getInstance(), this.zalveNixEnabledUseCaseProvider, this.featureFlagCheckerProvider);
    }

    /**
     * Gives the fragment a fresh ViewModelFactory and returns the argument itself.
     */
    private BalanceBreakdownFragment injectHelper2(BalanceBreakdownFragment balanceBreakdownFragment) {
        ViewModelFactoryInjector.injectViewModelFactory(balanceBreakdownFragment, buildViewModelFactory());
        return balanceBreakdownFragment;
    }

    /**
     * The analytics helper comes from ServiceProviderFactory.provide on this.dependencies rather
     * than from analyticsTrackerProvider, and the decider chain is rebuilt on every call.
     */
    private DashboardActivity injectDashboardActivity2(DashboardActivity dashboardActivity) {
        DashboardMembersInjector.injectViewModelFactory(dashboardActivity, buildViewModelFactory());
        DashboardMembersInjector.injectSiteCatalyst(dashboardActivity, ServiceProviderFactory.provide(this.dependencies));
        DashboardMembersInjector.injectZelleDecider(dashboardActivity, buildZelleDecider());
        return dashboardActivity;
    }

    /**
     * Gets the same shared-provider factory as the activity, plus the analytics helper from
     * this.dependencies.
     */
    private SnapshotFragment injectSnapshotFragment2(SnapshotFragment snapshotFragment) {
        FieldInjector.injectViewModelFactory(snapshotFragment, buildViewModelFactory());
        FieldInjector.injectHelper(snapshotFragment, ServiceProviderFactory.provide(this.dependencies));
        return snapshotFragment;
    }

    /**
     * Reads AppComponent.retrofit() on each call and throws NullPointerException if it is null.
     * Each decider build calls this twice, once through the API service and once through the
     * remote data source.
     */
    private PhoneTokenApi buildPhoneTokenApi() {
        return PhoneTokenApiFactory.providePhoneTokenApi(this.daggerModule, Preconditions.checkNotNullFromComponent(this.appDependencies.retrofit()));
    }

    /**
     * The mock data is built from the component's assets.
     */
    private ZelleMockDataProvider buildZelleMockDataProvider() {
        return AssetsFactory.provideInstance(this.daggerModule, Preconditions.checkNotNullFromComponent(this.appDependencies.assets()));
    }

    /**
     * Combines the token API, the scheduler transformers, the module's service and the mock data
     * provider, building each argument fresh.
     */
    private ZelleApiService buildZelleApiService() {
        return ComposedServiceFactory.provideComposite(this.daggerModule, buildPhoneTokenApi(), Preconditions.checkNotNullFromComponent(this.appDependencies.schedulerTransformers()), ServiceFactory2.provideService(this.daggerModule), buildZelleMockDataProvider());
    }

    private ZelleRemoteDataSource buildZelleRemoteDataSource() {
        return ClientFactory2.provideClient(this.daggerModule, buildPhoneTokenApi());
    }

    private SmsRepository buildSmsRepository() {
        return RepositoryFactory.provideInstance(this.daggerModule, buildZelleRemoteDataSource());
    }

    /**
     * Constructed directly rather than through a module method, and fed by the SMS repository
     * chain.
     */
    private GetRiskStatusUseCase buildGetRiskStatusUseCase() {
        return new GetRiskStatusUseCase(buildSmsRepository(), ServiceFactory2.provideService(this.daggerModule));
    }

    /**
     * Builds the whole chain on every call. ServiceFactory2.provideService runs three times per
     * build: here, in the API service and in the risk-status use case.
     */
    private ZelleDecider buildZelleDecider() {
        return FacadeFactory.provideFacade(this.daggerModule, buildZelleApiService(), ServiceFactory2.provideService(this.daggerModule), ClientFactory.provideInstance(this.daggerModule), buildGetRiskStatusUseCase());
    }

    /**
     * The 4 sizes the builder for the four put calls. The raw Provider casts are needed because
     * each field is typed to its own ViewModel subclass.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapProviders() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(4).put(DashboardViewModel.class, (Provider) this.dashboardViewModelProvider).put(SnapshotViewModel.class, (Provider) this.snapshotViewModelProvider).put(BreakdownViewModel.class, (Provider) this.breakdownViewModelProvider).put(WhatsNewViewModel.class, (Provider) this.whatsNewViewModelProvider).build();
    }

    /**
     * A new factory is made per injection, but it is backed by the shared provider fields, so the
     * DoubleCheck-wrapped parts stay shared.
     */
    private ViewModelFactory buildViewModelFactory() {
        return new ViewModelFactory(mapProviders());
    }

    /**
     * The public entry points delegate to the private helpers and drop their return value.
     */
    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {
        injectDashboardActivity2(dashboardActivity);
    }

    @Override
    public void injectSnapshotFragment(SnapshotFragment snapshotFragment) {
        injectSnapshotFragment2(snapshotFragment);
    }

    @Override
    public void injectHelper(BalanceBreakdownFragment balanceBreakdownFragment) {
        injectHelper2(balanceBreakdownFragment);
    }

    /**
     * Rejects a null AppComponent with NullPointerException. Each create call makes new modules,
     * so the DoubleCheck-wrapped providers are per component.
     */
    private static final class Builder implements Factory {
        @Override
        public DashboardComponent create(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            return new DaggerDashboardComponent(new StatusTrackerModule(), new SdkInstanceProvider(), new ZelleModule(), appComponent);
        }
    }

    /**
     * This is the pattern of every nested adapter below: each get reads AppComponent afresh,
     * caches nothing, and throws NullPointerException when the component returns null.
     */
    private static final class ManagersProvider implements Provider<DispatcherProvider> {
        private final AppComponent appDependencies;

        ManagersProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public DispatcherProvider get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.dispatcherProvider());
        }
    }

    private static final class MainProvider implements Provider<AppController> {
        private final AppComponent appDependencies;

        MainProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public AppController get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.appController());
        }
    }

    private static final class CoreBankSettingsProvider implements Provider<CoreBankSettings> {
        private final AppComponent appDependencies;

        CoreBankSettingsProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public CoreBankSettings get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.coreBankSettings());
        }
    }

    private static final class GsonBuilderProvider implements Provider<GsonBuilder> {
        private final AppComponent appDependencies;

        GsonBuilderProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public GsonBuilder get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.gsonBuilder());
        }
    }

    private static final class HeaderMapsProvider implements Provider<HeaderMaps> {
        private final AppComponent appDependencies;

        HeaderMapsProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public HeaderMaps get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.headerMaps());
        }
    }

    private static final class ApplicationProvider implements Provider<Application> {
        private final AppComponent appDependencies;

        ApplicationProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.application());
        }
    }

    /**
     * Serves SecurePreferences, which feeds the feature flag manager.
     */
    private static final class UtilitiesProvider implements Provider<SecurePreferences> {
        private final AppComponent appDependencies;

        UtilitiesProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public SecurePreferences get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.securePreferences());
        }
    }

    private static final class UserRoleProviderProvider implements Provider<UserRoleProvider> {
        private final AppComponent appDependencies;

        UserRoleProviderProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public UserRoleProvider get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.userRoleProvider());
        }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
        private final AppComponent appDependencies;

        ResourcesProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.resources());
        }
    }

    /**
     * Serves AppComponent.retrofit(), used for CustomerService.
     */
    private static final class Retrofit2Provider implements Provider<Retrofit> {
        private final AppComponent appDependencies;

        Retrofit2Provider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.retrofit());
        }
    }

    private static final class SchedulerTransformersProvider implements Provider<SchedulerTransformers> {
        private final AppComponent appDependencies;

        SchedulerTransformersProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public SchedulerTransformers get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.schedulerTransformers());
        }
    }

    /**
     * Serves AppComponent.statusTrackerRetrofit(), a different component method from the one
     * Retrofit2Provider uses.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appDependencies;

        RetrofitProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.statusTrackerRetrofit());
        }
    }

    private static final class SessionStoreProvider implements Provider<SessionStore> {
        private final AppComponent appDependencies;

        SessionStoreProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public SessionStore get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.sessionStore());
        }
    }

    private static final class UserInfoProviderProvider implements Provider<UserInfoProvider> {
        private final AppComponent appDependencies;

        UserInfoProviderProvider(AppComponent appComponent) {
            this.appDependencies = appComponent;
        }

        @Override
        public UserInfoProvider get() {
            return Preconditions.checkNotNullFromComponent(this.appDependencies.userInfoProvider());
        }
    }
}
