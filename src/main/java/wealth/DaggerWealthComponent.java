/*
 * Builds the Wealth dependency graph and injects WealthActivity and its fragments. The builder
 * checks for a WealthConfig, an AppComponent and an AccountsComponent and adds a new
 * WealthApiModule. initialize then links providers in dependency order, reaching parent components
 * through small adapters that call an accessor on each get and reject null. The cache, the Wealth,
 * Customers and Plaid APIs, the mappers and the interactors are wrapped in DoubleCheck, so each is
 * built once per component and shared. inject gives the activity a fragment injector, the cache,
 * an OverviewViewModelFactory and a ViewModelFactory over seven view-model providers; each
 * fragment target then gets its own subcomponent with eleven fragment providers.
 */
package wealth;

import android.app.Application;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import wealth.fragments.AccountOverviewFragmentFactory;
import wealth.fragments.OverviewFragmentFactory;

import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.wealth.ui.activity.WealthActivity;
import com.dralevan.wealth.ui.fragment.DocumentReviewWebViewFragment;
import com.dralevan.wealth.ui.fragment.detail.AccountDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.AllocationDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.NetworthCategoryDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.NetworthDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.OverviewAccountDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.PerformanceDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.PositionsDetailFragment;
import com.dralevan.wealth.ui.fragment.detail.TransactionsDetailFragment;
import com.dralevan.wealth.ui.fragment.overview.WealthAccountOverviewFragment;
import com.dralevan.wealth.ui.fragment.overview.WealthOverviewFragment;
import com.google.gson.GsonBuilder;

import account.di.AccountsComponent;

import app.analytics3.AnalyticsTracker;
import app.di2.AppComponent;
import app.di2.FragmentMapBinder;
import app.di2.FragmentInjectionFactory;
import app.di2.ViewModelFactory;
import app.di2.ViewModelFactoryProvider;
import app.di14.CoordinatorFactory;
import app.di14.CoordinatorProviderFactory;
import app.oauth.OAuthApi;
import app.oauth.TokenRepository;
import app.plaid.link.LinkResultViewModel;
import app.user.UserRoleProvider;
import app.viewmodel.factory.NetworthCategoryViewModelFactory;
import factory.NetworthCategoryViewModelFactoryModule;
import app.viewmodel.factory.OverviewViewModelFactory;
import factory.OverviewViewModelFactoryModule;
import app.wealth.CustomersAPI;
import app.wealth.WealthApi;
import app.wealth.cache.WealthCache;
import app.wealth.interactor.AuthenticationInteractor;
import interactor.AuthenticationInteractorFactory;
import app.wealth.interactor.AuthenticationInteractorImpl;
import app.wealth.interactor.WealthInteractor;
import interactor.WealthInteractorFactory;
import app.wealth.interactor.WealthInteractorImpl;
import app.wealth.injection.WealthActivityInjector;
import app.wealth.viewmodel.AllocationDataViewModel;
import app.wealth.viewmodel.AccountsFactory;
import app.wealth.viewmodel.AuthenticationProviderImpl;
import app.wealth.viewmodel.ContentFactory;
import app.wealth.viewmodel.DetailFactory;
import app.wealth.viewmodel.GoalsViewModel;
import app.wealth.viewmodel.HoldingsFactory;
import app.wealth.viewmodel.NetWorthSummaryFactory;
import app.wealth.viewmodel.NetworthViewModel;
import app.wealth.viewmodel.ParamsFactory;
import app.wealth.viewmodel.PlaidViewModel;
import app.wealth.viewmodel.ProfileFactory;
import app.wealth.viewmodel.ProposalsViewModel;
import app.wealth.viewmodel.ReportFactory;
import app.wealth.viewmodel.SessionRepository;
import app.wealth.viewmodel.SummaryFactory;
import app.wealth.viewmodel.WebviewViewModel;
import app.networth3.NetWorthPresenter;
import app.networth3.NetWorthRepositoryFactory;
import app.networth3.NetWorthViewModelFactory;
import app.networth3.WealthNavigationViewModel;

