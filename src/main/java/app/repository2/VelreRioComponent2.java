/*
 * Wires the savings screens of one savings account. The private Factory checks the account and the
 * dependency components, then calls the constructor, which stores them and runs initialize() to
 * install the cached providers. Values from AppComponent, AppComponent2 and AccountsComponent pass
 * through small accessor methods that reject null. Use cases, flags and presenter factories are
 * rebuilt on every call, while the DoubleCheck providers each give one instance per component.
 * Injection methods and child-component lambdas all draw on these same accessors and providers, so
 * a screen injected twice sees the same repository, cache and navigator but new use cases and
 * presenters.
 */
package app.repository2;

import account.di.AccountsComponent;
import android.content.res.Resources;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import account5.UiBucketMapper;
import almerel.DistributeBucketsSourceImpl;
import analysis.AnalysisLandingFragment;
import app.accounts.usecase.UpdateAccountsUseCase;
import app.accounts.verify.ManualEntryComponent;
import app.accounts.verify.ManualEntryFragment;
import app.addbucket.AddBucketContract;
import app.addbucket.AddBucketFragment;
import app.analysis.potential.PotentialAnalysisFragment;
import app.analysis.potential.ZalveNixFeature;
import app.booster.history.BoosterHistoryFragment;
import app.booster.presentation.LanmeRiaFragment;
import app.booster.presentation.LanmeRiaSubcomponent;
import app.bucket.presenter.SelectBucketComponent;
import app.bucket.presenter.SelectBucketFragment;
import app.bucket.transfer.BucketNicknameLauncher;
import app.bucket.transfer.CalendarParamsProvider;
import app.bucket.transfer.GetCachedBucketForIdUseCase;
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase;
import app.bucket.transfer.IsBucketGoalsEnabledUseCase;
import app.bucket.transfer.PlaidAggregationFlag;
import app.bucket.transfer.TransferBetweenTwoBucketsUseCase;
import app.bucket.transfer.UpdateBucketUseCase;
import app.buckets.interest.InterestFragmentComponent;
import app.buckets.interest.JalbeRoInterestFragment;
import app.category.SelectCategoryComponent;
import app.category.SelectCategoryFragment;
import app.cmg.GetCMGAccountsUseCase;
import app.di.savings.AddCheckingZalveNixViewModel;
import app.di.savings.ZalveNixAddCheckingFragment;
import app.di10.AppComponent2;
import app.di11.VelreRioModule;
import app.di2.AppComponent;
import app.di2.ViewModelFactory;
import app.errors.ErrorMapper;
import app.frequency.DraviTixFragment;
import app.frequency.FrequencyComponent;
import app.galrotia.RupInternalAccountsOnlyUseCase;
import app.galrotia.ZalveNixEnabledUseCase;
import app.goals.enrollment.GoalsEnrollmentComponent;
import app.growth.GrowthComponent;
import app.growth.GrowthFragment;
import app.jalbero.JalbeRoComponent;
import app.jalbero.JalbeRoFragment;
import app.jalvoro.ZalveNixHowItWorksFragment;
import app.lanmeria.BoosterAmountContract;
import app.lanmeria.SetUpLanmeRiaFragment;
import app.link.ui.PlaidFlow;
import app.link.ui.SelectAccountFragment;
import app.navigation.SavingsNavigator;
import app.navigation.VelreRioService;
import app.navigation.binding.CreateBucketsConfirmationFragment;
import app.performance.PerformanceComponent;
import app.performance.PerformanceFragment;
import app.planning.GetSavingsAccountFromIdUseCase;
import app.presentation.ManageZalveNixViewModel;
import app.presentation.ZalveNixFragment;
import app.presenter2.AddLanmeRiaFragment;
import app.rx.SchedulerTransformers;
import app.savings.surprise.FenroTixFragment;
import app.savings.surprise.FenroTixViewComponent;
import app.selectaccount.GetSelectAccountsUseCase;
import app.selectaccount.GetTheSingleEligibleCheckingAccountUseCase;
import app.selectaccount.HasEligibleAccountForZalveNixUseCase;
import app.selectaccount.NumberOfActiveCheckingAccountsForZalveNixUseCase;
import app.selectaccount.NumberOfEligibleCheckingAccountsForZalveNixUseCase;
import app.tracking2.AnalyticsTracker;
import app.transactions.di.SavingsAccountViewModel;
import app.transfer.TransferApi;
import app.transfer.TransferInteractor;
import app.ui.TextInputComponent;
import app.ui.TextInputDialog;
import app.velrerio.goals.BucketSelectionFragment;
import app.velrerio.goals.SetBucketGoalFragment;
import app.view.DisclaimerComponent;
import app.view.FenroTixDisclaimerFragment;
import app.wealth.factories.ElmeVioFragment;
import app.zalvenix.ZalveNixAddCreditCardFragment;
import app.zalvenix.details.DetailsZalveNixFragment;
import app.zalvenix.details.ZalveNixDetailsViewModel;
import booster.FenroTixInjector;
import booster.FenroTixManageFragment;
import booster.edit.EditZalveNixFragment;
import booster.edit.EditZalveNixViewModel;
import booster.edit2.EditLanmeRiaComponent;
import booster.edit2.LanmeRiaEditFragment;
import booster.mock.BoosterMockDataSource;
import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;
import com.dralevan.velrerio.dagger.modules.VelreRioFacade;
import com.dralevan.velrerio.network.VelreRioApi;
import com.dralevan.velrerio.network.VelreRioCache;
import com.dralevan.velrerio.ui.booster.fenrotix.add.AddFenroTixActivity;
import com.dralevan.velrerio.ui.booster.zalvenix.ZalveNixActivity;
import com.dralevan.velrerio.ui.goals.BucketGoalsEnrollmentActivity;
import com.dralevan.velrerio.ui.landing.VelreRioLandingFragment;
import com.dralevan.velrerio.ui.landing.VelreRioLandingPresenter;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import distribute.DistributeComponent;
import distribute.DistributeFragment;
import enrollment.BucketGoalsViewModel;
import featureflags2.FeatureFlagManager;
import fenrotix.edit.FenroTixEditComponent;
import fenrotix.edit.FenroTixEditFragment;
import java.util.Map;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import mock.MockDataProvider;
import plaid.CreatePlaidAccessTokenUseCase;
import plaid.GetPlaidLinkTokenUseCase;
import plaid.GetPlaidRelinkingTokenUseCase;
import plaid.PlaidAggregationFlags;
import plaid.PlaidKillSwitchFlags;
import plaid.PlaidMockEavFlags;
import plaid.UpdatePlaidAccessTokenUseCase;
import plaid.ZensaRioFlags;
import plaid.network.PlaidAccountApi;
import savings.detail.DistributeBucketsFragment;
import savings.detail.DistributeBucketsPresenterImpl;
import savings.detail.DistributeTwoBucketsFragment;
import savings.detail.DistributeTwoBucketsViewModel;
import settings.withdrawal.WithdrawalSettingsComponent;
import settings.withdrawal.WithdrawalSettingsFragment;
import ui.bucket.edit.EditBucketFragment;
import ui.bucket.edit.EditBucketGoalFragment;
import ui.bucket.edit.EditBucketGoalViewModel;
import ui.bucket.edit.EditBucketPresenter;
import ui.zalvenix.ZalveNixConfirmFragment;
import velrerio.deposits.DepositSettingsComponent;
import velrerio.deposits.DepositSettingsFragment;
import zalvenix.add.ZalveNixAddFragment;
import zalvenix.add.ZalveNixAddViewModel;
import zalvenix.monthly.ZalveNixTransactionsFragment;

