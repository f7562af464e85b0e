/*
 * Builds the object graph for the Plaid hub screens and injects members into five screen types.
 * ComponentBuilder takes a parent app.di2.AppComponent and creates new module instances. The
 * constructor then runs initialize once, which wires each Provider field in dependency order. The
 * order runs from adapters over the parent's accessors, through the FeatureFlagManager and the
 * Plaid API, up to the repositories, the presenter factory and the hub router. Each inject method
 * later reads those fields, or builds a new ViewModelFactory, and hands the results to static
 * injector helpers on the target instance.
 */
package app.component;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.analytics3.AnalyticsTracker;
import app.base.fragment.BaseViewModelFragment;
import app.base.fragment.ViewModelFactoryBinder;
import app.di2.ViewModelFactory;
import zensario.deleteconfirm.DeleteConfirmationDialogFragment;
import app.dialog.DeleteConfirmationInjector;
import dispatchers.DispatcherProvider;
import app.landing.HubRouter;
import app.landing.HubRouterFactory;
import app.landing.HubRouterFactoryModule;
import app.landing.LandingFragment;
import app.landing.LandingFragmentInjector;
import app.landing.LandingViewModel;
import app.landing.LandingViewModelProvider;
import app.landing.ZensaRioLandingInjector;
import plaid.network.PlaidAccountApi;
import app.plaid.detail.InstitutionDetailRepositoryFactory;
import institution.InstitutionDetailRepositoryImpl;
import app.plaid.link.LinkResultViewModel;
import app.plaid.linkresult.LinkResultViewModelProvider;
import app.repository.CustomerInstitutionRepository;
import app.repository.InstitutionSummaryRepository;
import app.plaid.usecase.CustomerInstitutionRepositoryFactory;
import app.plaid.usecase.InstitutionSummaryRepositoryFactory;
import app.plaid.usecase.PlaidAccountSourceFactory;
import app.presenter.DelegatingPresenterFactory;
import app.presenter.InstitutionDetailFragment;
import app.presenter.InstitutionDetailViewModel;
import app.presenter.PresenterFactory;
import app.presenter.PresenterInjector;
import app.user.UserRoleProvider;
import session2.SessionStore;
import provider.UserInfoProvider;
import app.wealth.usecase.IsWealthManagementEnabledFactory;

import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.zensario.ui.landing.ZensaRioLandingActivity;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;
import com.google.gson.GsonBuilder;

import featureflags2.FeatureFlagManager;

import plaid.AdapterFactory;
import plaid.ClientFactory;
import plaid.GetPlaidRelinkingTokenUseCase;
import plaid.PlaidAccountSource;
import plaid.ZensaRioFlags;
import plaid.PlaidMockFeatureFlagFactory;
import plaid.GetCustomerInstitutionUseCaseImpl;
import plaid.PlaidSummaryRepository;
import plaid.RepositoryFactory;
import plaid.ServiceFactory;
import plaid.UpdatePlaidAccessTokenUseCase;