import dispatchers.DispatcherProvider;

import featureflags2.FeatureFlagManager;

import flags.FeatureFlagManagerFactory;

import plaid.CreatePlaidAccessTokenUseCase;
import plaid.AdapterFactory;
import plaid.GetPlaidLinkTokenUseCase;
import plaid.HandlerFactory;
import plaid.ZensaRioFlags;
import plaid.UseCaseFactory;
import plaid.network.PlaidAccountApi;

import session2.SessionStore;

import provider.UserInfoProvider;

import app.accounts.AccountsRepository;

import wealth.overview.mapper.GoalItemMapper;
import wealth.overview.mapper.GoalMapperFactory;
import wealth.overview.mapper.GoalMapper;
import wealth.overview.mapper.NetWorthMapper;
import wealth.overview.mapper.NetWorthMapperFactory;
import wealth.overview.mapper.OverviewMapper;
import wealth.overview.mapper.OverviewMapper2;
import wealth.overview.mapper.OverviewMapperFactory;
import wealth.overview.mapper.ProposalsMapper;
import wealth.overview.mapper.ProposalMapperImplFactory;

import app.detail.inject.AccountDetailFragmentFactory;
import app.detail.inject.AllocationDetailFragmentFactory;
import app.detail.inject.NetworthCategoryDetailFragmentFactory;
import app.detail.inject.NetworthDetailFragmentFactory;
import app.detail.inject.OverviewAccountDetailFragmentFactory;
import app.detail.inject.PerformanceDetailFragmentFactory;
import app.detail.inject.PositionsDetailFragmentFactory;
import app.detail.inject.TransactionsDetailFragmentFactory;

import document.DocumentReviewFragmentFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Main component for the Wealth module.
 */
public final class DaggerWealthComponent implements WealthComponent {
  /**
   * AllocationDataViewModel provider built by ContentFactory; it sits under that class key in both
   * view-model maps.
   */
  private Provider<AllocationDataViewModel> overviewViewModelProvider;

  private Provider<GoalsViewModel> accountDetailViewModelProvider;

  private Provider<ProposalsViewModel> performanceViewModelProvider;

  private Provider<NetworthViewModel> networthViewModelProvider;

  /**
   * Retrofit from appComponent.retrofit(); the Plaid API and the OAuth API are both built from it.
   */
  private Provider<Retrofit> wealthRetrofit;

  private Provider<PlaidAccountApi> apiServiceProvider;

  private Provider<SessionStore> repositoryProvider;

  private Provider<UserInfoProvider> notificationProvider;

  private Provider<Application> applicationProvider;

  private Provider<SecurePreferences> utilitiesProvider;

  private Provider<UserRoleProvider> preferencesProvider;

  private Provider<GsonBuilder> gsonBuilderProvider;

  private Provider<FeatureFlagManager> networkProvider;

  private Provider<ZensaRioFlags> networkServiceProvider;

  private Provider<GetPlaidLinkTokenUseCase> repositoryFactoryProvider;

  private Provider<OAuthApi> tokenProvider;

  private Provider<TokenRepository> tokenServiceProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<LinkResultViewModel> dataProvider;

  private Provider<CreatePlaidAccessTokenUseCase> dataServiceProvider;

  private Provider<PlaidViewModel> viewModelProvider;

  private Provider<WebviewViewModel> dashboardViewModelProvider;

  private Provider<NetWorthPresenter> sessionProvider;

  private Provider<WealthNavigationViewModel> sessionServiceProvider;

  /**
   * Seven view-model classes mapped to their providers; fragments get it through
   * viewModelFactoryProvider, while the activity's factory rebuilds an equal plain map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Document URL string, computed once from the cache and given to the document review fragment.
   */
  private Provider<String> documentUrlProvider;

  /**
   * Returns a fresh subcomponent builder on every get; it is the only value in the activity
   * injector map.
   */
  private Provider<WealthFragmentSubcomponentBase.Builder> fragmentSubcomponentBuilderProvider;