/**
 * The savings graph of {@link VelreRioComponent}, in the form Dagger generates it (no annotation
 * processor runs in this build): {@link #getFactory()} seeds it with the savings account and the four
 * dependency components; the module's @Singleton bindings are held by DoubleCheck providers (one per
 * component, i.e. per savings account); unscoped bindings are built on each request; each inject(X)
 * fills X's @Inject members (Kotlin setters, or the public backing field of an internal lateinit).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VelreRioComponent2 implements VelreRioComponent {
  // The account this graph serves. It goes into the repository, the bucket and savings-account use
  // cases, the nickname launcher, the booster local data source (by its account id) and the
  // booster amount presenter, and getSavingsAccount returns it.
  private final VelreRioComponent.SavingsAccount savingsAccount;

  private final AppComponent appComponent;

  private final AccountsComponent accountsComponent;

  private final AppComponent2 appComponent2;

  // Created with the component and used only by analyticsTracker(), so every call of that method
  // hands ServiceProviderFactory this same SdkInstanceProvider.
  private final SdkInstanceProvider sdkInstanceProvider = new SdkInstanceProvider();

  // Self reference handed to GoalsEnrollmentComponentImpl, whose injections call back into this
  // component's private accessors and provider fields.
  private final VelreRioComponent2 velreRioComponent = this;

  // Each provider field is null until initialize() assigns it in the constructor, and is never
  // reassigned afterwards.
  private Provider<ErrorMapper> provideResourceHelperProvider;

  private Provider<VelreRioCache> provideVelreRioCacheProvider;

  private Provider<VelreRioApi> provideRealVelreRioApiProvider;

  // Real and mock API providers are both cached, and the consumers below receive the pair. No
  // choice between the two is made in this class.
  private Provider<VelreRioApi> provideMockVelreRioApiProvider;

  private Provider<TransferApi> provideRealTransferApiProvider;

  private Provider<TransferApi> provideMockTransferApiProvider;

  private Provider<TransferInteractor> provideTransferRepositoryProvider;

  // Supplies the component's one SavingsNavigator. Nearly every injection below assigns it, under
  // varying field and setter names.
  private Provider<SavingsNavigator> provideEavDataSourceProvider;

  private Provider<CoroutineScope> provideSavingsCoroutineScopeProvider;

  private Provider<PlaidAccountApi> providePlaidApiProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<VelreRioService> provideVelreRioRepositoryProvider;

  private Provider<booster2.BoosterRepository> provideBoosterRepositoryProvider;

  // Private. Instances come only from Factory.createComponent, which has already null-checked the
  // arguments.
  private VelreRioComponent2(VelreRioComponent.SavingsAccount savingsAccountParam,
      AppComponent coreComponentParam, AccountsComponent accountsDependenciesParam,
      AppComponent2 appComp2Param) {
    this.savingsAccount = savingsAccountParam;
    this.appComponent = coreComponentParam;
    this.accountsComponent = accountsDependenciesParam;
    this.appComponent2 = appComp2Param;
    // Installs every DoubleCheck provider. Until this call returns, none of the provider fields
    // may be read.
    initialize();
  }

  // Each call returns a new, stateless Factory. No component exists until createComponent is
  // called on it.
  public static VelreRioComponent.VelreRioComponentFactory getFactory() {
    return new Factory();
  }

  // ---- Bindings of the dependency components.

  private Resources resources() {
    // checkNotNullFromComponent throws a NullPointerException if the dependency component returns
    // null. A missing dependency therefore fails at the accessor rather than deep inside a
    // consumer.
    return Preconditions.checkNotNullFromComponent(appComponent.getResources());
  }

  private SchedulerTransformers schedulerTransformers() {
    return Preconditions.checkNotNullFromComponent(appComponent.schedulerTransformers());
  }

  private dispatchers.DispatcherProvider dispatcherProvider() {
    // Read by most use cases below. Each call goes back to appComponent; the result is not cached
    // here.
    return Preconditions.checkNotNullFromComponent(appComponent.getDispatcherProvider());
  }

  private FeatureFlagManager featureFlagManager() {
    return Preconditions.checkNotNullFromComponent(appComponent.featureFlagManager());
  }

  private app.cms.CmsRepository cmsRepository() {
    return Preconditions.checkNotNullFromComponent(appComponent.getCmsRepository());
  }

  private billpay.BillPayService billPayService() {
    return Preconditions.checkNotNullFromComponent(appComponent.billPayService());
  }

  private AnalyticsTracker analyticsTracker() {
    // Not taken from appComponent. The tracker is obtained through ServiceProviderFactory on every
    // call and is not cached in this class.
    return ServiceProviderFactory.provide(sdkInstanceProvider);
  }

  // ---- Unscoped bindings (@Inject constructors).

  private ZalveNixEnabledUseCase zalveNixEnabledUseCase() {
    // A new use case per call, reading the shared FeatureFlagManager. The same pattern holds for
    // the Plaid flag classes and the bucket flag use cases that follow.
    return new ZalveNixEnabledUseCase(featureFlagManager());
  }

  private PlaidAggregationFlags plaidAggregationFlags() {
    return new PlaidAggregationFlags(featureFlagManager());
  }

  private PlaidKillSwitchFlags plaidKillSwitchFlags() {
    return new PlaidKillSwitchFlags(featureFlagManager());
  }

  private PlaidMockEavFlags plaidMockEavFlags() {
    return new PlaidMockEavFlags(featureFlagManager());
  }

  private ZensaRioFlags zensaRioFlags() {
    return new ZensaRioFlags(featureFlagManager());
  }

  private IsBucketGoalsEnabledUseCase isBucketGoalsEnabledUseCase() {
    return new IsBucketGoalsEnabledUseCase(featureFlagManager());
  }

  private IsBucketDistributeEnhancementsEnabledUseCase isBucketDistributeEnhancementsEnabledUseCase() {
    return new IsBucketDistributeEnhancementsEnabledUseCase(featureFlagManager());
  }

  private UiBucketMapper uiBucketMapper() {
    // The currency formatter comes from a static module method rather than from a dependency
    // component.
    return new UiBucketMapper(VelreRioModule.VelreRioProviders.provideCurrencyFormatter());
  }

  private UpdateBucketUseCase updateBucketUseCase() {
    // A new instance per call, but built on the component's single cached VelreRioCache, so every
    // instance works against the same cache object. It is also an argument of the repository and
    // of ElmeVioViewModel's BucketUpdater.
    return new UpdateBucketUseCase(savingsAccount, dispatcherProvider(), uiBucketMapper(),
        Preconditions.checkNotNullFromComponent(appComponent2.getCardControls()),
        Preconditions.checkNotNullFromComponent(appComponent2.getBankConfig()),
        provideVelreRioCacheProvider.get());
  }

  private TransferBetweenTwoBucketsUseCase transferBetweenTwoBucketsUseCase() {
    // Takes exactly the same arguments as updateBucketUseCase. Only
    // DistributeTwoBucketsViewModel's map entry asks for it.
    return new TransferBetweenTwoBucketsUseCase(savingsAccount, dispatcherProvider(), uiBucketMapper(),
        Preconditions.checkNotNullFromComponent(appComponent2.getCardControls()),
        Preconditions.checkNotNullFromComponent(appComponent2.getBankConfig()),
        provideVelreRioCacheProvider.get());
  }

  private GetCachedBucketForIdUseCase getCachedBucketForIdUseCase() {
    // Reads buckets through the shared cache. Each presenter or view model that needs it gets its
    // own instance.
    return new GetCachedBucketForIdUseCase(provideVelreRioCacheProvider.get(), uiBucketMapper(),
        dispatcherProvider());
  }

  private GetSavingsAccountFromIdUseCase getSavingsAccountFromIdUseCase() {
    // Pairs this component's savings account with the AccountsComponent accounts API. It is one of
    // only two places that read AccountsComponent; the other is GetCMGAccountsUseCase in
    // plaidFlow.
    return new GetSavingsAccountFromIdUseCase(savingsAccount,
        Preconditions.checkNotNullFromComponent(accountsComponent.getAccountsApi()), dispatcherProvider());
  }

  private GetSelectAccountsUseCase getSelectAccountsUseCase() {
    // Wraps appComponent's account repository. It is rebuilt wherever an eligibility or
    // checking-account use case needs it.
    return new GetSelectAccountsUseCase(Preconditions.checkNotNullFromComponent(appComponent.accountRepository()));
  }

  private RupInternalAccountsOnlyUseCase rupInternalAccountsOnlyUseCase() {
    // Reads the flag manager and dispatchers. It is paired with GetSelectAccountsUseCase in every
    // checking-account use case below.
    return new RupInternalAccountsOnlyUseCase(featureFlagManager(), dispatcherProvider());
  }

  private HasEligibleAccountForZalveNixUseCase hasEligibleAccountForZalveNixUseCase() {
    // Combines a new GetSelectAccountsUseCase and a new RupInternalAccountsOnlyUseCase on each
    // call. The three use cases of AddCheckingZalveNixViewModel are built from the same pair.
    return new HasEligibleAccountForZalveNixUseCase(dispatcherProvider(), getSelectAccountsUseCase(),
        rupInternalAccountsOnlyUseCase());
  }

  private MockDataProvider mockDataProvider() {
    // Calls provideGsonProvider.get(), so it must run only after initialize() has set that field.
    // The repository and booster repository providers call it inside their lambdas, and those
    // lambdas first run after initialize() has finished.
    return new MockDataProvider(provideGsonProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.assets()), schedulerTransformers(),
        dispatcherProvider());
  }

  private GetPlaidLinkTokenUseCase getPlaidLinkTokenUseCase() {
    // The four Plaid token use cases take identical arguments: the shared Plaid API, dispatchers,
    // session store, user info provider and a new ZensaRioFlags.
    return new GetPlaidLinkTokenUseCase(providePlaidApiProvider.get(), dispatcherProvider(),
        Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserInfoProvider()), zensaRioFlags());
  }

  private GetPlaidRelinkingTokenUseCase getPlaidRelinkingTokenUseCase() {
    return new GetPlaidRelinkingTokenUseCase(providePlaidApiProvider.get(), dispatcherProvider(),
        Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserInfoProvider()), zensaRioFlags());
  }

  private CreatePlaidAccessTokenUseCase createPlaidAccessTokenUseCase() {
    return new CreatePlaidAccessTokenUseCase(providePlaidApiProvider.get(), dispatcherProvider(),
        Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserInfoProvider()), zensaRioFlags());
  }

  private UpdatePlaidAccessTokenUseCase updatePlaidAccessTokenUseCase() {
    return new UpdatePlaidAccessTokenUseCase(providePlaidApiProvider.get(), dispatcherProvider(),
        Preconditions.checkNotNullFromComponent(appComponent.getSessionStore()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserInfoProvider()), zensaRioFlags());
  }

  // The Plaid link results: the one @Inject implementation of ActivityResultHandler, unscoped.
  private app.plaid.link.ActivityResultHandler activityResultHandler() {
    // Its tracker comes from appComponent, not from analyticsTracker() above. A new handler is
    // built for every landing presenter and every Plaid flow injection.
    return new app.plaid.link.LinkResultViewModel(Preconditions.checkNotNullFromComponent(appComponent.analyticsTracker()));
  }

  private BucketNicknameLauncher bucketNicknameLauncher() {
    // Built per injection from the shared navigator, the resources and the savings account.
    return new BucketNicknameLauncher(provideEavDataSourceProvider.get(), resources(), savingsAccount);
  }

  private AddBucketContract.PresenterFactory addBucketPresenterFactory() {
    // A new presenter factory per AddBucketFragment injection. The repository, cache and error
    // mapper inside it are the shared ones, while the two flag use cases are new.
    return new AddBucketContract.PresenterFactory(schedulerTransformers(),
        provideVelreRioRepositoryProvider.get(), resources(), provideVelreRioCacheProvider.get(),
        isBucketGoalsEnabledUseCase(), isBucketDistributeEnhancementsEnabledUseCase(),
        provideResourceHelperProvider.get());
  }

  // The assisted factories of the presenters: each call builds a new presenter for the given view.

  private ui.bucket.edit.EditBucketContract.PresenterFactory editBucketPresenterFactory() {
    // The lambda body runs once per presenter. The repository, error mapper and cache-backed use
    // case are therefore resolved when a presenter is created, not when this factory is returned.
    return (view, bucketId) -> new EditBucketPresenter(view, bucketId, schedulerTransformers(),
        provideVelreRioRepositoryProvider.get(), getCachedBucketForIdUseCase(),
        isBucketGoalsEnabledUseCase(), provideResourceHelperProvider.get());
  }

  private com.dralevan.velrerio.ui.landing.LandingContract.PresenterFactory landingPresenterFactory() {
    // Every presenter built here gets its own Plaid token use cases, BoosterMockDataSource,
    // PlaidAggregationFlag and link result handler. It shares the repository, error mapper and
    // Gson held by this component.
    return view -> new VelreRioLandingPresenter(view, schedulerTransformers(), resources(),
        provideVelreRioRepositoryProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getNetworkInterceptor()),
        getSavingsAccountFromIdUseCase(), provideResourceHelperProvider.get(), plaidAggregationFlags(),
        plaidKillSwitchFlags(), new PlaidAggregationFlag(featureFlagManager()), getPlaidLinkTokenUseCase(),
        getPlaidRelinkingTokenUseCase(), createPlaidAccessTokenUseCase(), updatePlaidAccessTokenUseCase(),
        new BoosterMockDataSource(Preconditions.checkNotNullFromComponent(appComponent.assets()),
            provideGsonProvider.get()),
        Preconditions.checkNotNullFromComponent(appComponent.getNetworkConfig()),
        activityResultHandler());
  }

  private savings.detail.DetailView.DetailViewFactory detailViewFactory() {
    // detailModel is the only per-call input. The tracker and resources are fetched again for each
    // presenter.
    return detailModel -> new DistributeBucketsPresenterImpl(detailModel, schedulerTransformers(),
        provideVelreRioRepositoryProvider.get(), resources(), analyticsTracker(),
        provideVelreRioCacheProvider.get());
  }

  // A fresh factory and map are built per injection; the scoped providers inside are shared.
  private ViewModelProvider.Factory viewModelFactory() {
    return new ViewModelFactory(viewModelMap());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    // The builder is sized for the ten entries that follow. Each value is a lambda, so a view
    // model and any use cases it needs are built only when that Provider's get() runs. The raw
    // Provider casts let each typed provider sit in a map of Provider<ViewModel>. A class not
    // listed here has no entry in the map that ViewModelFactory receives.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(10)
        .put(booster.zalvenix.ZalveNixActivityViewModel.class, (Provider) (Provider<booster.zalvenix.ZalveNixActivityViewModel>) () -> new booster.zalvenix.ZalveNixActivityViewModel(provideVelreRioRepositoryProvider.get(), provideBoosterRepositoryProvider.get(), rupInternalAccountsOnlyUseCase()))
        .put(app.wealth.factories.ElmeVioViewModel.class, (Provider) (Provider<app.wealth.factories.ElmeVioViewModel>) () -> new app.wealth.factories.ElmeVioViewModel(resources(), provideResourceHelperProvider.get(), uiBucketMapper(), new app.bucket2.BucketUpdater(updateBucketUseCase()), provideVelreRioRepositoryProvider.get(), getCachedBucketForIdUseCase(), isBucketGoalsEnabledUseCase(), provideVelreRioCacheProvider.get(), dispatcherProvider(), isBucketDistributeEnhancementsEnabledUseCase()))
        .put(EditZalveNixViewModel.class, (Provider) (Provider<EditZalveNixViewModel>) () -> new EditZalveNixViewModel(provideVelreRioCacheProvider.get(), provideBoosterRepositoryProvider.get()))
        .put(EditBucketGoalViewModel.class, (Provider) (Provider<EditBucketGoalViewModel>) () -> new EditBucketGoalViewModel(updateBucketUseCase(), getCachedBucketForIdUseCase()))
        .put(ZalveNixAddViewModel.class, (Provider) (Provider<ZalveNixAddViewModel>) () -> new ZalveNixAddViewModel(provideVelreRioCacheProvider.get(), provideVelreRioRepositoryProvider.get()))
        .put(ManageZalveNixViewModel.class, (Provider) (Provider<ManageZalveNixViewModel>) () -> new ManageZalveNixViewModel(hasEligibleAccountForZalveNixUseCase(), provideBoosterRepositoryProvider.get(), dispatcherProvider()))
        .put(ZalveNixDetailsViewModel.class, (Provider) (Provider<ZalveNixDetailsViewModel>) () -> new ZalveNixDetailsViewModel(provideVelreRioCacheProvider.get(), provideBoosterRepositoryProvider.get()))
        .put(SavingsAccountViewModel.class, (Provider) (Provider<SavingsAccountViewModel>) () -> new SavingsAccountViewModel(new DistributeBucketsSourceImpl(getSavingsAccountFromIdUseCase())))
        .put(DistributeTwoBucketsViewModel.class, (Provider) (Provider<DistributeTwoBucketsViewModel>) () -> new DistributeTwoBucketsViewModel(transferBetweenTwoBucketsUseCase()))
        .put(AddCheckingZalveNixViewModel.class, (Provider) (Provider<AddCheckingZalveNixViewModel>) () -> new AddCheckingZalveNixViewModel(
            new NumberOfActiveCheckingAccountsForZalveNixUseCase(dispatcherProvider(), getSelectAccountsUseCase(), rupInternalAccountsOnlyUseCase()),
            new NumberOfEligibleCheckingAccountsForZalveNixUseCase(dispatcherProvider(), getSelectAccountsUseCase(), rupInternalAccountsOnlyUseCase()),
            new GetTheSingleEligibleCheckingAccountUseCase(dispatcherProvider(), getSelectAccountsUseCase(), rupInternalAccountsOnlyUseCase()),
            provideVelreRioRepositoryProvider.get(), provideVelreRioCacheProvider.get()))
        .build();
  }

  // Order matters: each provider is assigned after every provider it reads.
  private void initialize() {
    // DoubleCheck.provider defers its lambda to the first get() and returns the same instance
    // afterwards, locking so that concurrent first calls still build only one. The lambdas read
    // other provider fields only when they run, which is after initialize() has assigned all of
    // them.
    this.provideResourceHelperProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideResourceHelper(resources()));
    this.provideVelreRioCacheProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideVelreRioCache());
    // The real and mock savings APIs are built from two different Retrofit instances of
    // appComponent: getRetrofit and mockRetrofit.
    this.provideRealVelreRioApiProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideRealVelreRioApi(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())));
    this.provideMockVelreRioApiProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideMockVelreRioApi(Preconditions.checkNotNullFromComponent(appComponent.mockRetrofit())));
    this.provideRealTransferApiProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideRealTransferApi(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())));
    this.provideMockTransferApiProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideMockTransferApi(Preconditions.checkNotNullFromComponent(appComponent.mockRetrofit())));
    // The first request for the transfer repository builds both the real and the mock transfer
    // API, since both are constructor arguments.
    this.provideTransferRepositoryProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideTransferRepository(provideRealTransferApiProvider.get(), provideMockTransferApiProvider.get()));
    // Wraps the EavNavigator singleton with a ZalveNixEnabledUseCase created at first use and kept
    // from then on.
    this.provideEavDataSourceProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideEavDataSource(app.intent.EavNavigator.INSTANCE, zalveNixEnabledUseCase()));
    // Created once from the dispatcher provider. getLifecycleScope() returns this same scope to
    // every caller.
    this.provideSavingsCoroutineScopeProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideSavingsCoroutineScope(dispatcherProvider()));
    // The Plaid API uses the Retrofit from appComponent.getApigeeRetrofit, not the one behind the
    // savings APIs.
    this.providePlaidApiProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.providePlaidApi(Preconditions.checkNotNullFromComponent(appComponent.getApigeeRetrofit())));
    this.provideGsonProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideGson(Preconditions.checkNotNullFromComponent(appComponent.gsonBuilder())));
    // The repository's first get() pulls in most of the graph. The cache, both savings APIs, the
    // transfer repository, the coroutine scope and a new mock data provider are resolved at that
    // moment, together with new use cases such as updateBucketUseCase. The booster repository
    // provider below depends on it.
    this.provideVelreRioRepositoryProvider = DoubleCheck.provider(() -> VelreRioModule.VelreRioProviders.provideVelreRioRepository(
        savingsAccount, schedulerTransformers(), provideVelreRioCacheProvider.get(),
        provideRealVelreRioApiProvider.get(), provideMockVelreRioApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.boosterService()),
        Preconditions.checkNotNullFromComponent(appComponent.boosterServiceV2()),
        Preconditions.checkNotNullFromComponent(appComponent.eavInteractor()),
        provideTransferRepositoryProvider.get(), mockDataProvider(), getSelectAccountsUseCase(),
        zalveNixEnabledUseCase(), Preconditions.checkNotNullFromComponent(appComponent2.getCardControls()),
        Preconditions.checkNotNullFromComponent(appComponent.getUserInfoProvider()), cmsRepository(),
        dispatcherProvider(), updateBucketUseCase(), getSavingsAccountFromIdUseCase(),
        provideSavingsCoroutineScopeProvider.get(), plaidAggregationFlags(), plaidMockEavFlags()));
    // The boosters of this component's savings account, cached for the component's life.
    this.provideBoosterRepositoryProvider = DoubleCheck.provider(() -> new booster.data.BoosterRepositoryImpl(
        new booster.data.BoosterLocalDataSource(savingsAccount.getAccountId(),
            new app.booster.cache.BoosterTransactionsCacheImpl(dispatcherProvider())),
        new app.accounts.di.BoosterRemoteDataSourceImpl(Preconditions.checkNotNullFromComponent(appComponent.boosterService()),
            app.api.ResponseUnwrapper.INSTANCE, dispatcherProvider(), zalveNixEnabledUseCase(), mockDataProvider()),
        provideVelreRioRepositoryProvider.get()));
  }

  // ---- Entry points.

  @Override
  public CoroutineScope getLifecycleScope() {
    // Returns the one scope created for this component. Repeated calls give the same object.
    return provideSavingsCoroutineScopeProvider.get();
  }

  @Override
  public VelreRioComponent.SavingsAccount getSavingsAccount() {
    // The account given to createComponent, unchanged.
    return savingsAccount;
  }

  // ---- Members injection.

  @Override
  public void inject(ZalveNixActivity activity) {
    // Each injection builds its own ViewModelFactory. setInjectedDependency receives the shared
    // SavingsNavigator.
    activity.setViewModelFactory(viewModelFactory());
    activity.setInjectedDependency(provideEavDataSourceProvider.get());
  }

  @Override
  public void inject(ZalveNixConfirmFragment dialogFragment) {
    dialogFragment.setViewModelFactory(viewModelFactory());
    dialogFragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(EditZalveNixFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
    // navigator is assigned as a field, while the factory and tracker go through setters. All
    // three are set before this method returns.
    fragment.navigator = provideEavDataSourceProvider.get();
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(EditBucketFragment fragment) {
    // The presenter factory is built per injection. Each presenter it later creates pulls new use
    // cases from this component.
    fragment.setPresenterFactory(editBucketPresenterFactory());
    fragment.setNavigator(provideEavDataSourceProvider.get());
    fragment.setShowEditBucketNicknameUseCase(bucketNicknameLauncher());
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(VelreRioLandingFragment fragment) {
    // The two Plaid flag fields get their own new flag objects, separate from those inside the
    // landing presenter.
    fragment.siteCatalyst = analyticsTracker();
    fragment.navigator = provideEavDataSourceProvider.get();
    fragment.presenterFactory = landingPresenterFactory();
    fragment.isBucketGoalsEnabled = isBucketGoalsEnabledUseCase();
    fragment.isPlaidEnabledUseCase = plaidAggregationFlags();
    fragment.isPlaidKillSwitchEnabledUseCase = plaidKillSwitchFlags();
  }

  @Override
  public void inject(CreateBucketsConfirmationFragment fragment) {
    fragment.setStkNavigator(provideEavDataSourceProvider.get());
    fragment.siteCatalyst = analyticsTracker();
  }

  @Override
  public void inject(AddBucketFragment fragment) {
    fragment.setNavigator(provideEavDataSourceProvider.get());
    fragment.setPresenterFactory(addBucketPresenterFactory());
  }

  @Override
  public void inject(DistributeBucketsFragment fragment) {
    fragment.navigator = provideEavDataSourceProvider.get();
    fragment.presenterFactory = detailViewFactory();
    fragment.siteCatalyst = analyticsTracker();
  }

  @Override
  public void inject(EditBucketGoalFragment target) {
    target.setViewModelFactory(viewModelFactory());
    target.setStkNavigator(provideEavDataSourceProvider.get());
    // CalendarParamsProvider has no dependencies and is created new for every injection.
    target.setGetGoalsCalendarParamsUseCase(new CalendarParamsProvider());
    target.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(ZalveNixHowItWorksFragment fragment) {
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(ZalveNixAddFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(ZalveNixFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
    fragment.setAnalyticsTracker(provideEavDataSourceProvider.get());
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(ZalveNixTransactionsFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(AddLanmeRiaFragment fragment) {
    // PresenterBuilder receives method references for the resources, tracker, schedulers and
    // savings-account use case, so these are looked up each time the builder calls them. The cache
    // and error mapper are passed as the scoped providers themselves. The result of
    // PresenterFactoryImpl.create(...).get() is what PresenterInjector stores on the fragment.
    app.presenter2.PresenterInjector.injectPresenterFactory(fragment, app.presenter2.PresenterFactoryImpl.create(
        app.presenter2.PresenterBuilder.create(this::resources, provideVelreRioCacheProvider, this::analyticsTracker,
            this::schedulerTransformers, provideResourceHelperProvider, this::getSavingsAccountFromIdUseCase)).get());
    // The navigator also goes in through PresenterInjector, and the fragment's navigator receives
    // the shared instance.
    app.presenter2.PresenterInjector.injectNavigator(fragment, provideEavDataSourceProvider.get());
  }

  @Override
  public void inject(DetailsZalveNixFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
    fragment.setAnalyticsHelper(provideResourceHelperProvider.get());
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(BoosterHistoryFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(ElmeVioFragment fragment) {
    fragment.setNavigator(provideEavDataSourceProvider.get());
    fragment.setProviderFactory(viewModelFactory());
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(VelreRioFacade fragment) {
    // The facade takes repositories from both appComponent and appComponent2, plus the shared
    // booster repository. The first get() of that booster repository also resolves the savings
    // repository.
    fragment.bucketRepository = Preconditions.checkNotNullFromComponent(appComponent2.getAccountSettings());
    fragment.boosterRepository = provideBoosterRepositoryProvider.get();
    fragment.flowRepository = Preconditions.checkNotNullFromComponent(appComponent.flowRepository());
  }

  @Override
  public void inject(AnalysisLandingFragment analysisLandingFragment) {
    analysisLandingFragment.setPresenter(provideEavDataSourceProvider.get());
    analysisLandingFragment.setVmFactory(viewModelFactory());
  }

  @Override
  public void inject(DistributeTwoBucketsFragment fragment) {
    fragment.setNavigator(provideEavDataSourceProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
    fragment.setSiteCatalyst(analyticsTracker());
  }

  @Override
  public void inject(AddFenroTixActivity activity) {
    // The only member set here comes from appComponent's billPayService. No savings binding is
    // involved.
    activity.setSurveyManager(billPayService());
  }

  @Override
  public void inject(ZalveNixAddCreditCardFragment fragment) {
    fragment.setPresenter(provideEavDataSourceProvider.get());
  }

  @Override
  public void inject(ZalveNixAddCheckingFragment fragment) {
    fragment.setViewModelFactory(viewModelFactory());
    fragment.navigator = provideEavDataSourceProvider.get();
    fragment.setSiteCatalyst(analyticsTracker());
  }

  // ---- Child components: each shares this component's scoped bindings.

  @Override
  public PlaidFlow plaidFlow(PlaidFlow.PlaidFlowFactory flowFactory) {
    // Checked before the injector lambda is built, so a null factory fails when the child
    // component is requested rather than when a fragment is injected. Every child component below
    // follows this pattern.
    Preconditions.checkNotNull(flowFactory);
    // The returned injector captures flowFactory and this component. Each injection builds a
    // presenter with new Plaid use cases, GetCMGAccountsUseCase and
    // AuthenticateSelectAccountUseCase, and both repository arguments resolve to the same shared
    // instance.
    return fragment -> {
      fragment.navigator = provideEavDataSourceProvider.get();
      fragment.setPresenter(flowFactory.create(provideVelreRioRepositoryProvider.get(), schedulerTransformers(),
          resources(), new GetCMGAccountsUseCase(Preconditions.checkNotNullFromComponent(accountsComponent.getAccountsApi())),
          plaidAggregationFlags(), plaidKillSwitchFlags(), plaidMockEavFlags(), getPlaidLinkTokenUseCase(),
          createPlaidAccessTokenUseCase(), new usecases.AuthenticateSelectAccountUseCase(provideVelreRioRepositoryProvider.get()),
          Preconditions.checkNotNullFromComponent(appComponent.assets()), provideGsonProvider.get(),
          activityResultHandler()));
      fragment.setFlagManager(featureFlagManager());
      fragment.siteCatalyst = analyticsTracker();
    };
  }

  @Override
  public TextInputComponent textInputComponent(TextInputComponent.PresenterFactory factory) {
    Preconditions.checkNotNull(factory);
    // The resources are fetched when the dialog is injected, not when the child component is
    // created.
    return dialog -> dialog.setPresenter(factory.create(resources()));
  }

  @Override
  public JalbeRoComponent jalbeRoComponent(JalbeRoComponent.Module module) {
    Preconditions.checkNotNull(module);
    return fragment -> {
      app.jalbero.WealthFragmentInjector.injectNavigator(fragment, provideEavDataSourceProvider.get());
      // The presenter's view comes from the module through BucketsViewFactory.proxyGetView. It is
      // passed along with the shared repository and two new flag use cases.
      app.jalbero.WealthFragmentInjector.injectView(fragment, module.createPresenter(schedulerTransformers(),
          app.jalbero.BucketsViewFactory.proxyGetView(module), resources(), provideVelreRioRepositoryProvider.get(),
          isBucketGoalsEnabledUseCase(), isBucketDistributeEnhancementsEnabledUseCase()));
      app.jalbero.WealthFragmentInjector.injectAnalytics(fragment, analyticsTracker());
    };
  }

  @Override
  public InterestFragmentComponent interestFragmentComponent(
      InterestFragmentComponent.InterestFragmentModule module) {
    Preconditions.checkNotNull(module);
    return fragment -> fragment.setPresenter(module.createPresenter(schedulerTransformers(),
        provideVelreRioRepositoryProvider.get()));
  }

  @Override
  public GoalsEnrollmentComponent goalsEnrollmentComponent() {
    // A new implementation object per call, holding only this component. It adds no bindings of
    // its own.
    return new GoalsEnrollmentComponentImpl(velreRioComponent);
  }

  @Override
  public FenroTixViewComponent fenroTixViewComponent(FenroTixViewComponent.Builder builder) {
    Preconditions.checkNotNull(builder);
    return view -> {
      // The navigator is assigned before the presenter is created. The presenter's repository,
      // resources and cache come from this component at injection time.
      view.navigator = provideEavDataSourceProvider.get();
      view.setPresenter(builder.createPresenter(provideVelreRioRepositoryProvider.get(), schedulerTransformers(),
          resources(), provideVelreRioCacheProvider.get()));
    };
  }

  @Override
  public SelectBucketComponent selectBucketComponent(SelectBucketComponent.SelectBucketModule module) {
    Preconditions.checkNotNull(module);
    return fragment -> {
      fragment.setPresenter(module.providePresenter(schedulerTransformers(), provideVelreRioRepositoryProvider.get()));
      fragment.navigator = provideEavDataSourceProvider.get();
      fragment.siteCatalyst = analyticsTracker();
    };
  }

  @Override
  public ManualEntryComponent manualEntryComponent(ManualEntryComponent.Factory factory) {
    Preconditions.checkNotNull(factory);
    return fragment -> {
      // The context comes from appComponent at injection time. UpdateAccountsUseCase is created
      // with no dependencies.
      fragment.setPresenter(factory.getSummaryView(Preconditions.checkNotNullFromComponent(appComponent.context()),
          provideVelreRioRepositoryProvider.get(), schedulerTransformers(), plaidAggregationFlags(),
          new UpdateAccountsUseCase()));
      fragment.navigator = provideEavDataSourceProvider.get();
    };
  }

  @Override
  public GrowthComponent growthComponent(GrowthComponent.PresenterModule presenterModule) {
    Preconditions.checkNotNull(presenterModule);
    return fragment -> fragment.setPresenter(presenterModule.providePresenter(resources(), schedulerTransformers(),
        provideVelreRioRepositoryProvider.get()));
  }

  @Override
  public SelectCategoryComponent selectCategoryComponent(SelectCategoryComponent.Factory factory) {
    Preconditions.checkNotNull(factory);
    return fragment -> {
      fragment.navigator = provideEavDataSourceProvider.get();
      fragment.setPresenter(factory.createPresenter(provideVelreRioRepositoryProvider.get(), schedulerTransformers()));
    };
  }

  @Override
  public PerformanceComponent performanceComponent(PerformanceComponent.PresenterModule presenterModule) {
    Preconditions.checkNotNull(presenterModule);
    return fragment -> fragment.setPresenter(presenterModule.createPresenter(schedulerTransformers(),
        provideVelreRioRepositoryProvider.get()));
  }

  @Override
  public FenroTixInjector fenroTixInjector(FenroTixInjector.PresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    return fragment -> {
      fragment.navigator = provideEavDataSourceProvider.get();
      fragment.setPresenter(presenterFactory.create(provideVelreRioRepositoryProvider.get(), schedulerTransformers(),
          resources(), provideVelreRioCacheProvider.get()));
    };
  }

  @Override
  public FenroTixEditComponent fenroTixEditComponent(FenroTixEditComponent.PresenterModule presenterModule) {
    Preconditions.checkNotNull(presenterModule);
    return fragment -> {
      fragment.setNavigator(provideEavDataSourceProvider.get());
      fragment.setPresenter(presenterModule.createPresenter(provideVelreRioRepositoryProvider.get(),
          schedulerTransformers(), resources(), provideVelreRioCacheProvider.get()));
      fragment.setSurveyManager(billPayService());
    };
  }

  @Override
  public FrequencyComponent frequencyComponent(FrequencyComponent.PresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    return activity -> {
      // Activity injection. The presenter factory receives only the shared repository.
      activity.setPresenter(presenterFactory.createPresenter(provideVelreRioRepositoryProvider.get()));
      activity.navigator = provideEavDataSourceProvider.get();
    };
  }

  @Override
  public DisclaimerComponent disclaimerComponent(DisclaimerComponent.PresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    // The presenter gets five values, among them billPayService from appComponent. The navigator
    // and tracker go into ui's fields.
    return ui -> {
      ui.presenter = presenterFactory.createPresenter(provideVelreRioRepositoryProvider.get(), schedulerTransformers(),
          resources(), provideResourceHelperProvider.get(), billPayService());
      ui.navigator = provideEavDataSourceProvider.get();
      ui.siteCatalyst = analyticsTracker();
    };
  }

  @Override
  public WithdrawalSettingsComponent withdrawalSettingsComponent(
      WithdrawalSettingsComponent.WithdrawalSettingsModule module) {
    Preconditions.checkNotNull(module);
    return fragment -> {
      // module.provideView() is evaluated on each injection and passed back into the same module's
      // createPresenter.
      fragment.setPresenter(module.createPresenter(schedulerTransformers(), module.provideView(),
          provideVelreRioRepositoryProvider.get()));
      fragment.setSettingsInteractor(provideEavDataSourceProvider.get());
    };
  }

  @Override
  public LanmeRiaSubcomponent lanmeRiaSubcomponent(LanmeRiaSubcomponent.LanmeRiaModule module) {
    Preconditions.checkNotNull(module);
    return fragment -> {
      fragment.navigator = provideEavDataSourceProvider.get();
      fragment.setPresenter(module.providePresenter(provideVelreRioRepositoryProvider.get(), schedulerTransformers(),
          provideVelreRioCacheProvider.get()));
    };
  }

  @Override
  public EditLanmeRiaComponent editLanmeRiaComponent(EditLanmeRiaComponent.PresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    return fragment -> {
      fragment.setNavigator(provideEavDataSourceProvider.get());
      fragment.setPresenter(presenterFactory.providePresenter(provideVelreRioRepositoryProvider.get(),
          schedulerTransformers(), provideResourceHelperProvider.get(), resources(),
          provideVelreRioCacheProvider.get()));
    };
  }

  @Override
  public ZalveNixFeature zalveNixFeature(ZalveNixFeature.ZalveNixPresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    return fragment -> {
      // setRUPFeatureEnabledUseCase and the presenter each receive their own
      // ZalveNixEnabledUseCase instance.
      fragment.setRUPFeatureEnabledUseCase(zalveNixEnabledUseCase());
      fragment.setPresenter(presenterFactory.createPresenter(provideVelreRioCacheProvider.get(), schedulerTransformers(),
          resources(), provideVelreRioRepositoryProvider.get(), hasEligibleAccountForZalveNixUseCase(),
          zalveNixEnabledUseCase()));
      fragment.navigator = provideEavDataSourceProvider.get();
    };
  }

  @Override
  public DepositSettingsComponent depositSettingsComponent(DepositSettingsComponent.DepositSettingsModule module) {
    Preconditions.checkNotNull(module);
    return fragment -> {
      fragment.setInteractorProvider(provideEavDataSourceProvider.get());
      fragment.setPresenter(module.createPresenter(schedulerTransformers(), provideVelreRioRepositoryProvider.get(),
          resources()));
    };
  }

  @Override
  public BoosterAmountContract boosterAmountContract(
      BoosterAmountContract.BoosterAmountPresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    return fragment -> {
      fragment.navigator = provideEavDataSourceProvider.get();
      // The only child presenter here that is given the savings account and cmsRepository. The
      // remaining arguments match those of the edit booster presenter.
      fragment.setPresenter(presenterFactory.createPresenter(savingsAccount, provideVelreRioRepositoryProvider.get(),
          schedulerTransformers(), provideResourceHelperProvider.get(), resources(),
          provideVelreRioCacheProvider.get(), cmsRepository()));
    };
  }

  @Override
  public DistributeComponent distributeComponent(DistributeComponent.DistributePresenterFactory presenterFactory) {
    Preconditions.checkNotNull(presenterFactory);
    return distributeFragment -> {
      distributeFragment.navigator = provideEavDataSourceProvider.get();
      distributeFragment.setPresenter(presenterFactory.createPresenter(schedulerTransformers(), resources(),
          provideVelreRioRepositoryProvider.get(), provideVelreRioCacheProvider.get()));
    };
  }

  // Nested so that it can call the outer component's private accessors and provider fields through
  // the held reference. It has no providers of its own, so each value it injects is shared or
  // rebuilt exactly as in the parent's own injections.
  private static final class GoalsEnrollmentComponentImpl implements GoalsEnrollmentComponent {
    private final VelreRioComponent2 velreRioComponent;

    GoalsEnrollmentComponentImpl(VelreRioComponent2 velreRioComponent) {
      this.velreRioComponent = velreRioComponent;
    }

    @Override
    public void injectEnrollmentActivity(BucketGoalsEnrollmentActivity enrollmentActivity) {
      // The activity and each fragment injected through this class get separate ViewModelFactory
      // instances.
      enrollmentActivity.setViewModelFactory(velreRioComponent.viewModelFactory());
    }

    @Override
    public void injectSetBucketGoalFragment(SetBucketGoalFragment setBucketGoalFragment) {
      setBucketGoalFragment.setViewModelFactory(velreRioComponent.viewModelFactory());
      setBucketGoalFragment.setStkNavigator(velreRioComponent.provideEavDataSourceProvider.get());
      setBucketGoalFragment.setShowEditBucketNicknameUseCase(velreRioComponent.bucketNicknameLauncher());
      setBucketGoalFragment.setSiteCatalyst(velreRioComponent.analyticsTracker());
    }

    @Override
    public void injectBucketGoalsViewModel(BucketGoalsViewModel viewModel) {
      // Fills members of a view model that already exists. This does not go through the
      // ViewModelFactory map.
      viewModel.setStkNavigator(velreRioComponent.provideEavDataSourceProvider.get());
      viewModel.siteCatalyst = velreRioComponent.analyticsTracker();
    }

    @Override
    public void injectBucketSelectionFragment(BucketSelectionFragment fragment) {
      fragment.setViewModelFactory(velreRioComponent.viewModelFactory());
      fragment.setSiteCatalyst(velreRioComponent.analyticsTracker());
    }
  }

  // Stateless. getFactory() returns a new one on each call.
  private static final class Factory implements VelreRioComponent.VelreRioComponentFactory {
    @Override
    public VelreRioComponent createComponent(VelreRioComponent.SavingsAccount savingsAccount,
        AppComponent coreComponent, AccountsComponent accountsDependencies, AppComponent2 appComp2,
        servicemodule.CmsDependencies cmsDependencies) {
      // Every argument is null-checked before construction, so a missing dependency fails at
      // creation rather than later inside a binding.
      Preconditions.checkNotNull(savingsAccount);
      Preconditions.checkNotNull(coreComponent);
      Preconditions.checkNotNull(accountsDependencies);
      Preconditions.checkNotNull(appComp2);
      Preconditions.checkNotNull(cmsDependencies);
      return new VelreRioComponent2(savingsAccount, coreComponent, accountsDependencies, appComp2);
    }
  }
}