import repository.FlowRepositoryImpl;
import repository.FlowRepositoryImplFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<SecurePreferences> utilitiesProvider;

  private Provider<UserRoleProvider> userRoleProvider;

  private Provider<GsonBuilder> gsonBuilderProvider;

  private Provider<DispatcherProvider> dispatcherProvider;

  private Provider<FeatureFlagManager> dependencyProvider;

  private Provider<IsWealthManagementEnabled> wealthManagementProvider;

  private Provider<FlowRepositoryImpl> sessionManagerProvider;

  private Provider<Retrofit> retrofitInstanceProvider;

  private Provider<PlaidAccountApi> apiServiceProvider;

  private Provider<SessionStore> analyticsProvider;

  private Provider<UserInfoProvider> settingsProvider;

  private Provider<ZensaRioFlags> appStateProvider;

  private Provider<GetCustomerInstitutionUseCaseImpl> networkModuleProvider;

  private Provider<CustomerInstitutionRepository> pollProvider;

  private Provider<HubRouterFactory.Builder> hubRouterFactoryProvider;

  /**
   * Held as a plain object rather than a Provider. It is created once in initialize and then
   * handed to HubRouterFactoryModule.provideFactory; the component never rebuilds it.
   */
  private HubRouter hubRouter;

  private Provider<PlaidSummaryRepository> cacheProvider;

  private Provider<InstitutionSummaryRepository> repoProvider;

  private Provider<GetPlaidRelinkingTokenUseCase> dataSourceProvider;

  private Provider<UpdatePlaidAccessTokenUseCase> useCaseProvider;

  private Provider<PlaidAccountSource> presenterProvider;

  private Provider<InstitutionDetailRepositoryImpl> viewModelProvider;

  private Provider<LinkResultViewModel> linkResultViewModelProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * PresenterFactory built from the institution-detail repository provider and the link-result
   * view-model provider. DelegatingPresenterFactory wraps it to produce the factory injected into
   * InstitutionDetailFragment.
   */
  private PresenterFactory viewModelBuilder;

  private Provider<InstitutionDetailViewModel.Factory> viewModelFactoryProvider;

  /**
   * The only module kept after construction, because the inject helpers call
   * ServiceProviderFactory.provide(appModule) each time a screen is injected. The other modules
   * are used only inside initialize.
   */
  private final SdkInstanceProvider appModule;

  /**
   * appModule is stored before initialize runs, and every Provider field is set inside initialize.
   * All fields are therefore in place before any inject method can be called.
   */
  private DaggerAppComponent(PlaidApiProvider plaidApiProvider,
      app.plaid.usecase.PlaidUseCaseFactory plaidUseCaseFactory, SdkInstanceProvider appModule,
      app.di2.AppComponent appComponentParam) {
    this.appModule = appModule;
    initialize(plaidApiProvider, plaidUseCaseFactory, appModule, appComponentParam);
  }

  /**
   * The only way to create this component from outside, since the constructor is private.
   */
  public static AppComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Order matters: each line reads fields assigned by earlier lines. For example,
   * dependencyProvider must exist before wealthManagementProvider and appStateProvider, and
   * apiServiceProvider before the four Plaid factories that take it. Moving a line above its
   * inputs would pass a null field into a factory, and the failure would only show as a
   * NullPointerException on a later get().
   */
  private void initialize(final PlaidApiProvider plaidApiProvider,
      final app.plaid.usecase.PlaidUseCaseFactory plaidUseCaseFactory,
      final SdkInstanceProvider appModule, final app.di2.AppComponent appComponentParam) {
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.utilitiesProvider = new UtilitiesProvider(appComponentParam);
    this.userRoleProvider = new UserRoleProviderProvider(appComponentParam);
    this.gsonBuilderProvider = new GsonBuilderProvider(appComponentParam);
    this.dispatcherProvider = new DispatcherProviderProvider(appComponentParam);
    // The FeatureFlagManager provider is assembled from five parent-backed providers. It feeds
    // wealthManagementProvider and appStateProvider, and appStateProvider in turn goes into five
    // of the Plaid factories below.
    this.dependencyProvider = app.di5.ApiServiceFactory.create(applicationProvider, utilitiesProvider, userRoleProvider, gsonBuilderProvider, dispatcherProvider);
    this.wealthManagementProvider = IsWealthManagementEnabledFactory.create(dependencyProvider);
    this.sessionManagerProvider = FlowRepositoryImplFactory.create(dispatcherProvider);
    this.retrofitInstanceProvider = new RetrofitProvider(appComponentParam);
    // DoubleCheck makes the first get() build the PlaidAccountApi and return that same instance
    // afterwards. The clients, repositories, use cases and account source created below therefore
    // share one API object per component.
    this.apiServiceProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(plaidApiProvider, retrofitInstanceProvider));
    this.analyticsProvider = new SessionStoreProvider(appComponentParam);
    this.settingsProvider = new UserInfoProviderProvider(appComponentParam);
    this.appStateProvider = AdapterFactory.create(dependencyProvider);
    this.networkModuleProvider = ServiceFactory.create(apiServiceProvider, analyticsProvider, settingsProvider, appStateProvider);
    // The raw Provider casts skip generic type checks, so the values these providers yield must
    // match what the factory expects. A mismatch would only surface as a ClassCastException when
    // get() runs. PlaidMockFeatureFlagFactory.create() is called afresh for each of the three
    // factories that take it.
    this.pollProvider = CustomerInstitutionRepositoryFactory.create(plaidUseCaseFactory, (Provider) PlaidMockFeatureFlagFactory.create(), (Provider) sessionManagerProvider, (Provider) networkModuleProvider);
    // The router receives the wealth-management and customer-institution providers, not their
    // values. What they yield is therefore resolved only when the router asks for it, not at this
    // point.
    this.hubRouter = HubRouter.create(wealthManagementProvider, pollProvider);
    this.hubRouterFactoryProvider = HubRouterFactoryModule.provideFactory(hubRouter);
    this.cacheProvider = ClientFactory.create(apiServiceProvider, analyticsProvider, settingsProvider, appStateProvider);
    this.repoProvider = InstitutionSummaryRepositoryFactory.create(plaidUseCaseFactory, (Provider) PlaidMockFeatureFlagFactory.create(), (Provider) sessionManagerProvider, (Provider) cacheProvider);
    this.dataSourceProvider = RepositoryFactory.create(apiServiceProvider, dispatcherProvider, analyticsProvider, settingsProvider, appStateProvider);
    this.useCaseProvider = plaid.ViewModelFactory.create(apiServiceProvider, dispatcherProvider, analyticsProvider, settingsProvider, appStateProvider);
    this.presenterProvider = PlaidAccountSourceFactory.create(plaidUseCaseFactory, (Provider) PlaidMockFeatureFlagFactory.create(), apiServiceProvider, analyticsProvider, settingsProvider, appStateProvider);
    // Combines the flow repository with the summary repository, the relinking-token use case, the
    // access-token update use case and the account source built on the lines above. Those must all
    // be assigned before this line.
    this.viewModelProvider = InstitutionDetailRepositoryFactory.create((Provider) sessionManagerProvider, repoProvider, dataSourceProvider, useCaseProvider, presenterProvider);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
    this.linkResultViewModelProvider = LinkResultViewModelProvider.create(analyticsTrackerProvider);
    // Only two providers reach the presenter factory: the institution-detail repository and the
    // link-result view model.
    this.viewModelBuilder = PresenterFactory.create((Provider) viewModelProvider, (Provider) linkResultViewModelProvider);
    this.viewModelFactoryProvider = DelegatingPresenterFactory.create(viewModelBuilder);
  }

  /**
   * ServiceProviderFactory.provide is called once for each injection, so every dialog receives the
   * value produced at that moment, not one stored in the component.
   */
  private DeleteConfirmationDialogFragment injectDeleteConfirmationMembers(DeleteConfirmationDialogFragment instance) {
    DeleteConfirmationInjector.injectServiceProvider(instance, ServiceProviderFactory.provide(appModule));
    return instance;
  }

  private BaseViewModelFragment injectBaseViewModelFragmentMembers(BaseViewModelFragment instance) {
    ViewModelFactoryBinder.setFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * Sets three members in turn: a fresh ViewModelFactory, the presenter factory taken from
   * viewModelFactoryProvider at injection time, and a dialog factory from the SDK module.
   */
  private InstitutionDetailFragment injectInstitutionDetailMembers(InstitutionDetailFragment instance) {
    ViewModelFactoryBinder.setFactory(instance, viewModelFactory());
    PresenterInjector.injectPresenterFactory(instance, viewModelFactoryProvider.get());
    PresenterInjector.injectDialogFactory(instance, ServiceProviderFactory.provide(appModule));
    return instance;
  }

  private ZensaRioLandingActivity injectLandingMembers(ZensaRioLandingActivity instance) {
    ZensaRioLandingInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  /**
   * LandingFragment receives three values: a fresh ViewModelFactory, a service provider from the
   * SDK module, and a HubRouterFactory.Builder taken from hubRouterFactoryProvider when the
   * injection happens.
   */
  private LandingFragment injectLandingFragmentMembers(LandingFragment instance) {
    ViewModelFactoryBinder.setFactory(instance, viewModelFactory());
    LandingFragmentInjector.injectServiceProvider(instance, ServiceProviderFactory.provide(appModule));
    LandingFragmentInjector.injectHubRouterFactory(instance, hubRouterFactoryProvider.get());
    return instance;
  }

  /**
   * The map holds exactly one entry, LandingViewModel, and Collections.singletonMap is immutable,
   * so no other ViewModel class can be added to it later.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LandingViewModel.class, (Provider) LandingViewModelProvider.create());
  }

  /**
   * Creates a new map and a new ViewModelFactory on each call. The four injection paths that use
   * it never share a factory instance.
   */
  private ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(viewModelMap());
  }

  /**
   * Each public inject method only delegates to its private helper; the returned instance is
   * discarded.
   */
  @Override
  public void injectInstitutionDetail(InstitutionDetailFragment fragment) {
    injectInstitutionDetailMembers(fragment);
  }

  @Override
  public void injectLanding(ZensaRioLandingActivity landingActivity) {
    injectLandingMembers(landingActivity);
  }

  @Override
  public void injectBaseViewModelFragment(BaseViewModelFragment fragment) {
    injectBaseViewModelFragmentMembers(fragment);
  }

  @Override
  public void injectDeleteConfirmation(DeleteConfirmationDialogFragment fragment) {
    injectDeleteConfirmationMembers(fragment);
  }

  @Override
  public void injectLandingFragment(LandingFragment fragment) {
    injectLandingFragmentMembers(fragment);
  }

  /**
   * The first of nine adapter classes over the parent component. Each calls one accessor on
   * app.di2.AppComponent per get() and stores nothing. checkNotNullFromComponent throws a
   * NullPointerException if the parent returns null, so a missing binding fails at the first
   * get(), not when the component is built.
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final app.di2.AppComponent appComponent;

    ApplicationProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.application());
    }
  }

  private static final class UtilitiesProvider implements Provider<SecurePreferences> {
    private final app.di2.AppComponent appComponent;

    UtilitiesProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SecurePreferences get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.securePreferences());
    }
  }

  private static final class UserRoleProviderProvider implements Provider<UserRoleProvider> {
    private final app.di2.AppComponent appComponent;

    UserRoleProviderProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRoleProvider get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.userRoleProvider());
    }
  }

  private static final class GsonBuilderProvider implements Provider<GsonBuilder> {
    private final app.di2.AppComponent appComponent;

    GsonBuilderProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GsonBuilder get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.gsonBuilder());
    }
  }

  private static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
    private final app.di2.AppComponent appComponent;

    DispatcherProviderProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DispatcherProvider get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
    }
  }

  /**
   * The Retrofit read here is only fetched when the ApiServiceFactory behind apiServiceProvider
   * first builds the API. After that, DoubleCheck stops further calls.
   */
  private static final class RetrofitProvider implements Provider<Retrofit> {
    private final app.di2.AppComponent appComponent;

    RetrofitProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.retrofit());
    }
  }

  private static final class SessionStoreProvider implements Provider<SessionStore> {
    private final app.di2.AppComponent appComponent;

    SessionStoreProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.sessionStore());
    }
  }

  private static final class UserInfoProviderProvider implements Provider<UserInfoProvider> {
    private final app.di2.AppComponent appComponent;

    UserInfoProviderProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserInfoProvider get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.userInfoProvider());
    }
  }

  private static final class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final app.di2.AppComponent appComponent;

    AnalyticsTrackerProvider(app.di2.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker());
    }
  }

  /**
   * Rejects a null parent before anything is built. It then creates new PlaidApiProvider,
   * PlaidUseCaseFactory and SdkInstanceProvider modules for each component, so two components
   * built here share no module instances.
   */
  private static final class ComponentBuilder implements AppComponent.Builder {
    @Override
    public AppComponent create(app.di2.AppComponent appComponent) {
      dagger.internal.Preconditions.checkNotNull(appComponent);
      return new DaggerAppComponent(new PlaidApiProvider(), new app.plaid.usecase.PlaidUseCaseFactory(), new SdkInstanceProvider(), appComponent);
    }
  }
}