  /**
   * Single WealthCache for the component; view models, the net-worth mapper, the interactor and
   * the document URL all read it.
   */
  private Provider<WealthCache> configProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Holds the app component's DispatcherProvider, which is passed to most view-model factories.
   */
  private Provider<DispatcherProvider> bkRepositoryProvider;

  /**
   * Retrofit from appComponent.wealthRetrofit(); in this class it is used only to build WealthApi.
   */
  private Provider<Retrofit> wealthRetrofitProvider;

  private Provider<WealthApi> apiServiceProviderB;

  /**
   * Retrofit from appComponent.apiRetrofit(); in this class it is used only to build CustomersAPI.
   */
  private Provider<Retrofit> apiRetrofitProvider;

  private Provider<CustomersAPI> productServiceProvider;

  /**
   * Fully qualified because app.networth3.NetWorthPresenter is imported under the same simple
   * name; this uncached provider is the source that holdingsProvider caches.
   */
  private Provider<wealth.overview.mapper.NetWorthPresenter> holdingsServiceProvider;

  private Provider<NetWorthMapper> holdingsProvider;

  private Provider<OverviewMapper2> overviewMapperProvider;

  private Provider<OverviewMapper> positionsProvider;

  private Provider<GoalItemMapper> goalItemMapperProvider;

  private Provider<GoalMapper> transactionsProvider;

  private Provider<ProposalsMapper> accountProvider;

  /**
   * Uncached interactor provider; accountDetailsProvider wraps it so one WealthInteractor is
   * shared.
   */
  private Provider<WealthInteractorImpl> accountDetailProvider;

  private Provider<WealthInteractor> accountDetailsProvider;

  private Provider<AuthenticationInteractorImpl> allocationProvider;

  private Provider<AuthenticationInteractor> allocationDetailProvider;

  private Provider<AuthenticationProviderImpl> performanceProvider;

  private Provider<SessionRepository> networthProvider;

  private Provider<AccountsRepository> networthDetailProvider;

  /**
   * Held as a factory object rather than a Provider; its only use is being adapted into
   * viewModelsProvider.
   */
  private ReportFactory wealthModel;

  /**
   * Supplies the OverviewViewModelFactory that the activity receives as its router and that
   * several fragment factories take.
   */
  private Provider<OverviewViewModelFactory> viewModelsProvider;

  /**
   * Only WealthComponentBuilder.build calls this, after its checks, so initialize receives
   * non-null arguments.
   */
  private DaggerWealthComponent(WealthConfig wealthConfigParam,
      WealthApiModule wealthApiModuleParam,
      AppComponent appComponentParam,
      AccountsComponent accountsComponentParam) {
    initialize(wealthConfigParam, wealthApiModuleParam, appComponentParam, accountsComponentParam);
  }

  public static WealthComponentBuilder builder() {
    return new WealthComponentBuilder();
  }

