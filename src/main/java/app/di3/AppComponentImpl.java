/*
 * Builds the transfer object graph on top of two parent components and fills the dependency fields
 * of transfer screens and binders. The private constructor stores the product component and the
 * SDK instance provider, then initialize wires a chain of Providers: Retrofit, network API, remote
 * data source, repository, use cases, use-case bundles and view models. Each inject overload calls
 * a helper that pushes dependencies in through static injector methods, most often a new
 * ViewModelFactory built over the shared provider fields. Instances come only from the nested
 * Factory.
 */
package app.di3;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.amount2.AmountBindings;
import app.amount2.AmountPresenterFactory;
import app.amount2.TransferBucketsFragment;
import app.amount2.TransferBucketsViewModel;
import app.auth3.PopManager;
import app.binding.BindingSink;
import app.binding.BindingSource;
import app.binding.BindingTarget;
import app.binding.SinkBinder;
import app.binding.SourceBinder;
import app.binding.TargetBinder;
import app.cms.CmsRepository;
import app.di10.AppComponent2;
import app.di2.ViewModelFactory;
import app.inject2.ModuleInjector;
import app.inject2.TransferNotesFragment;
import app.transfer.amount.AmountFragment;
import app.transfer.amount.AmountFragmentInjector;
import app.transfer.amount.TransferAmountValidator;
import app.transfer.confirmation.TransferConfirmationFragment;
import app.transfer.confirmation.TransferConfirmationFragmentInjector;
import app.transfer.confirmation.TransferConfirmationViewModel;
import app.transfer.network.TransferApi;
import app.transfer.outage.TransferFundsFragment;
import app.transfer.outage.LifecycleBinder;
import app.transfers.confirm.BucketConfirmationFragment;
import app.transfers.confirm.BucketConfirmationFragmentInjector;
import app.transfers.confirm.BucketsConfirmationViewModel;
import app.transfers.viewmodel.TransferFragment;
import app.transfers.viewmodel.TransferFragmentInjector;
import app.transfers.viewmodel.TransferViewModel;
import app.transfers.viewmodel2.TransferActivityViewModel;
import app.wealth.factory.GetStkkBucketsUseCase;
import app.wealth.factory.GetTransferAccountsUseCase;
import app.wealth.factory.GetTransferSpeedUseCase;
import app.wealth.factory.GetWithdrawalDateUseCase;
import app.wealth.factory.BucketsUseCases;
import app.wealth.factory.SubmitEditTransferUseCase;
import app.wealth.factory.SubmitTransferUseCase;
import app.wealth.factory.TransferUseCases;
import dispatchers.DispatcherProvider;
import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import com.dralevan.MobileBanking.transfers.ui.TransferActivityInjector;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import featureflags2.FeatureFlagManager;
import billpay.BillPayService;
import settings.AccountSettings;
import app.wealth.usecase.IsWealthManagementEnabledFactory;
import transfer.accounts.TransferAccountsFragment;
import transfer.accounts.ViewInjector;
import transfer.accounts.TransferAccountsViewModel;
import transfer.help.TransferHelpFragment;
import transfer.help.ViewModelInjector;
import transfer.help.TransferHelpViewModel;
import transfer.help.ServiceFactory;
import transfer2.TransferSpeedFragment;
import transfer2.TransferSpeedFragmentInjector;
import transfers.TransferHistoryLoader;
import transfers.contributionyear.ContributionYearFragment;
import transfers.contributionyear.ContributionYearFragmentInjector;
import transfers.datasource.TransferRemoteDataSource;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppComponentImpl implements AppComponent {
  // Parent component passed in as productComponent; the bill pay service, CMS repository and
  // feature flag manager are read from it directly, with a null check on each read.
  private final app.di8.AppComponent appComponent;

  // Passed to ServiceProviderFactory.provide on each injection that needs that object; this class
  // stores none of the results.
  private final SdkInstanceProvider appModule;

  // The Provider fields below are assigned once in initialize and then read by other providers and
  // by the ViewModel map; the lambda providers among them build a new object on every get().
  private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

  private Provider<DispatcherProvider> provideDispatchProvider;

  private Provider<GetTransferAccountsUseCase> transferUseCaseProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<GetWithdrawalDateUseCase> provideWithdrawalDateUseCaseProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<TransferHistoryLoader> provideBillingApiProvider;

  private Provider<GetTransferSpeedUseCase> provideGetTransferSpeedUseCaseProvider;

  private Provider<PopManager> provideUserContextProvider;

  private Provider<AccountSettings> provideSettingsProvider;

  private Provider<CmsRepository> provideGetCMSProvider;

  private Provider<TransferRemoteDataSource> provideRemoteDataProvider;

  private Provider<TransferActivityViewModel> provideViewModel2Provider;

  private Provider<BucketsConfirmationViewModel> provideTransferHelperViewModelProvider;

  private Provider<TransferBucketsViewModel> provideViewModelProvider;

  private Provider<IsWealthManagementEnabled> provideIsWealthManagementEnabledProvider;

  private Provider<TransferApi> provideApiServiceProvider;

  private Provider<TransferAccountsViewModel> provideTransferViewModelProvider;

  private Provider<GetStkkBucketsUseCase> provideBillFetchUseCaseProvider;

  private Provider<SubmitEditTransferUseCase> provideCancelTransferUseCaseProvider;

  private Provider<TransferHelpViewModel> provideTransferHelpViewModelProvider;

  private Provider<TransferConfirmationViewModel> provideTransferViewModel3Provider;

  private Provider<TransferViewModel> provideTransferViewModelProvider2;

  // Repository-level TransferApi from app.transfer.api, separate from the network TransferApi in
  // provideApiServiceProvider; the five transfer use case providers each resolve it.
  private Provider<app.transfer.api.TransferApi> provideWealthTransferRepositoryProvider;

  private Provider<SubmitTransferUseCase> provideSubmitTransferUseCaseProvider;

  // Bundles the five transfer use cases; resolving it resolves each of them.
  private Provider<TransferUseCases> interactorProvider;

  // Bundles only the buckets use case.
  private Provider<BucketsUseCases> interactorProvider2;

  // Keeps just the two references the helpers use after construction; the module and the
  // presentation component reach providers only as arguments in initialize.
  private AppComponentImpl(TransferModule transferModuleParam, SdkInstanceProvider appModuleParam,
      app.di8.AppComponent productComponentParam, AppComponent2 presentationComponentParam) {
    this.appComponent = productComponentParam;
    this.appModule = appModuleParam;
    initialize(transferModuleParam, appModuleParam, productComponentParam, presentationComponentParam);

  }

  // Builds a new factory over a new map on each call, so every injected object gets its own
  // factory, while the providers inside it are the shared fields.
  private ViewModelFactory createViewModelFactory() {
    return new ViewModelFactory(createViewModelMap());
  }

  // The raw Provider casts let providers of different types share the Provider<ViewModel> value
  // type; the capacity of 8 matches the eight put calls. The TransferAmountValidator entry is a
  // constructor reference, so each get() builds a new validator.
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(8)
        .put(TransferHelpViewModel.class, (Provider) provideTransferHelpViewModelProvider)
        .put(TransferActivityViewModel.class, (Provider) provideViewModel2Provider)
        .put(TransferViewModel.class, (Provider) provideTransferViewModelProvider2)
        .put(TransferConfirmationViewModel.class, (Provider) provideTransferViewModel3Provider)
        .put(TransferBucketsViewModel.class, (Provider) provideViewModelProvider)
        .put(TransferAmountValidator.class, (Provider) (Provider<TransferAmountValidator>) TransferAmountValidator::new)
        .put(BucketsConfirmationViewModel.class, (Provider) provideTransferHelperViewModelProvider)
        .put(TransferAccountsViewModel.class, (Provider) provideTransferViewModelProvider)
        .build();

  }

  // Asks the product component on every call; a null result throws NullPointerException.
  private BillPayService createBillPayService() {
    return Preconditions.checkNotNullFromComponent(appComponent.billPayService());
  }

  // Sets two fields: a new ViewModelFactory as the state handler and the object provided for
  // appModule as the input binding.
  private TransferBucketsFragment injectTransferBucketsFragmentDeps(TransferBucketsFragment fragment) {
    AmountBindings.setStateHandler(fragment, createViewModelFactory());
    AmountBindings.setInputBinding(fragment, ServiceProviderFactory.provide(appModule));
    return fragment;
  }

  private TransferHelpFragment injectTransferHelpFragmentDeps(TransferHelpFragment fragment) {
    ViewModelInjector.setViewModel(fragment, createViewModelFactory());
    return fragment;
  }

  private TransferFundsFragment injectTransferFundsFragmentDeps(TransferFundsFragment fragment) {
    LifecycleBinder.bind(fragment, createViewModelFactory());
    return fragment;
  }

  // Built from the product component's feature flag manager at each call, not through
  // provideIsWealthManagementEnabledProvider.
  private IsWealthManagementEnabled createIsWealthManagementEnabled() {
    return new IsWealthManagementEnabled(Preconditions.checkNotNullFromComponent(appComponent.featureFlagManager()));
  }

  private TransferSpeedFragment injectTransferSpeedFragmentDeps(TransferSpeedFragment fragment) {
    TransferSpeedFragmentInjector.injectBankingService(fragment, ServiceProviderFactory.provide(appModule));
    TransferSpeedFragmentInjector.injectWealthManagementEnabled(fragment, createIsWealthManagementEnabled());
    return fragment;
  }

  private AmountFragment injectAmountFragmentDeps(AmountFragment fragment) {
    AmountFragmentInjector.setViewModelFactory(fragment, createViewModelFactory());
    return fragment;
  }

  // A null bill pay service throws before the second and third fields are set, leaving the
  // fragment partly injected.
  private TransferConfirmationFragment injectTransferConfirmationFragmentDeps(TransferConfirmationFragment fragment) {
    TransferConfirmationFragmentInjector.setBillPayService(fragment, createBillPayService());
    TransferConfirmationFragmentInjector.setSiteCatalyst(fragment, ServiceProviderFactory.provide(appModule));
    TransferConfirmationFragmentInjector.setViewModelFactory(fragment, createViewModelFactory());
    return fragment;
  }

  private TransferFragment injectTransferFragmentDeps(TransferFragment fragment) {
    TransferFragmentInjector.setViewModelFactory(fragment, createViewModelFactory());
    TransferFragmentInjector.setSiteCatalyst(fragment, ServiceProviderFactory.provide(appModule));
    return fragment;
  }

  // Only helper that hands over the CMS repository itself, null-checked at the point of use.
  private TransferNotesFragment injectTransferNotesFragmentDeps(TransferNotesFragment fragment) {
    ModuleInjector.injectModule(fragment, Preconditions.checkNotNullFromComponent(appComponent.getCmsRepository()));
    return fragment;
  }

  private ContributionYearFragment injectContributionYearFragmentDeps(ContributionYearFragment fragment) {
    ContributionYearFragmentInjector.setSiteCatalyst(fragment, ServiceProviderFactory.provide(appModule));
    return fragment;
  }

  private BindingTarget injectBindingTargetDeps(BindingTarget binder) {
    TargetBinder.setTarget(binder, ServiceProviderFactory.provide(appModule));
    return binder;
  }

  private BindingSink injectBindingSinkDeps(BindingSink binder) {
    SinkBinder.setSink(binder, ServiceProviderFactory.provide(appModule));
    return binder;
  }

  private BindingSource injectBindingSourceDeps(BindingSource binder) {
    SourceBinder.setSource(binder, ServiceProviderFactory.provide(appModule));
    return binder;
  }

  private TransferAccountsFragment injectTransferAccountsFragmentDeps(TransferAccountsFragment fragment) {
    ViewInjector.injectField(fragment, createViewModelFactory());
    return fragment;
  }

  private BucketConfirmationFragment injectBucketConfirmationFragmentDeps(BucketConfirmationFragment fragment) {
    BucketConfirmationFragmentInjector.setViewModelFactory(fragment, createViewModelFactory());
    BucketConfirmationFragmentInjector.setSiteCatalyst(fragment, ServiceProviderFactory.provide(appModule));
    return fragment;
  }

  // Analytics is set first, so a null bill pay service leaves only the ViewModelFactory unset.
  private TransferActivity injectTransferDeps(TransferActivity transferActivity) {
    TransferActivityInjector.setAnalytics(transferActivity, ServiceProviderFactory.provide(appModule));
    TransferActivityInjector.setBillPayService(transferActivity, createBillPayService());
    TransferActivityInjector.setViewModelFactory(transferActivity, createViewModelFactory());
    return transferActivity;
  }

  // Lambdas read the fields only when get() runs, but create calls and constructors receive a
  // field's current value, so any provider passed that way must already be assigned, as Retrofit
  // is before ApiServiceFactory.create.
  private void initialize(final TransferModule transferModuleParam,
      final SdkInstanceProvider appModuleParam,
      final app.di8.AppComponent productComponentParam,
      final AppComponent2 presentationComponentParam) {
    // Assigned first because ServiceFactory.of takes it by value on the next line.
    this.provideGetCMSProvider = new CmsRepositoryFactory(productComponentParam);
    this.provideTransferHelpViewModelProvider = ServiceFactory.of(provideGetCMSProvider);
    this.provideFeatureFlagManagerProvider = new FeatureFlagManagerFactory(productComponentParam);
    this.provideResourcesProvider = new ResourcesFactory(productComponentParam);
    this.provideRetrofitProvider = new RetrofitFactory(productComponentParam);
    // Chain order is Retrofit, network API, remote data source, then repository; each of these
    // shown factories calls its upstream get() on every get(), so nothing in the chain is reused
    // between resolutions.
    this.provideApiServiceProvider = ApiServiceFactory.create(transferModuleParam, provideRetrofitProvider);
    this.provideRemoteDataProvider = RemoteDataFactory.create(transferModuleParam, provideApiServiceProvider);
    this.provideWealthTransferRepositoryProvider = LocalRepoFactory.create(transferModuleParam, provideRemoteDataProvider);
    this.provideGetTransferSpeedUseCaseProvider = () -> new GetTransferSpeedUseCase(provideResourcesProvider.get(), provideWealthTransferRepositoryProvider.get());
    this.provideWithdrawalDateUseCaseProvider = () -> new GetWithdrawalDateUseCase(provideResourcesProvider.get(), provideWealthTransferRepositoryProvider.get());
    this.provideIsWealthManagementEnabledProvider = IsWealthManagementEnabledFactory.create(provideFeatureFlagManagerProvider);
    this.transferUseCaseProvider = () -> new GetTransferAccountsUseCase(provideWealthTransferRepositoryProvider.get(), provideIsWealthManagementEnabledProvider.get());
    this.provideBillingApiProvider = BillingApiFactory.create(transferModuleParam);
    this.provideUserContextProvider = UserContextFactory.create(transferModuleParam);
    this.provideCancelTransferUseCaseProvider = () -> new SubmitEditTransferUseCase(provideResourcesProvider.get(), provideWealthTransferRepositoryProvider.get(), provideBillingApiProvider.get(), provideUserContextProvider.get());
    this.provideSubmitTransferUseCaseProvider = () -> new SubmitTransferUseCase(provideResourcesProvider.get(), provideWealthTransferRepositoryProvider.get(), provideBillingApiProvider.get(), provideUserContextProvider.get());
    // One get() resolves all five use case providers, and each of those resolves the repository
    // chain again.
    this.interactorProvider = () -> new TransferUseCases(provideGetTransferSpeedUseCaseProvider.get(), provideWithdrawalDateUseCaseProvider.get(), transferUseCaseProvider.get(), provideCancelTransferUseCaseProvider.get(), provideSubmitTransferUseCaseProvider.get());
    // Resolving this view model pulls in the CMS repository, the feature flags and the whole
    // transfer use case bundle.
    this.provideViewModel2Provider = () -> new TransferActivityViewModel(provideGetCMSProvider.get(), provideFeatureFlagManagerProvider.get(), interactorProvider.get());
    this.provideTransferViewModelProvider2 = () -> new TransferViewModel(provideFeatureFlagManagerProvider.get(), provideResourcesProvider.get());
    this.provideTransferViewModel3Provider = () -> new TransferConfirmationViewModel(provideResourcesProvider.get());
    // Only provider fed by the presentation component; the buckets use case below depends on it.
    this.provideSettingsProvider = new AccountSettingsFactory(presentationComponentParam);
    this.provideBillFetchUseCaseProvider = () -> new GetStkkBucketsUseCase(provideSettingsProvider.get());
    this.interactorProvider2 = () -> new BucketsUseCases(provideBillFetchUseCaseProvider.get());
    this.provideDispatchProvider = new DispatcherProviderFactory(productComponentParam);
    // All three providers are passed by reference here, so resources, the buckets bundle and the
    // dispatcher must already be assigned.
    this.provideViewModelProvider = AmountPresenterFactory.create(provideResourcesProvider, interactorProvider2, provideDispatchProvider);
    this.provideTransferHelperViewModelProvider = () -> new BucketsConfirmationViewModel(provideResourcesProvider.get());
    // The fully qualified name selects transfer.accounts.ResourcesFactory, not the nested
    // ResourcesFactory of this class.
    this.provideTransferViewModelProvider = transfer.accounts.ResourcesFactory.create(provideResourcesProvider);
  }

  // Each override drops the helper's return value; injection works only through the side effects
  // on the object passed in.
  @Override
  public void inject(TransferBucketsFragment fragment) {
    injectTransferBucketsFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferHelpFragment fragment) {
    injectTransferHelpFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferFundsFragment fragment) {
    injectTransferFundsFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferSpeedFragment fragment) {
    injectTransferSpeedFragmentDeps(fragment);
  }

  @Override
  public void inject(AmountFragment fragment) {
    injectAmountFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferConfirmationFragment fragment) {
    injectTransferConfirmationFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferFragment fragment) {
    injectTransferFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferNotesFragment fragment) {
    injectTransferNotesFragmentDeps(fragment);
  }

  @Override
  public void inject(ContributionYearFragment fragment) {
    injectContributionYearFragmentDeps(fragment);
  }

  @Override
  public void inject(BindingTarget binder) {
    injectBindingTargetDeps(binder);
  }

  @Override
  public void inject(BindingSink binder) {
    injectBindingSinkDeps(binder);
  }

  @Override
  public void inject(BindingSource binder) {
    injectBindingSourceDeps(binder);
  }

  @Override
  public void inject(TransferAccountsFragment fragment) {
    injectTransferAccountsFragmentDeps(fragment);
  }

  @Override
  public void inject(BucketConfirmationFragment fragment) {
    injectBucketConfirmationFragmentDeps(fragment);
  }

  @Override
  public void inject(TransferActivity transferActivity) {
    injectTransferDeps(transferActivity);
  }

  // Only way to obtain an instance, since the constructor is private.
  public static AppComponent.ComponentFactory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.ComponentFactory {
    @Override
    public AppComponent create(app.di8.AppComponent productComponent,
        AppComponent2 presentationComponent) {
      // Null parent components fail here, before any provider is wired.
      Preconditions.checkNotNull(productComponent);
      Preconditions.checkNotNull(presentationComponent);
      // Each create builds a new TransferModule and SdkInstanceProvider, so components created
      // separately share neither.
      return new AppComponentImpl(new TransferModule(), new SdkInstanceProvider(), productComponent, presentationComponent);
    }
  }

  // Adapts a product component accessor to a Provider: get() asks the component every time and
  // throws NullPointerException on a null result. The other five nested Provider classes follow
  // the same pattern, with AccountSettingsFactory reading the presentation component instead.
  private static final class RetrofitFactory implements Provider<Retrofit> {
    private final app.di8.AppComponent appComponent;

    RetrofitFactory(app.di8.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRetrofit());
    }
  }

  private static final class FeatureFlagManagerFactory implements Provider<FeatureFlagManager> {
    private final app.di8.AppComponent appComponent;

    FeatureFlagManagerFactory(app.di8.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlagManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.featureFlagManager());
    }
  }

  private static final class ResourcesFactory implements Provider<Resources> {
    private final app.di8.AppComponent appComponent;

    ResourcesFactory(app.di8.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getResources());
    }
  }

  private static final class AccountSettingsFactory implements Provider<AccountSettings> {
    private final AppComponent2 appComponent2;

    AccountSettingsFactory(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public AccountSettings get() {
      return Preconditions.checkNotNullFromComponent(appComponent2.getAccountSettings());
    }
  }

  private static final class DispatcherProviderFactory implements Provider<DispatcherProvider> {
    private final app.di8.AppComponent appComponent;

    DispatcherProviderFactory(app.di8.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DispatcherProvider get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDispatcherProvider());
    }
  }

  private static final class CmsRepositoryFactory implements Provider<CmsRepository> {
    private final app.di8.AppComponent appComponent;

    CmsRepositoryFactory(app.di8.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CmsRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCmsRepository());
    }
  }
}