  /**
   * Builds a new dispatching injector on every call from the one-entry class-keyed map and an
   * empty string-keyed map.
   */
  private DispatchingAndroidInjector<Object> androidInjector() {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  private FragmentInjectionFactory activityInjector() {
    // Called once per activity injection, so each activity gets its own wrapper and injector.
    return new FragmentInjectionFactory(androidInjector());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WealthConfig wealthConfigParam,
      final WealthApiModule wealthApiModuleParam,
      final AppComponent appComponentParam,
      final AccountsComponent accountsComponentParam) {
    // Assignments follow dependency order: a provider passed to a factory must already be set,
    // because the factory captures the field's current value and would otherwise hold null.
    this.fragmentSubcomponentBuilderProvider = new Provider<WealthFragmentSubcomponentBase.Builder>() {
      @Override
      public WealthFragmentSubcomponentBase.Builder get() {
        return new WealthFragmentSubcomponentBuilder();
      }
    };
    // DoubleCheck makes toCache run once; every later get returns that same cache.
    this.configProvider = DoubleCheck.provider(WealthConfigFactory.create(wealthConfigParam));
    // These adapters call the app component's accessors again on each get and do no caching
    // themselves.
    this.resourcesProvider = new ResourcesProvider(appComponentParam);
    this.bkRepositoryProvider = new BkRepositoryProvider(appComponentParam);
    this.wealthRetrofitProvider = new WealthRetrofitProvider(appComponentParam);
    // WealthApi is built from the wealthRetrofit Retrofit and cached for the component.
    this.apiServiceProviderB = DoubleCheck.provider(ProductServiceFactory.create(wealthApiModuleParam, wealthRetrofitProvider));
    this.apiRetrofitProvider = new ApiRetrofitProvider(appComponentParam);
    // CustomersAPI is built from the apiRetrofit Retrofit and cached.
    this.productServiceProvider = DoubleCheck.provider(HoldingsServiceFactory.create(wealthApiModuleParam, apiRetrofitProvider));
    this.holdingsServiceProvider = NetWorthMapperFactory.create(resourcesProvider, configProvider);
    // The raw cast lets the cached implementation provider be stored under its mapper interface
    // type; the other mapper providers below follow the same pattern.
    this.holdingsProvider = DoubleCheck.provider((Provider) holdingsServiceProvider);
    this.overviewMapperProvider = OverviewMapperFactory.create(resourcesProvider);
    this.positionsProvider = DoubleCheck.provider((Provider) overviewMapperProvider);
    this.goalItemMapperProvider = GoalMapperFactory.create(resourcesProvider);
    this.transactionsProvider = DoubleCheck.provider((Provider) goalItemMapperProvider);
    // The proposals mapper factory needs no inputs; caching it gives one ProposalsMapper per
    // component.
    this.accountProvider = DoubleCheck.provider((Provider) ProposalMapperImplFactory.getInstance());
    // The interactor takes both Wealth APIs, the cache and the four cached mappers, so they must
    // all be assigned first.
    this.accountDetailProvider = WealthInteractorFactory.create(apiServiceProviderB, productServiceProvider, configProvider, holdingsProvider, positionsProvider, transactionsProvider, accountProvider);
    // This cached WealthInteractor is shared by the report factory, several view models,
    // PlaidViewModel and the net-worth category module.
    this.accountDetailsProvider = DoubleCheck.provider((Provider) accountDetailProvider);
    // Authentication chain: WealthApi feeds the cached AuthenticationInteractor, and ParamsFactory
    // combines that interactor with the cache.
    this.allocationProvider = AuthenticationInteractorFactory.create(apiServiceProviderB);
    this.allocationDetailProvider = DoubleCheck.provider((Provider) allocationProvider);
    this.performanceProvider = ParamsFactory.create(configProvider, allocationDetailProvider);
    // The cached ParamsFactory result is exposed as the SessionRepository that several view models
    // take.
    this.networthProvider = DoubleCheck.provider((Provider) performanceProvider);
    // AccountsRepository comes from the accounts component's getAccountsApi accessor.
    this.networthDetailProvider = new NetworkProvider(accountsComponentParam);
    this.wealthModel = ReportFactory.create(resourcesProvider, bkRepositoryProvider, configProvider, accountDetailsProvider, networthProvider, networthDetailProvider);
    // The report factory is turned into the OverviewViewModelFactory provider used by the activity
    // and the overview fragments.
    this.viewModelsProvider = OverviewViewModelFactoryModule.provide(wealthModel);
    // These four view-model providers are not wrapped in DoubleCheck here; they share the cached
    // interactor, cache and dispatchers.
    this.overviewViewModelProvider = ContentFactory.create(bkRepositoryProvider, resourcesProvider, configProvider, accountDetailsProvider);
    this.accountDetailViewModelProvider = DetailFactory.create(bkRepositoryProvider, resourcesProvider, configProvider, accountDetailsProvider, networthProvider);
    this.performanceViewModelProvider = HoldingsFactory.create(bkRepositoryProvider, resourcesProvider, configProvider, accountDetailsProvider, networthProvider);
    this.networthViewModelProvider = AccountsFactory.create(accountDetailsProvider, bkRepositoryProvider, resourcesProvider, configProvider);
    this.wealthRetrofit = new RetrofitProvider(appComponentParam);
    // The Plaid API is built from the retrofit() Retrofit and cached for the component.
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(wealthApiModuleParam, wealthRetrofit));
    this.repositoryProvider = new RepositoryProvider(appComponentParam);
    // notificationProvider holds the UserInfoProvider adapter, and preferencesProvider holds the
    // UserRoleProvider adapter.
    this.notificationProvider = new PreferencesProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.utilitiesProvider = new UtilitiesProvider(appComponentParam);
    this.preferencesProvider = new NotificationProvider(appComponentParam);
    this.gsonBuilderProvider = new GsonBuilderProvider(appComponentParam);
    // The feature flag manager takes the application, secure preferences, user role, Gson builder
    // and dispatchers; ZensaRioFlags is adapted from it next.
    this.networkProvider = FeatureFlagManagerFactory.create(applicationProvider, utilitiesProvider, preferencesProvider, gsonBuilderProvider, bkRepositoryProvider);
    this.networkServiceProvider = AdapterFactory.create(networkProvider);
    // HandlerFactory and UseCaseFactory receive the same five inputs and yield the link-token and
    // access-token use cases.
    this.repositoryFactoryProvider = HandlerFactory.create(apiServiceProvider, bkRepositoryProvider, repositoryProvider, notificationProvider, networkServiceProvider);
    // Fully qualified to tell it apart from this package's ApiServiceFactory; it builds OAuthApi
    // from the same Retrofit as the Plaid API.
    this.tokenProvider = app.di14.ApiServiceFactory.create(wealthRetrofit);
    // TokenRepository is built from a coordinator, the OAuth API, secure preferences, the session
    // store and dispatchers.
    this.tokenServiceProvider = CoordinatorProviderFactory.create(CoordinatorFactory.instance(), tokenProvider, utilitiesProvider, repositoryProvider, bkRepositoryProvider);
    this.analyticsTrackerProvider = new NetworthCategoryProvider(appComponentParam);
    this.dataProvider = app.plaid.link.ViewModelFactory.create(analyticsTrackerProvider);
    this.dataServiceProvider = UseCaseFactory.create(apiServiceProvider, bkRepositoryProvider, repositoryProvider, notificationProvider, networkServiceProvider);
    // PlaidViewModel takes the most inputs: both Plaid use cases, the token repository, the link
    // result view model, the cache and the interactor.
    this.viewModelProvider = ProfileFactory.create(resourcesProvider, bkRepositoryProvider, repositoryFactoryProvider, tokenServiceProvider, (Provider) dataProvider, dataServiceProvider, configProvider, accountDetailsProvider);
    this.dashboardViewModelProvider = SummaryFactory.create(resourcesProvider, configProvider, networthProvider);
    // The cached NetWorthRepositoryFactory instance is the single input of the navigation view
    // model.
    this.sessionProvider = DoubleCheck.provider((Provider) NetWorthRepositoryFactory.getInstance());
    this.sessionServiceProvider = NetWorthViewModelFactory.create(sessionProvider);
    // Values are providers, not instances, so each view model is built only when the factory asks
    // for it; the size passed matches the seven entries.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(7)
        .put(AllocationDataViewModel.class, (Provider) overviewViewModelProvider)
        .put(GoalsViewModel.class, (Provider) accountDetailViewModelProvider)
        .put(ProposalsViewModel.class, (Provider) performanceViewModelProvider)
        .put(NetworthViewModel.class, (Provider) networthViewModelProvider)
        .put(PlaidViewModel.class, (Provider) viewModelProvider)
        .put(WebviewViewModel.class, (Provider) dashboardViewModelProvider)
        .put(WealthNavigationViewModel.class, (Provider) sessionServiceProvider)
        .build();
    this.viewModelFactoryProvider = ViewModelFactoryProvider.create(viewModelMapProvider);
    // Wrapped in DoubleCheck, so the URL is derived from the cache once and reused for the
    // component's lifetime.
    this.documentUrlProvider = DoubleCheck.provider(WealthStringFactory.create(configProvider));
  }

  private WealthActivity injectWealthActivity(WealthActivity instance) {
    // Each activity injection builds a new fragment injector, and a new ViewModelFactory further
    // down.
    WealthActivityInjector.injectSession(instance, activityInjector());
    WealthActivityInjector.injectPresenter(instance, configProvider.get());
    WealthActivityInjector.injectRouter(instance, viewModelsProvider.get());
    WealthActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    // Holds only one key, FragmentInjectionFactory.Target, mapped to the subcomponent builder
    // provider.
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(FragmentInjectionFactory.Target.class, (Provider) fragmentSubcomponentBuilderProvider);
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap(
      ) {
    // Same seven entries as viewModelMapProvider, but rebuilt as a plain map on every call for the
    // activity's factory.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(7)
    .put(AllocationDataViewModel.class, (Provider) overviewViewModelProvider)
    .put(GoalsViewModel.class, (Provider) accountDetailViewModelProvider)
    .put(ProposalsViewModel.class, (Provider) performanceViewModelProvider)
    .put(NetworthViewModel.class, (Provider) networthViewModelProvider)
    .put(PlaidViewModel.class, (Provider) viewModelProvider)
    .put(WebviewViewModel.class, (Provider) dashboardViewModelProvider)
    .put(WealthNavigationViewModel.class, (Provider) sessionServiceProvider)
    .build();
  }

  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(viewModelProviderMap());
  }

  @Override
  public void inject(WealthActivity activity) {
    // The helper returns the activity, but this entry point discards it.
    injectWealthActivity(activity);
  }

  /**
   * Adapts appComponent.userRoleProvider(); checkNotNullFromComponent throws if the parent returns
   * null, and each adapter below follows the same pattern.
   */
  private static final class NotificationProvider implements Provider<UserRoleProvider> {
    private final AppComponent appComponent;

    NotificationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRoleProvider get() {
      return Preconditions.checkNotNullFromComponent(appComponent.userRoleProvider());
    }
  }

  /**
   * Adapts appComponent.securePreferences().
   */
  private static final class UtilitiesProvider implements Provider<SecurePreferences> {
    private final AppComponent appComponent;

    UtilitiesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SecurePreferences get() {
      return Preconditions.checkNotNullFromComponent(appComponent.securePreferences());
    }
  }

  /**
   * Adapts appComponent.application().
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  /**
   * Adapts appComponent.userInfoProvider().
   */
  private static final class PreferencesProvider implements Provider<UserInfoProvider> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoProvider get() {
      return Preconditions.checkNotNullFromComponent(appComponent.userInfoProvider());
    }
  }

  /**
   * Adapts appComponent.sessionStore().
   */
  private static final class RepositoryProvider implements Provider<SessionStore> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.sessionStore());
    }
  }

  /**
   * The only adapter over AccountsComponent, reading getAccountsApi().
   */
  private static final class NetworkProvider implements Provider<AccountsRepository> {
    private final AccountsComponent accountsComponent;

    NetworkProvider(AccountsComponent accountsComponent) {
      this.accountsComponent = accountsComponent;
    }

    @Override
    public AccountsRepository get() {
      return Preconditions.checkNotNullFromComponent(accountsComponent.getAccountsApi());
    }
  }

  /**
   * Adapts appComponent.analyticsTracker().
   */
  private static final class NetworthCategoryProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    NetworthCategoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker());
    }
  }

  /**
   * Adapts appComponent.gsonBuilder().
   */
  private static final class GsonBuilderProvider implements Provider<GsonBuilder> {
    private final AppComponent appComponent;

    GsonBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GsonBuilder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.gsonBuilder());
    }
  }

  /**
   * Adapts appComponent.dispatcherProvider().
   */
  private static final class BkRepositoryProvider implements Provider<DispatcherProvider> {
    private final AppComponent appComponent;

    BkRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DispatcherProvider get() {
      return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
    }
  }

  /**
   * Adapts appComponent.apiRetrofit().
   */
  private static final class ApiRetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    ApiRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(appComponent.apiRetrofit());
    }
  }

  /**
   * Adapts appComponent.wealthRetrofit().
   */
  private static final class WealthRetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    WealthRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(appComponent.wealthRetrofit());
    }
  }

  /**
   * Adapts appComponent.resources().
   */
  private static final class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(appComponent.resources());
    }
  }

  /**
   * Adapts appComponent.retrofit().
   */
  private static final class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(appComponent.retrofit());
    }
  }

  /**
   * Inner class, so its fragment providers reuse the outer component's cached providers and the
   * singletons stay shared across subcomponents.
   */
  private final class WealthFragmentSubcomponent implements WealthFragmentSubcomponentBase {
    private Provider<WealthOverviewFragment> overviewFragmentProvider;

    private Provider<WealthAccountOverviewFragment> accountOverviewFragmentProvider;

    private Provider<AccountDetailFragment> accountDetailFragmentProvider;

    private Provider<OverviewAccountDetailFragment> overviewAccountDetailFragmentProvider;

    private Provider<PerformanceDetailFragment> performanceDetailFragmentProvider;

    private Provider<AllocationDetailFragment> allocationDetailFragmentProvider;

    private NetWorthSummaryFactory networthCategoryModule;

    private Provider<NetworthCategoryViewModelFactory> networthCategoryProvider;

    private Provider<NetworthCategoryDetailFragment> networthCategoryDetailFragmentProvider;

    private Provider<NetworthDetailFragment> networthDetailFragmentProvider;

    private Provider<TransactionsDetailFragment> transactionsDetailFragmentProvider;

    private Provider<DocumentReviewWebViewFragment> documentReviewFragmentProvider;

    private WealthFragmentSubcomponent(FragmentInjectionFactory.Target target) {

      // All fragment providers are built at construction, so injection only has to assemble the
      // map.
      initializeFragments(target);
    }

    private void initializeFragments(final FragmentInjectionFactory.Target target) {
      // Fragment factories capture the outer providers; raw casts adapt their generic types to the
      // parameter types the factories declare.
      this.overviewFragmentProvider = OverviewFragmentFactory.create(viewModelsProvider, (Provider) viewModelFactoryProvider);
      this.accountOverviewFragmentProvider = AccountOverviewFragmentFactory.create(viewModelsProvider);
      this.accountDetailFragmentProvider = AccountDetailFragmentFactory.create(viewModelsProvider);
      this.overviewAccountDetailFragmentProvider = OverviewAccountDetailFragmentFactory.create(viewModelsProvider, viewModelFactoryProvider);
      this.performanceDetailFragmentProvider = PerformanceDetailFragmentFactory.create(viewModelsProvider);
      this.allocationDetailFragmentProvider = AllocationDetailFragmentFactory.create((Provider) viewModelFactoryProvider);
      // A new summary factory per subcomponent, adapted into the provider that only the category
      // detail fragment takes.
      this.networthCategoryModule = NetWorthSummaryFactory.create(accountDetailsProvider, bkRepositoryProvider, resourcesProvider, configProvider);
      this.networthCategoryProvider = NetworthCategoryViewModelFactoryModule.provide(networthCategoryModule);
      this.networthCategoryDetailFragmentProvider = NetworthCategoryDetailFragmentFactory.create(networthCategoryProvider, (Provider) viewModelFactoryProvider);
      this.networthDetailFragmentProvider = NetworthDetailFragmentFactory.create((Provider) viewModelFactoryProvider);
      this.transactionsDetailFragmentProvider = TransactionsDetailFragmentFactory.create(viewModelsProvider);
      // The document review fragment takes the cached document URL string.
      this.documentReviewFragmentProvider = DocumentReviewFragmentFactory.create(documentUrlProvider);
    }

    private FragmentInjectionFactory.Target injectFragment(FragmentInjectionFactory.Target target) {
      // Installs a freshly built fragment map on the target at each injection.
      FragmentMapBinder.injectFragmentMap(target, fragmentProviderMap());
      return target;
    }

    private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentProviderMap(
        ) {
      // Eleven class-to-provider entries; the positions fragment's provider is created inline on
      // every call because it takes no inputs.
      return MapBuilder.<Class<? extends Fragment>, Provider<Fragment>>newMapBuilder(11)
      .put(WealthOverviewFragment.class, (Provider) overviewFragmentProvider)
      .put(WealthAccountOverviewFragment.class, (Provider) accountOverviewFragmentProvider)
      .put(AccountDetailFragment.class, (Provider) accountDetailFragmentProvider)
      .put(OverviewAccountDetailFragment.class, (Provider) overviewAccountDetailFragmentProvider)
      .put(PerformanceDetailFragment.class, (Provider) performanceDetailFragmentProvider)
      .put(AllocationDetailFragment.class, (Provider) allocationDetailFragmentProvider)
      .put(NetworthCategoryDetailFragment.class, (Provider) networthCategoryDetailFragmentProvider)
      .put(NetworthDetailFragment.class, (Provider) networthDetailFragmentProvider)
      .put(PositionsDetailFragment.class, (Provider) PositionsDetailFragmentFactory.create())
      .put(TransactionsDetailFragment.class, (Provider) transactionsDetailFragmentProvider)
      .put(DocumentReviewWebViewFragment.class, (Provider) documentReviewFragmentProvider)
      .build();
    }

    @Override
    public void inject(FragmentInjectionFactory.Target target) {
      injectFragment(target);
    }
  }

  private final class WealthFragmentSubcomponentBuilder implements WealthFragmentSubcomponentBase.Builder {
    @Override
    public WealthFragmentSubcomponentBase create(FragmentInjectionFactory.Target target) {
      // Rejects a null target before a subcomponent is built.
      Preconditions.checkNotNull(target);
      return new WealthFragmentSubcomponent(target);
    }
  }

  /**
   * Builder for {@link WealthComponent}.
   */
  public static final class WealthComponentBuilder {
    /**
     * Required; build fails if it is not set.
     */
    private WealthConfig wealthConfig;

    /**
     * No setter assigns this field, so each build creates a new WealthApiModule.
     */
    private WealthApiModule wealthApiModule;

    /**
     * Required; build fails if it is not set.
     */
    private AppComponent appComponent;

    /**
     * Required; build fails if it is not set.
     */
    private AccountsComponent accountsComponent;

    /**
     * Use DaggerWealthComponent.builder() to create instances.
     */
    private WealthComponentBuilder() {
    }

    public WealthComponentBuilder accountsComponent(AccountsComponent accountsComponent) {
      // Rejects null right away; calling the setter again replaces the earlier value.
      this.accountsComponent = Preconditions.checkNotNull(accountsComponent);
      return this;
    }

    /**
     * Create an instance of {@link WealthComponent}.
     *
     * @return a new {@link WealthComponent} instance
     */
    public WealthComponent build() {
      // Checks run in this order, and the first missing required input raises an
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(wealthConfig, WealthConfig.class);
      if (wealthApiModule == null) {
        this.wealthApiModule = new WealthApiModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(accountsComponent, AccountsComponent.class);
      return new DaggerWealthComponent(wealthConfig, wealthApiModule, appComponent, accountsComponent);
    }

    public WealthComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null right away; calling the setter again replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WealthComponentBuilder wealthConfig(WealthConfig wealthConfig) {
      // Rejects null right away; calling the setter again replaces the earlier value.
      this.wealthConfig = Preconditions.checkNotNull(wealthConfig);
      return this;
    }
  }
}
