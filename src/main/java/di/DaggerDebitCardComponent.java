/*
 * Builds and holds the dependency graph for the debit card screens. The parent AppComponent and
 * AccountsComponent supply Retrofit, OkHttp, resources, session, dispatchers and similar shared
 * services, and initialize chains those into a data source, a repository, use cases and CMS
 * content providers. Providers wrapped with DoubleCheck keep one instance for the life of the
 * object that owns them, while unwrapped ones go back to their factory on every get(). Each screen
 * gets a small inner component, made fresh by its factory, that adds screen-specific providers on
 * top of the shared ones and fills a fragment's base field and ViewModelFactory. Construction goes
 * only through Builder, which needs both parent components before build().
 */
package di;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import account.di.AccountsComponent;
import app.accounts.AccountsRepository;
import events.Listener;
import transactionamount.SaveTransactionAmountUseCase;
import transactionamount.SaveTransactionAmountUseCase_Factory;
import app.debitcard.transactionlimit.TransactionAmountLimitFragment;
import app.debitcard.transactionlimit.TransactionAmountLimitFragment_MembersInjector;
import app.debitcard.transactionlimit.TransactionAmountLimitViewModel;
import app.debitcard.transactionlimit.TransactionAmountLimitViewModel_Factory;
import app.card.data.CardControlsItemsProvider;
import app.card.data.AccountNumberItemsProvider;
import app.card.data.CallUsBannerUIUseCaseImpl;
import app.card.data.CardItemMapper;
import app.card.data.ControlsFactory;
import app.card.data.DetailsFactory;
import app.card.data.PresenterFactory;
import app.card.data.PresenterHolderFactory;
import app.card.data.TransactionMapperFactory;
import app.card.data.TransactionControlsItemsProvider;
import app.card.data.TransactionControlsItemsProvider_Factory;
import app.card.data.CardDetailsUseCases;
import app.card.data.FlagItemsProvider;
import app.card.data.FlagItemsSource;
import app.card.data.FlagPairItemsProvider;
import app.card.data.LockCardItemsProvider;
import app.card.data.NotificationItemsProvider;
import app.card.data.ReportLostOrStolenItemsProvider;
import app.card.data.StringItemsProvider;
import app.card.data.SummaryFactory;
import app.card.data.TransactionsMapper;
import app.debitcard.carddetails.DebitCardDetailsFragment;
import app.debitcard.carddetails.DebitCardDetailsFragment_MembersInjector;
import app.debitcard.carddetails.DebitCardDetailsViewModel;
import app.debitcard.carddetails.DebitCardDetailsViewModel_Factory;
import app.cms.CmsRepository;
import cms.api.CmsFlagsApi;
import cms.api.CmsHelpTopicsApi;
import cms.api.CmsStaticApi;
import servicemodule.CmsServiceModule_ProvideCmsApiFactory;
import servicemodule.CmsServiceModule_ProvideHelpRetrofitFactory;
import servicemodule.CmsServiceModule_ProvideHelpApiFactory;
import servicemodule.CmsServiceModule_ProvideContentRepositoryFactory;
import servicemodule.CmsServiceModule_ProvideAssetsApiFactory;
import servicemodule.CmsServiceModule_ProvideAssetsRetrofitFactory;
import servicemodule.CmsServiceModule_ProvideHelpCacheFactory;
import servicemodule.CmsServiceModule_ProvideCmsCacheFactory;
import servicemodule.CmsServiceModule_ProvideCmsRetrofitFactory;
import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;
import com.dralevan.debitcard.ui.DebitCardActivity;
import debitcard.base.BaseDebitCardFragment_MembersInjector;
import debitcard.notificationsettings.SaveNotificationSettingsCustomizationUseCase;
import debitcard.notificationsettings.SaveAlertAllNetUseCase;
import debitcard.notificationsettings.NotificationSettingsDisplayList;
import debitcard.notificationsettings.NotificationSettingsDisplay;
import debitcard.notificationsettings.SaveNotificationSettingsCustomizationUseCaseImpl;
import debitcard.notificationsettings.SaveAlertAllNetUseCaseImpl;
import debitcard.notificationsettings.GetDebitCardTransactionControlsNetUseCase;
import debitcard.notificationsettings.GetDebitCardTransactionControlsNetUseCaseImpl;
import debitcard.notificationsettings.GetDebitCardTransactionControlsNetUseCaseImpl_Factory;
import debitcard.notificationsettings.NotificationSettingsDisplayList_Factory;
import debitcard.notificationsettings.SaveNotificationSettingsCustomizationUseCaseImpl_Factory;
import debitcard.notificationsettings.SaveAlertAllNetUseCaseImpl_Factory;
import app.di2.AppComponent;
import app.di2.ViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import debitcard.datasource.DebitCardRemoteDataSource;
import debitcard.datasource.DebitCardRemoteDataSourceImpl;
import debitcard.datasource.DebitCardRemoteDataSourceImpl_Factory;
import app.routing2.Navigator;
import debitcardhub.DebitCardHubComponent;
import debitcard.usecase.ManageCardRowUseCase;
import debitcard.usecase.DebitCardUseCases_Factory;
import debitcard.usecase.DebitCardUseCases;
import debitcard.usecase.ManageCardRowUseCaseImpl_Factory;
import debitcard.cardhub.DebitCardHubFragment;
import debitcard.cardhub.DebitCardHubFragment_MembersInjector;
import debitcard.cardhub.DebitCardHubViewModel;
import debitcard.cardhub.DebitCardHubViewModel_Factory;
import debitcardinfo.DebitCardInfoComponent;
import debitcardinfoui.DebitCardInfoFragment;
import debitcardinfoui.DebitCardInfoFragment_MembersInjector;
import debitcardinfoui.DebitCardInfoViewModel;
import debitcardinfoui.DebitCardInfoViewModel_Factory;
import debitcardmethods.DebitCardMethodsComponent;
import debitcardmethodsui.DebitCardMethodsFactory;
import debitcardmethodsui.DebitCardMethodsFragment;
import debitcardmethodsui.DebitCardMethodsFragment_MembersInjector;
import debitcardmethodsui.DebitCardMethodsViewModel;
import app.debitcard.controls2.TransactionControlsApi;
import dispatchers.DispatcherProvider;
import internationaltransactions.InternationalTransactionsComponent;
import data.transactioncontrols.TransactionControlsSaver;
import data.transactioncontrols.TransactionControlsSaverFactory;
import data.transactioncontrols.TransactionControlsSaverImpl;
import debitcard.intltransactions.InternationalTransactionsFragment;
import debitcard.intltransactions.InternationalTransactionsFragment_MembersInjector;
import debitcard.intltransactions.InternationalTransactionsViewModel;
import debitcard.intltransactions.InternationalTransactionsViewModel_Factory;
import com.dralevan.debitcard.ui.DebitCardActivity_MembersInjector;
import debitcard.shared.DebitCardViewModel;
import debitcard.shared.ViewModelBindings;
import app.callbacks2.ResultCallback;
import app.debitcard.controls.ControlsFetcher;
import app.debitcard.controls.GetMerchantCategoriesUIUseCaseImpl;
import app.debitcard.controls.ControlsSaver;
import app.debitcard.controls.SaveTransactionControlsUseCaseImpl;
import app.debitcard.controls.FetchControlsUseCase_Factory;
import app.debitcard.controls.SaveControlsUseCase_Factory;
import app.debitcard.merchantcategories.MerchantCategoriesFragment;
import app.debitcard.merchantcategories.MerchantCategoriesFragment_MembersInjector;
import app.debitcard.merchantcategories.MerchantCategoriesViewModel;
import app.debitcard.merchantcategories.MerchantCategoriesViewModel_Factory;
import debitcard.network.DebitCardApi;
import notificationsettings.NotificationSettingsComponent;
import app.debitcard.notificationsettings.NotificationSettingsFragment;
import app.debitcard.notificationsettings.NotificationSettingsFragment_MembersInjector;
import app.debitcard.notificationsettings.NotificationSettingsViewModel;
import app.debitcard.notificationsettings.NotificationSettingsViewModel_Factory;
import orderdebitcard.OrderDebitCardComponent;
import debitcard.order.ui.OrderDebitCardFragment;
import debitcard.order.ui.OrderDebitCardFragment_MembersInjector;
import debitcard.order.ui.OrderDebitCardViewModel;
import debitcard.order.ui.OrderDebitCardViewModel_Factory;
import reportlost.ReportLostComponent;
import app.reportlost.ReportLostFragment;
import app.reportlost.ReportLostFragment_MembersInjector;
import app.reportlost.ReportLostOrStolenViewModel;
import app.reportlost.ReportLostOrStolenViewModel_Factory;
import app.debitcard.data.DebitCardRepository;
import app.debitcard.data.DebitCardRepositoryImpl;
import app.debitcard.data.DebitCardRepositoryImpl_Factory;
import app.rx.SchedulerTransformers;
import selectcountries.SelectCountriesComponent;
import countrylist.CountryListComponent;
import app.debitcard.countries.CountryListFragment;
import app.debitcard.countries.CountryListFragment_MembersInjector;
import app.debitcard.countries.CountryListViewModel;
import app.debitcard.countries.CountryListViewModel_Factory;
import transactiondetails.TransactionDetailsComponent;
import app.di.presenter.TransactionDetailsFragment;
import app.di.presenter.TransactionDetailsFragment_MembersInjector;
import app.di.presenter.TransactionDetailsViewModel;
import app.di.presenter.TransactionDetailsViewModel_Factory;
import app.debitcard.usecases.GetTransactionDetailsNetUseCase;
import app.debitcard.usecases.GetTransactionDetailsNetUseCaseImpl;
import app.debitcard.usecases.ListUseCaseFactory;
import app.debitcard.selectcountries.SelectCountriesFragment;
import app.debitcard.selectcountries.SelectCountriesFragment_MembersInjector;
import app.debitcard.selectcountries.SelectCountriesViewModel;
import app.debitcard.selectcountries.SelectCountriesViewModel_Factory;
import session2.SessionStore;
import app.user.CoreBankSettings;
import app.tracking2.AnalyticsTracker;
import transactionmethods.TransactionMethodsComponent;
import app.debitcard.controls2.SaveTransactionControlsApi;
import app.debitcard.controls2.TransactionControlsServiceFactory;
import app.debitcard.controls2.TransactionControlsStoreFactory;
import app.debitcard.controls2.TransactionControlsApi;
import app.debitcard.controls2.GetTransactionMethodsUIUseCaseImpl;
import app.ui.screens.TransactionMethodsFragment;
import app.ui.screens.ViewModelBinder;
import app.ui.screens.TransactionMethodsViewModel;
import app.ui.screens.ScreenFactory;
import transactions.TransactionsComponent;
import transactionsui.TransactionsFragment;
import transactionsui.TransactionsFragment_MembersInjector;
import transactionsui.TransactionsViewModel;
import transactionsui.TransactionsViewModel_Factory;
import transactionsdata.TransactionsFilterState;
import transactionsdata.TransactionsFilterState_Factory;
import transactionsdata.TransactionsUseCase;
import transactionsdata.TransactionsUseCase_Factory;
import transactionsempty.TransactionsEmptyStateMapper;
import transactionsempty.TransactionsEmptyStateMapper_Factory;
import transactionserror.TransactionsErrorMapper;
import transactionserror.TransactionsErrorMapper_Factory;
import transactionsheader.TransactionsHeaderMapper;
import transactionsheader.TransactionsHeaderMapper_Factory;
import app.debitcard.usecases.CountryListUseCase;
import app.debitcard.usecases.ClientFactory;
import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.debitcard.usecases.DebitCardFeature;
import app.debitcard.usecases.DebitCardImageUseCase;
import app.debitcard.usecases.TransactionDataSourceImpl_Factory;
import app.debitcard.usecases.DebitCardTaskIntentUseCaseImpl;
import app.debitcard.usecases.EligibilityUseCaseImpl;
import app.debitcard.usecases.CardActionFactory;
import app.debitcard.usecases.EligibilityWithIdUseCase;
import app.debitcard.usecases.GetCountryListUIUseCaseImpl;
import app.debitcard.usecases.GetDebitCardDetailsNetUseCaseImpl;
import app.debitcard.usecases.RepositoryFactory;
import app.debitcard.usecases.GetDebitCardsListNetUseCase;
import app.debitcard.usecases.GetDebitCardsListNetUseCaseImpl;
import app.debitcard.usecases.SessionFactory;
import app.debitcard.usecases.GetEligibilityNetUseCase;
import app.debitcard.usecases.GetEligibilityNetUseCaseImpl;
import app.debitcard.usecases.StatementFactory;
import app.debitcard.usecases.OrderCardUseCase;
import app.debitcard.controls2.GetTransactionMethodsUIUseCaseImpl;
import app.debitcard.usecases.GetTransactionsNetUseCase;
import app.debitcard.usecases.GetTransactionsUIUseCase;
import app.debitcard.usecases.OrderCardUseCaseImpl;
import app.debitcard.usecases.CardUseCaseFactory;
import app.debitcard.usecases.LockCardUseCase;
import app.debitcard.usecases.LockCardUseCaseImpl;
import app.debitcard.usecases.DetailsUseCaseFactory;
import app.debitcard.usecases.ResourcesFactory;
import app.debitcard.usecases.GetTransactionsNetUseCaseImpl;
import app.debitcard.usecases.GetTransactionsNetUseCaseImpl_Factory;
import app.debitcard.usecases.TransactionListMapperImpl;
import provider.UserInfoProvider;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dependency graph for the debit card feature and its screen subcomponents.
 */
public final class DaggerDebitCardComponent implements DebitCardComponent {
	/**
	 * Kept after construction because every fragment injection in the inner components passes it
	 * to ServiceProviderFactory.provide again. The same instance also seeds
	 * analyticsTrackerProvider in initialize, so both paths start from one SDK instance.
	 */
	private final SdkInstanceProvider sdkInstanceProvider;

	/**
	 * App-level Retrofit taken from AppComponent and used only to build DebitCardApi. The CMS APIs
	 * do not use it; they get their own Retrofit providers further down.
	 */
	private Provider<Retrofit> retrofitProvider;

	private Provider<DebitCardApi> debitCardApiProvider;

	private Provider<SessionStore> sessionStoreProvider;

	private Provider<UserInfoProvider> userInfoProviderProvider;

	/**
	 * Raw data source factory. Only its DoubleCheck wrapper, debitCardDataSourceProvider, is
	 * handed on, so the repository and everything built on it see one data source per component.
	 */
	private Provider<DebitCardRemoteDataSourceImpl> debitCardRemoteDataSourceImplProvider;

	private Provider<DebitCardRemoteDataSource> debitCardDataSourceProvider;

	/**
	 * The repository pair follows the same shape: raw factory here, scoped interface-typed
	 * provider below. Every repository consumer in this class, including the inner components,
	 * reads the scoped one.
	 */
	private Provider<DebitCardRepositoryImpl> debitCardRepositoryImplProvider;

	private Provider<DebitCardRepository> debitCardRepositoryProvider;

	/**
	 * Each Impl and interface pair of fields works the same way: the Impl field holds the unscoped
	 * factory, and the interface field wraps it in DoubleCheck. Only the interface field is passed
	 * to consumers or returned by the accessor methods.
	 */
	private Provider<GetDebitCardsListNetUseCaseImpl> getDebitCardsListNetUseCaseImplProvider;

	private Provider<GetDebitCardsListNetUseCase> getDebitCardsListNetUseCaseProvider;

	private Provider<DebitCardTaskIntentUseCaseImpl> debitCardTaskIntentUseCaseImplProvider;

	private Provider<DebitCardFeature> debitCardFeatureProvider;

	private Provider<EligibilityUseCaseImpl> eligibilityUseCaseImplProvider;

	private Provider<EligibilityWithIdUseCase> eligibilityWithIdUseCaseProvider;

	private Provider<GetEligibilityNetUseCaseImpl> getEligibilityNetUseCaseImplProvider;

	private Provider<GetEligibilityNetUseCase> getEligibilityNetUseCaseProvider;

	/**
	 * Scoped at the top level and put into every view model map in this class, including each
	 * inner component's map. Its provider therefore returns one DebitCardViewModel instance while
	 * this component lives, no matter which screen asks.
	 */
	private Provider<ViewModel> debitCardViewModelProvider;

	private Provider<GetDebitCardDetailsNetUseCaseImpl> getDebitCardDetailsNetUseCaseImplProvider;

	private Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider;

	/**
	 * Unscoped adapter: each get() asks AppComponent.resources() again rather than holding a copy.
	 */
	private Provider<Resources> resourcesProvider;

	/**
	 * Scoped wrapper around TransactionDataSourceImpl_Factory, which takes no inputs. Card
	 * details, report-lost and the hub all read this one instance.
	 */
	private Provider<DebitCardImageUseCase> debitCardImageUseCaseProvider;

	private Provider<LockCardUseCaseImpl> lockCardUseCaseImplProvider;

	private Provider<LockCardUseCase> lockCardUseCaseProvider;

	/**
	 * Holds the raw GetTransactionsNetUseCaseImpl factory that getTransactionsNetUseCaseProvider
	 * wraps; go by its type, not its name.
	 */
	private Provider<GetTransactionsNetUseCaseImpl> transactionDetailsNetUseCaseProvider;

	private Provider<GetTransactionsNetUseCase> getTransactionsNetUseCaseProvider;

	private Provider<TransactionListMapperImpl> transactionListMapperImplProvider;

	private Provider<GetTransactionsUIUseCase> getTransactionsUIUseCaseProvider;

	/**
	 * Feeds all three CMS Retrofit factories, together with okHttpClientProvider.
	 */
	private Provider<CoreBankSettings> coreBankSettingsProvider;

	private Provider<OkHttpClient> okHttpClientProvider;

	/**
	 * Three Retrofit and API pairs follow, for flags, static assets and help topics. None is
	 * wrapped here, so each get() on an API provider goes back through its Retrofit factory.
	 */
	private Provider<Retrofit> cmsFlagsRetrofitProvider;

	private Provider<CmsFlagsApi> cmsFlagsApiProvider;

	private Provider<Retrofit> cmsStaticRetrofitProvider;

	private Provider<CmsStaticApi> cmsStaticApiProvider;

	private Provider<Retrofit> cmsHelpRetrofitProvider;

	private Provider<CmsHelpTopicsApi> cmsHelpTopicsApiProvider;

	private Provider<SchedulerTransformers> schedulerTransformersProvider;

	/**
	 * Passed to every view model factory in this class that takes arguments, and to the CMS
	 * repository. Only the DebitCardInfo and CountryList view model factories take no arguments,
	 * so they do not receive it.
	 */
	private Provider<DispatcherProvider> dispatcherProviderProvider;

	/**
	 * Read by the transaction-controls, country-list, merchant-category and transaction-method
	 * factories. Those consumers are wrapped in DoubleCheck where they are defined, while this
	 * provider itself is not.
	 */
	private Provider<CmsRepository> cmsRepositoryProvider;

	private Provider<GetDebitCardTransactionControlsNetUseCaseImpl> transactionControlsUseCaseImplProvider;

	private Provider<GetDebitCardTransactionControlsNetUseCase> transactionControlsUseCaseProvider;

	/**
	 * Created from the constructor's sdkInstance through ServiceProviderFactory.create and not
	 * scoped here. It goes to the view models that take an AnalyticsTracker.
	 */
	private Provider<AnalyticsTracker> analyticsTrackerProvider;

	private Provider<GetCountryListUIUseCaseImpl> getCountryListUIUseCaseImplProvider;

	private Provider<CountryListUseCase> countryListUseCaseProvider;

	/**
	 * The only dependency read from AccountsComponent; just the order-card screen uses it.
	 */
	private Provider<AccountsRepository> accountsRepositoryProvider;

	/**
	 * Private so that Builder.build() is the only way to create the component. It wires every
	 * provider field once; the DoubleCheck-wrapped ones build their instance only on their first
	 * get().
	 */
	private DaggerDebitCardComponent(SdkInstanceProvider sdkInstance, AppComponent appComponent,
			AccountsComponent accountsComponent) {
		this.sdkInstanceProvider = sdkInstance;
		initialize(sdkInstance, appComponent, accountsComponent);
	}

	/**
	 * Entry point for callers. Both appComponent and activityModule must be set on the returned
	 * builder before build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters. Each create() call captures the current value of the provider fields passed
	 * to it, so a field must be assigned before any line that uses it. For example, moving the
	 * debitCardRepositoryProvider assignment below SessionFactory.create would hand that factory a
	 * null.
	 */
	private void initialize(final SdkInstanceProvider sdkInstance, final AppComponent appComponent,
			final AccountsComponent accountsComponent) {
		// Parent-backed adapters like this one call AppComponent on every get(); nothing is cached
		// at this layer.
		this.retrofitProvider = new RetrofitProvider(appComponent);
		this.debitCardApiProvider = DebitCardApiFactory.create(retrofitProvider);
		this.sessionStoreProvider = new SessionStoreProvider(appComponent);
		this.userInfoProviderProvider = new UserInfoProviderProvider(appComponent);
		// The data source takes the API, the session store and the user info; the next line wraps
		// it so one instance serves the whole component.
		this.debitCardRemoteDataSourceImplProvider = DebitCardRemoteDataSourceImpl_Factory.create(
				debitCardApiProvider, sessionStoreProvider, userInfoProviderProvider);
		// The raw (Provider) cast lets a provider of the Impl type be wrapped and stored as a
		// provider of its interface. The stored field type is what every consumer sees.
		this.debitCardDataSourceProvider = DoubleCheck.provider((Provider) debitCardRemoteDataSourceImplProvider);
		this.debitCardRepositoryImplProvider = DebitCardRepositoryImpl_Factory.create(debitCardDataSourceProvider);
		// Scoped, so the use cases on the following lines, and the savers in the inner components,
		// all share one repository built from the one data source.
		this.debitCardRepositoryProvider = DoubleCheck.provider((Provider) debitCardRepositoryImplProvider);
		// Card-list use case built from the scoped repository; the hub screen and debitCardFeature
		// both depend on its scoped form.
		this.getDebitCardsListNetUseCaseImplProvider = SessionFactory
				.create(debitCardRepositoryProvider);
		this.getDebitCardsListNetUseCaseProvider = DoubleCheck
				.provider((Provider) getDebitCardsListNetUseCaseImplProvider);
		// Fully qualified because the imported app.di2.ViewModelFactory already holds that simple
		// name. It combines the scoped card-list use case with DebitCardCardKeys.create() and
		// EventSinkFactory.create(); the result is scoped next and returned by debitCardFeature().
		this.debitCardTaskIntentUseCaseImplProvider = app.debitcard.usecases.ViewModelFactory.create(
				getDebitCardsListNetUseCaseProvider, DebitCardCardKeys.create(), EventSinkFactory.create());
		this.debitCardFeatureProvider = DoubleCheck.provider((Provider) debitCardTaskIntentUseCaseImplProvider);
		// Both eligibility use cases read only the repository and are scoped, so the accessor
		// methods return the same instance on repeated calls.
		this.eligibilityUseCaseImplProvider = CardActionFactory.create(debitCardRepositoryProvider);
		this.eligibilityWithIdUseCaseProvider = DoubleCheck.provider((Provider) eligibilityUseCaseImplProvider);
		this.getEligibilityNetUseCaseImplProvider = StatementFactory
				.create(debitCardRepositoryProvider);
		this.getEligibilityNetUseCaseProvider = DoubleCheck.provider((Provider) getEligibilityNetUseCaseImplProvider);
		// ViewModelBindings.create() takes no inputs, so wrapping it here fixes the shared
		// DebitCardViewModel at the first get().
		this.debitCardViewModelProvider = DoubleCheck.provider((Provider) ViewModelBindings.create());
		// The details use case reads both the repository and the session store. Its scoped form is
		// shared by many screen view models in the inner components.
		this.getDebitCardDetailsNetUseCaseImplProvider = RepositoryFactory
				.create(debitCardRepositoryProvider, sessionStoreProvider);
		this.debitCardDetailsUseCaseProvider = DoubleCheck
				.provider((Provider) getDebitCardDetailsNetUseCaseImplProvider);
		this.resourcesProvider = new ResourcesProvider(appComponent);
		this.debitCardImageUseCaseProvider = DoubleCheck.provider((Provider) TransactionDataSourceImpl_Factory.create());
		// The lock-card use case is shared by the card details, hub and report-lost screens, all
		// through the scoped provider on the next line.
		this.lockCardUseCaseImplProvider = DetailsUseCaseFactory.create(debitCardRepositoryProvider);
		this.lockCardUseCaseProvider = DoubleCheck.provider((Provider) lockCardUseCaseImplProvider);
		this.transactionDetailsNetUseCaseProvider = GetTransactionsNetUseCaseImpl_Factory
				.create(debitCardRepositoryProvider);
		// The wrapped provider comes from GetTransactionsNetUseCaseImpl_Factory, and the scoped
		// result is what every GetTransactionsNetUseCase consumer receives.
		this.getTransactionsNetUseCaseProvider = DoubleCheck.provider((Provider) transactionDetailsNetUseCaseProvider);
		// The mapper is built by ResourcesFactory from resources alone. The scoped wrapper
		// on the next line makes it a single shared instance.
		this.transactionListMapperImplProvider = ResourcesFactory.create(resourcesProvider);
		// Stored as GetTransactionsUIUseCase. The card details presenters and the transactions
		// screen receive this scoped mapper for that type.
		this.getTransactionsUIUseCaseProvider = DoubleCheck.provider((Provider) transactionListMapperImplProvider);
		this.coreBankSettingsProvider = new CoreBankSettingsProvider(appComponent);
		this.okHttpClientProvider = new OkHttpClientProvider(appComponent);
		// Each CMS Retrofit is built from core bank settings and the app OkHttpClient. The flags
		// API uses the first, static assets the second and help topics the third.
		this.cmsFlagsRetrofitProvider = CmsServiceModule_ProvideCmsRetrofitFactory.create(coreBankSettingsProvider, okHttpClientProvider);
		this.cmsFlagsApiProvider = CmsServiceModule_ProvideCmsApiFactory.create(cmsFlagsRetrofitProvider);
		this.cmsStaticRetrofitProvider = CmsServiceModule_ProvideAssetsRetrofitFactory.create(coreBankSettingsProvider,
				okHttpClientProvider);
		this.cmsStaticApiProvider = CmsServiceModule_ProvideAssetsApiFactory.create(cmsStaticRetrofitProvider);
		this.cmsHelpRetrofitProvider = CmsServiceModule_ProvideHelpRetrofitFactory.create(coreBankSettingsProvider,
				okHttpClientProvider);
		this.cmsHelpTopicsApiProvider = CmsServiceModule_ProvideHelpApiFactory.create(cmsHelpRetrofitProvider);
		// Both adapters below are read again on each get(); schedulers go only to the CMS
		// repository, while dispatchers go there and to the view models.
		this.schedulerTransformersProvider = new SchedulerTransformersProvider(appComponent);
		this.dispatcherProviderProvider = new DispatcherProviderProvider(appComponent);
		// The Gson and executor providers are created inline and only feed this repository. The
		// repository provider itself is not scoped here, so each consumer's get() goes back
		// through CmsServiceModule_ProvideContentRepositoryFactory.
		this.cmsRepositoryProvider = CmsServiceModule_ProvideContentRepositoryFactory.create(cmsFlagsApiProvider, CmsServiceModule_ProvideCmsCacheFactory.create(),
				cmsStaticApiProvider, cmsHelpTopicsApiProvider, CmsServiceModule_ProvideHelpCacheFactory.create(),
				schedulerTransformersProvider, dispatcherProviderProvider);
		// Transaction controls come from CMS content, not from the debit card repository. The
		// scoped use case feeds the card details presenters and notification settings.
		this.transactionControlsUseCaseImplProvider = GetDebitCardTransactionControlsNetUseCaseImpl_Factory
				.create(cmsRepositoryProvider);
		this.transactionControlsUseCaseProvider = DoubleCheck
				.provider((Provider) transactionControlsUseCaseImplProvider);
		// Separate from the ServiceProviderFactory.provide calls made at each fragment injection,
		// though both read the same SDK instance.
		this.analyticsTrackerProvider = ServiceProviderFactory.create(sdkInstance);
		// The country list also reads CMS content. It is scoped on the next line and used by the
		// international transactions and select-countries screens.
		this.getCountryListUIUseCaseImplProvider = ClientFactory.create(cmsRepositoryProvider);
		this.countryListUseCaseProvider = DoubleCheck.provider((Provider) getCountryListUIUseCaseImplProvider);
		// The adapter keeps a reference to the AccountsComponent and calls it only when get()
		// runs, not here.
		this.accountsRepositoryProvider = new AccountsRepositoryProvider(accountsComponent);
	}

	/**
	 * The activity receives only a ViewModelFactory. Unlike the fragments below, it gets no
	 * base-class field.
	 */
	@Override
	public void inject(DebitCardActivity activity) {
		injectDebitCardActivity(activity);
	}

	private DebitCardActivity injectDebitCardActivity(DebitCardActivity instance) {
		// A new factory is made for each injection, but the provider inside it is the shared
		// field, so the scoped DebitCardViewModel is still the same instance.
		DebitCardActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());

		return instance;
	}

	/**
	 * The top-level map has one entry, so the activity's factory can offer only
	 * DebitCardViewModel. Collections.singletonMap returns an immutable map.
	 */
	private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
		return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
				DebitCardViewModel.class, this.debitCardViewModelProvider);
	}

	/**
	 * Builds a fresh map and factory on every call; the scoped instances live in the providers,
	 * not in the factory.
	 */
	private ViewModelFactory viewModelFactory() {
		return new ViewModelFactory(viewModelMap());
	}

	/**
	 * Calls DebitCardCardKeys.newInstance() each time; nothing is cached at this level.
	 */
	@Override
	public ScreenLauncher<CardKey> cardKey() {
		return DebitCardCardKeys.newInstance();
	}

	/**
	 * Delegates to EventFieldKeys.instance() on each call.
	 */
	@Override
	public EventField<String> eventKey() {
		return EventFieldKeys.instance();
	}

	/**
	 * Returns the scoped instance, so repeated calls give the same DebitCardFeature for this
	 * component.
	 */
	@Override
	public DebitCardFeature debitCardFeature() {
		return debitCardFeatureProvider.get();
	}

	@Override
	public EligibilityWithIdUseCase eligibilityWithIdUseCase() {
		return eligibilityWithIdUseCaseProvider.get();
	}

	@Override
	public GetDebitCardsListNetUseCase getDebitCardsListNetUseCase() {
		// The same scoped card-list use case also feeds debitCardFeature and the hub screen.
		return getDebitCardsListNetUseCaseProvider.get();
	}

	@Override
	public GetEligibilityNetUseCase getEligibilityNetUseCase() {
		return getEligibilityNetUseCaseProvider.get();
	}

	/**
	 * Each call makes a new factory, and each create() on it makes a new inner component with its
	 * own scoped fetcher and saver. A caller that needs those shared must keep one ResultCallback.
	 */
	@Override
	public ResultCallback.Factory resultCallbackFactory() {
		return new ResultCallbackFactory();
	}

	/**
	 * The factory methods below follow the same shape. Each returns a new factory, whose create()
	 * builds an inner component with fresh screen-scoped providers on top of this component's
	 * shared ones.
	 */
	@Override
	public NotificationSettingsComponent.Factory notificationSettingsComponentFactory() {
		return new NotificationSettingsComponentFactory();
	}

	@Override
	public DebitCardHubComponent.Factory debitCardHubComponentFactory() {
		return new DebitCardHubComponentFactory();
	}

	@Override
	public DebitCardInfoComponent.Factory debitCardInfoComponentFactory() {
		return new DebitCardInfoComponentFactory();
	}

	@Override
	public Navigator.Factory navigatorFactory() {
		// Each Navigator made from this factory builds its own set of item providers, so two
		// navigators do not share them.
		return new NavigatorFactory();
	}

	@Override
	public TransactionMethodsComponent.Factory transactionMethodsComponentFactory() {
		return new TransactionMethodsComponentFactory();
	}

	@Override
	public DebitCardMethodsComponent.Factory debitCardMethodsComponentFactory() {
		return new DebitCardMethodsComponentFactory();
	}

	@Override
	public InternationalTransactionsComponent.Factory internationalTransactionsComponentFactory() {
		return new InternationalTransactionsComponentFactory();
	}

	@Override
	public SelectCountriesComponent.Factory selectCountriesComponentFactory() {
		return new SelectCountriesComponentFactory();
	}

	@Override
	public CountryListComponent.Factory countryListComponentFactory() {
		return new CountryListComponentFactory();
	}

	@Override
	public TransactionDetailsComponent.Factory transactionDetailsComponent() {
		// Named without a Factory suffix but returns a factory like the others.
		return new TransactionDetailsComponentFactory();
	}

	@Override
	public TransactionsComponent.Factory transactionsComponentFactory() {
		return new TransactionsComponentFactory();
	}

	@Override
	public ReportLostComponent.Factory reportLostComponentFactory() {
		return new ReportLostComponentFactory();
	}

	@Override
	public OrderDebitCardComponent.Factory orderDebitCardComponentFactory() {
		return new OrderDebitCardComponentFactory();
	}

	@Override
	public Listener.Factory listenerFactory() {
		return new ListenerFactory();
	}

	/**
	 * Collects the two parent components. There is no setter for the SDK instance, so build()
	 * always supplies it when the field is still null.
	 */
	public static final class Builder {
		private SdkInstanceProvider sdkInstanceProvider;

		private AppComponent appComponent;

		private AccountsComponent accountsComponent;

		private Builder() {}

		/**
		 * Sets the AccountsComponent. A null argument fails here through checkNotNull with a
		 * NullPointerException instead of later in build().
		 */
		public Builder activityModule(AccountsComponent accountsComponent) {
			this.accountsComponent = Preconditions.checkNotNull(accountsComponent);
			return this;
		}

		/**
		 * Throws IllegalStateException naming the missing type if appComponent or
		 * accountsComponent was never set. A second build() on the same builder reuses the
		 * SdkInstanceProvider created by the first call but builds an otherwise independent graph.
		 */
		public DebitCardComponent build() {
			if (sdkInstanceProvider == null) {
				// Assigned to the builder field, not a local, so later builds from this builder
				// keep the same instance.
				this.sdkInstanceProvider = new SdkInstanceProvider();
			}
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			Preconditions.checkBuilderRequirement(accountsComponent, AccountsComponent.class);
			return new DaggerDebitCardComponent(sdkInstanceProvider, appComponent, accountsComponent);
		}

		/**
		 * Like activityModule, rejects null at once; calling it again replaces the earlier value.
		 */
		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	/**
	 * A new ResultCallbackImpl per create(), so the scoped fetcher and saver below belong to that
	 * instance.
	 */
	private final class ResultCallbackFactory implements ResultCallback.Factory {
		@Override
		public ResultCallback create() {
			return new ResultCallbackImpl();
		}
	}

	/**
	 * Inner component for the merchant categories fragment. It adds a CMS-backed fetcher and a
	 * repository-backed saver, both scoped to this instance, on top of the shared details use
	 * case, dispatchers, resources and analytics.
	 */
	private final class ResultCallbackImpl implements ResultCallback {
		private Provider<GetMerchantCategoriesUIUseCaseImpl> controlsFetcherUseCaseProvider;

		private Provider<ControlsFetcher> controlsFetcherProvider;

		private Provider<SaveTransactionControlsUseCaseImpl> controlsSaverUseCaseProvider;

		private Provider<ControlsSaver> controlsSaverFactoryProvider;

		private Provider<MerchantCategoriesViewModel> merchantCategoriesViewModelProvider;

		private ResultCallbackImpl() {
			initialize();
		}

		/**
		 * The parenthesised assignment stores the raw factory in its field and passes the same
		 * provider to DoubleCheck in one expression. Only the wrapped field is used afterwards;
		 * the inner components below repeat this pattern.
		 */
		private void initialize() {
			this.controlsFetcherProvider = DoubleCheck.provider(
					(Provider) (controlsFetcherUseCaseProvider = FetchControlsUseCase_Factory.create(cmsRepositoryProvider)));
			this.controlsSaverFactoryProvider = DoubleCheck.provider(
					(Provider) (controlsSaverUseCaseProvider = SaveControlsUseCase_Factory.create(debitCardRepositoryProvider)));
			// The view model provider itself is not wrapped, so each get() goes through
			// MerchantCategoriesViewModel_Factory using the scoped helpers of this instance.
			this.merchantCategoriesViewModelProvider = MerchantCategoriesViewModel_Factory.create(controlsFetcherProvider,
					debitCardDetailsUseCaseProvider, controlsSaverFactoryProvider, dispatcherProviderProvider,
					resourcesProvider, analyticsTrackerProvider);
		}

		/**
		 * Sets the base-fragment field first, then the view model factory built from this inner
		 * component's map.
		 */
		private MerchantCategoriesFragment injectMerchantCategoriesFragment(MerchantCategoriesFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			MerchantCategoriesFragment_MembersInjector.injectViewModelFactory(instance,
					viewModelFactory());

			return instance;
		}

		/**
		 * Two entries: the shared DebitCardViewModel and this screen's view model.
		 * newMapBuilder(2) is sized for exactly these two puts.
		 */
		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(MerchantCategoriesViewModel.class, (Provider) merchantCategoriesViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		/**
		 * The result path only injects the fragment and returns nothing.
		 */
		@Override
		public void onResult(MerchantCategoriesFragment instance) {
			injectMerchantCategoriesFragment(instance);
		}
	}

	private final class DebitCardInfoComponentFactory implements DebitCardInfoComponent.Factory {
		@Override
		public DebitCardInfoComponent create() {
			return new DebitCardInfoComponentImpl();
		}
	}

	/**
	 * Has no initialize step. Its only screen-specific provider is
	 * DebitCardInfoViewModel_Factory.create(), made inside viewModelMap on each injection.
	 */
	private final class DebitCardInfoComponentImpl implements DebitCardInfoComponent {
		private DebitCardInfoComponentImpl() {}

		private DebitCardInfoFragment injectDebitCardInfoFragment(DebitCardInfoFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			DebitCardInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			// The info view model factory takes no inputs, so this screen needs no fields of its
			// own.
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(DebitCardInfoViewModel.class, (Provider) DebitCardInfoViewModel_Factory.create()).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(DebitCardInfoFragment instance) {
			injectDebitCardInfoFragment(instance);
		}
	}

	private final class NavigatorFactory implements Navigator.Factory {
		@Override
		public Navigator create() {
			return new NavigatorImpl();
		}
	}

	/**
	 * Inner component for the card details fragment. It builds six item providers from resources
	 * alone, scoped to this instance, and passes them with component-wide use cases into
	 * PresenterFactory to make CardDetailsUseCases for the details view model.
	 */
	private final class NavigatorImpl implements Navigator {
		private Provider<NotificationItemsProvider> debitCardItemsMapperProvider;

		private Provider<FlagItemsProvider> cardItemsMapperProvider;

		private Provider<TransactionControlsItemsProvider> transactionsMapperImplProvider;

		private Provider<CardControlsItemsProvider> transactionsMapperProvider;

		private Provider<AccountNumberItemsProvider> flagItemsProviderProvider;

		private Provider<StringItemsProvider> flagItemsSourceProvider;

		private Provider<LockCardItemsProvider> stringItemsProviderProvider;

		private Provider<FlagPairItemsProvider> notificationItemsProviderProvider;

		private Provider<ReportLostOrStolenItemsProvider> flagPairItemsProviderProvider;

		private Provider<FlagItemsSource> lockCardItemsProviderProvider;

		private Provider<CallUsBannerUIUseCaseImpl> reportLostOrStolenItemsProviderProvider;

		private Provider<CardItemMapper> cardControlsItemsProviderProvider;

		private Provider<TransactionsMapper> summaryFactoryProvider;

		/**
		 * Assigned inside the view model factory call in initialize and never scoped.
		 */
		private Provider<CardDetailsUseCases> cardDetailsUseCasesProvider;

		private Provider<DebitCardDetailsViewModel> debitCardDetailsViewModelProvider;

		private NavigatorImpl() {
			initialize();
		}

		/**
		 * Each scoped item provider wraps a factory that takes only resourcesProvider, so each
		 * holds one instance per NavigatorImpl. A new Navigator from navigatorFactory() gets new
		 * ones.
		 */
		private void initialize() {
			this.cardItemsMapperProvider = DoubleCheck
					.provider((Provider) (debitCardItemsMapperProvider = SummaryFactory.create(resourcesProvider)));
			this.transactionsMapperProvider = DoubleCheck.provider(
					(Provider) (transactionsMapperImplProvider = TransactionControlsItemsProvider_Factory.create(resourcesProvider)));
			// Fully qualified because the imported app.ui.screens.ScreenFactory already takes the
			// simple name.
			this.flagItemsSourceProvider = DoubleCheck
					.provider((Provider) (flagItemsProviderProvider = app.card.data.ScreenFactory.create(resourcesProvider)));
			this.notificationItemsProviderProvider = DoubleCheck
					.provider((Provider) (stringItemsProviderProvider = ControlsFactory.create(resourcesProvider)));
			this.lockCardItemsProviderProvider = DoubleCheck
					.provider((Provider) (flagPairItemsProviderProvider = DetailsFactory.create(resourcesProvider)));
			this.cardControlsItemsProviderProvider = DoubleCheck.provider(
					(Provider) (reportLostOrStolenItemsProviderProvider = TransactionMapperFactory.create(resourcesProvider)));
			// PresenterHolderFactory.getInstance() takes no inputs. The scoped result goes to
			// PresenterFactory as its twelfth argument.
			this.summaryFactoryProvider = DoubleCheck.provider((Provider) PresenterHolderFactory.getInstance());
			// PresenterFactory takes thirteen providers, mixing this instance's scoped item
			// providers with the component-wide details, image, lock, transactions and
			// transaction-controls use cases. The CardDetailsUseCases provider is not wrapped, so
			// any get() on it goes through PresenterFactory again.
			this.debitCardDetailsViewModelProvider = DebitCardDetailsViewModel_Factory.create(
					cardDetailsUseCasesProvider = PresenterFactory.create(debitCardDetailsUseCaseProvider,
							cardItemsMapperProvider, transactionsMapperProvider, debitCardImageUseCaseProvider,
							flagItemsSourceProvider, notificationItemsProviderProvider, lockCardItemsProviderProvider,
							cardControlsItemsProviderProvider, lockCardUseCaseProvider,
							getTransactionsNetUseCaseProvider, getTransactionsUIUseCaseProvider, summaryFactoryProvider,
							transactionControlsUseCaseProvider),
					dispatcherProviderProvider);
		}

		/**
		 * Same order as the other screens: base-fragment field, then the factory that can offer
		 * DebitCardViewModel and DebitCardDetailsViewModel.
		 */
		private DebitCardDetailsFragment injectDebitCardDetailsFragment(DebitCardDetailsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			DebitCardDetailsFragment_MembersInjector.injectViewModelFactory(instance,
					viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(DebitCardDetailsViewModel.class, (Provider) debitCardDetailsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(DebitCardDetailsFragment instance) {
			injectDebitCardDetailsFragment(instance);
		}
	}

	private final class TransactionMethodsComponentFactory implements TransactionMethodsComponent.Factory {
		@Override
		public TransactionMethodsComponent create() {
			return new TransactionMethodsComponentImpl();
		}
	}

	/**
	 * Inner component for the transaction methods fragment. It pairs a CMS-based fetcher with a
	 * repository-based saver, both scoped here, and binds the view model through ViewModelBinder.
	 */
	private final class TransactionMethodsComponentImpl implements TransactionMethodsComponent {
		private Provider<GetTransactionMethodsUIUseCaseImpl> transactionMethodsUseCaseProvider;

		private Provider<TransactionControlsApi> transactionMethodsFetcherProvider;

		private Provider<app.debitcard.controls2.SaveTransactionControlsUseCaseImpl> saveTransactionMethodsUseCaseProvider;

		private Provider<SaveTransactionControlsApi> debitCardControlsUseCaseProvider;

		private Provider<TransactionMethodsViewModel> transactionMethodsViewModelProvider;

		private TransactionMethodsComponentImpl() {
			initialize();
		}

		/**
		 * The fetcher reads CMS content and the saver writes through the shared repository; only
		 * their scoped wrappers reach the view model.
		 */
		private void initialize() {
			this.transactionMethodsFetcherProvider = DoubleCheck.provider(
					(Provider) (transactionMethodsUseCaseProvider = TransactionControlsServiceFactory.create(cmsRepositoryProvider)));
			this.debitCardControlsUseCaseProvider = DoubleCheck.provider(
					(Provider) (saveTransactionMethodsUseCaseProvider = TransactionControlsStoreFactory
							.create(debitCardRepositoryProvider)));
			// This ScreenFactory is the imported app.ui.screens one, distinct from the fully
			// qualified app.card.data.ScreenFactory used for item providers.
			this.transactionMethodsViewModelProvider = ScreenFactory.create(
					transactionMethodsFetcherProvider, debitCardDetailsUseCaseProvider, debitCardControlsUseCaseProvider,
					dispatcherProviderProvider, resourcesProvider, analyticsTrackerProvider);
		}

		private TransactionMethodsFragment injectTransactionMethodsFragment(TransactionMethodsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			// ViewModelBinder.bindViewModel hands over the factory here, in place of the
			// fragment-specific members injector call the other screens use.
			ViewModelBinder.bindViewModel(instance,
					viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(TransactionMethodsViewModel.class, (Provider) transactionMethodsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(TransactionMethodsFragment instance) {
			injectTransactionMethodsFragment(instance);
		}
	}

	private final class DebitCardMethodsComponentFactory implements DebitCardMethodsComponent.Factory {
		@Override
		public DebitCardMethodsComponent create() {
			return new DebitCardMethodsComponentImpl();
		}
	}

	/**
	 * Uses the same TransactionControlsServiceFactory as TransactionMethodsComponentImpl, but its
	 * scoped instance is separate from any made there.
	 */
	private final class DebitCardMethodsComponentImpl implements DebitCardMethodsComponent {
		private Provider<GetTransactionMethodsUIUseCaseImpl> getTransactionMethodsUseCaseProvider;

		private Provider<TransactionControlsApi> getTransactionMethodsUIUseCaseProvider;

		private Provider<DebitCardMethodsViewModel> debitCardMethodsViewModelProvider;

		private DebitCardMethodsComponentImpl() {
			initialize();
		}

		private void initialize() {
			// TransactionControlsServiceFactory is wrapped in DoubleCheck, so one instance is
			// shared by every view model this subcomponent creates.
			this.getTransactionMethodsUIUseCaseProvider = DoubleCheck.provider(
					(Provider) (getTransactionMethodsUseCaseProvider = TransactionControlsServiceFactory
							.create(cmsRepositoryProvider)));
			// Only dispatchers, resources and the scoped fetcher go to this view model. It takes
			// no analytics, details use case or saver, unlike the transaction methods screen.
			this.debitCardMethodsViewModelProvider = DebitCardMethodsFactory.create(dispatcherProviderProvider,
					resourcesProvider, getTransactionMethodsUIUseCaseProvider);
		}

		private DebitCardMethodsFragment injectDebitCardMethodsFragment(DebitCardMethodsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			DebitCardMethodsFragment_MembersInjector.injectViewModelFactory(instance,
					viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(DebitCardMethodsViewModel.class, (Provider) debitCardMethodsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(DebitCardMethodsFragment instance) {
			injectDebitCardMethodsFragment(instance);
		}
	}

	private final class DebitCardHubComponentFactory implements DebitCardHubComponent.Factory {
		@Override
		public DebitCardHubComponent create() {
			return new DebitCardHubComponentImpl();
		}
	}

	/**
	 * Card list, image, row and lock use cases feed DebitCardUseCases. Only the row use case is
	 * scoped per hub instance; the other three are component-wide.
	 */
	private final class DebitCardHubComponentImpl implements DebitCardHubComponent {
		private Provider<ManageCardRowUseCase> debitCardLockUseCaseProvider;

		private Provider<DebitCardUseCases> debitCardsListUseCaseProvider;

		private Provider<DebitCardHubViewModel> debitCardHubViewModelProvider;

		private DebitCardHubComponentImpl() {
			initialize();
		}

		private void initialize() {
			// ManageCardRowUseCaseImpl_Factory takes no dependencies and is scoped to this hub
			// subcomponent.
			this.debitCardLockUseCaseProvider = DoubleCheck.provider((Provider) ManageCardRowUseCaseImpl_Factory.create());
			// The DebitCardUseCases provider is assigned inline and not scoped, so each get() on
			// it goes through DebitCardUseCases_Factory.
			this.debitCardHubViewModelProvider = DebitCardHubViewModel_Factory.create(
					debitCardsListUseCaseProvider = DebitCardUseCases_Factory.create(getDebitCardsListNetUseCaseProvider,
							debitCardImageUseCaseProvider, debitCardLockUseCaseProvider, lockCardUseCaseProvider),
					dispatcherProviderProvider);
		}

		private DebitCardHubFragment injectDebitCardHubFragment(DebitCardHubFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			DebitCardHubFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(DebitCardHubViewModel.class, (Provider) debitCardHubViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(DebitCardHubFragment instance) {
			injectDebitCardHubFragment(instance);
		}
	}

	private final class NotificationSettingsComponentFactory implements NotificationSettingsComponent.Factory {
		@Override
		public NotificationSettingsComponent create() {
			return new NotificationSettingsComponentImpl();
		}
	}

	/**
	 * Inner component for notification settings. It has three helpers scoped per instance, plus
	 * the component-wide details and transaction-controls use cases.
	 */
	private final class NotificationSettingsComponentImpl implements NotificationSettingsComponent {
		private Provider<SaveNotificationSettingsCustomizationUseCaseImpl> controlsRemoveUseCaseProvider;

		private Provider<SaveNotificationSettingsCustomizationUseCase> controlsFetchUseCaseProvider;

		private Provider<NotificationSettingsDisplayList> controlsListItemsProvider;

		private Provider<NotificationSettingsDisplay> controlsListItemsFactoryProvider;

		private Provider<SaveAlertAllNetUseCaseImpl> controlsSaveUseCaseProvider;

		private Provider<SaveAlertAllNetUseCase> controlsFlowUseCaseProvider;

		private Provider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

		private NotificationSettingsComponentImpl() {
			initialize();
		}

		private void initialize() {
			// Both save use cases write through the shared repository; the display list between
			// them reads only resources.
			this.controlsFetchUseCaseProvider = DoubleCheck.provider(
					(Provider) (controlsRemoveUseCaseProvider = SaveNotificationSettingsCustomizationUseCaseImpl_Factory
							.create(debitCardRepositoryProvider)));
			this.controlsListItemsFactoryProvider = DoubleCheck.provider(
					(Provider) (controlsListItemsProvider = NotificationSettingsDisplayList_Factory.create(resourcesProvider)));
			this.controlsFlowUseCaseProvider = DoubleCheck.provider(
					(Provider) (controlsSaveUseCaseProvider = SaveAlertAllNetUseCaseImpl_Factory.create(debitCardRepositoryProvider)));
			// Takes seven providers: four from this component (details, transaction controls,
			// dispatchers, analytics) and three scoped to this inner component.
			this.notificationSettingsViewModelProvider = NotificationSettingsViewModel_Factory.create(
					debitCardDetailsUseCaseProvider, transactionControlsUseCaseProvider, controlsFetchUseCaseProvider,
					controlsListItemsFactoryProvider, controlsFlowUseCaseProvider, dispatcherProviderProvider,
					analyticsTrackerProvider);
		}

		private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			NotificationSettingsFragment_MembersInjector.injectViewModelFactory(instance,
					viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(NotificationSettingsViewModel.class, (Provider) notificationSettingsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(NotificationSettingsFragment instance) {
			injectNotificationSettingsFragment(instance);
		}
	}

	private final class InternationalTransactionsComponentFactory
			implements InternationalTransactionsComponent.Factory {
		@Override
		public InternationalTransactionsComponent create() {
			return new InternationalTransactionsComponentImpl();
		}
	}

	/**
	 * The international transactions screen combines the details use case, the CMS country list
	 * and a saver scoped to this instance.
	 */
	private final class InternationalTransactionsComponentImpl implements InternationalTransactionsComponent {
		private Provider<TransactionControlsSaverImpl> transactionControlsSaverProvider;

		private Provider<TransactionControlsSaver> transactionControlsSaverImplProvider;

		private Provider<InternationalTransactionsViewModel> internationalTransactionsViewModelProvider;

		private InternationalTransactionsComponentImpl() {
			initialize();
		}

		private void initialize() {
			// The saver from TransactionControlsSaverFactory writes through the shared repository;
			// the next line passes only its wrapped form on.
			this.transactionControlsSaverImplProvider = DoubleCheck
					.provider((Provider) (transactionControlsSaverProvider = TransactionControlsSaverFactory
							.create(debitCardRepositoryProvider)));
			this.internationalTransactionsViewModelProvider = InternationalTransactionsViewModel_Factory.create(
					debitCardDetailsUseCaseProvider, countryListUseCaseProvider, transactionControlsSaverImplProvider,
					resourcesProvider, dispatcherProviderProvider, analyticsTrackerProvider);
		}

		private InternationalTransactionsFragment injectInternationalTransactionsFragment(
				InternationalTransactionsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			InternationalTransactionsFragment_MembersInjector.injectViewModelFactory(
					instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(InternationalTransactionsViewModel.class, (Provider) internationalTransactionsViewModelProvider)
					.build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(InternationalTransactionsFragment instance) {
			injectInternationalTransactionsFragment(instance);
		}
	}

	private final class SelectCountriesComponentFactory implements SelectCountriesComponent.Factory {
		@Override
		public SelectCountriesComponent create() {
			return new SelectCountriesComponentImpl();
		}
	}

	/**
	 * The only screen-specific provider is the view model. Everything it reads is component-wide,
	 * so two instances of this inner component still share the country list and details use case.
	 */
	private final class SelectCountriesComponentImpl implements SelectCountriesComponent {
		private Provider<SelectCountriesViewModel> selectCountriesViewModelProvider;

		private SelectCountriesComponentImpl() {
			initialize();
		}

		private void initialize() {
			// Not wrapped, so each get() builds through SelectCountriesViewModel_Factory.
			this.selectCountriesViewModelProvider = SelectCountriesViewModel_Factory.create(
					debitCardDetailsUseCaseProvider, countryListUseCaseProvider, resourcesProvider,
					dispatcherProviderProvider, analyticsTrackerProvider);
		}

		private SelectCountriesFragment injectSelectCountriesFragment(SelectCountriesFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			SelectCountriesFragment_MembersInjector.injectViewModelFactory(instance,
					viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(SelectCountriesViewModel.class, (Provider) selectCountriesViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(SelectCountriesFragment instance) {
			injectSelectCountriesFragment(instance);
		}
	}

	private final class CountryListComponentFactory implements CountryListComponent.Factory {
		@Override
		public CountryListComponent create() {
			return new CountryListComponentImpl();
		}
	}

	/**
	 * Like DebitCardInfoComponentImpl, it has no fields. The view model factory takes no inputs
	 * and is made inside viewModelMap on each injection.
	 */
	private final class CountryListComponentImpl implements CountryListComponent {
		private CountryListComponentImpl() {}

		private CountryListFragment injectCountryListFragment(CountryListFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			CountryListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(CountryListViewModel.class, (Provider) CountryListViewModel_Factory.create()).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(CountryListFragment instance) {
			injectCountryListFragment(instance);
		}
	}

	private final class TransactionDetailsComponentFactory implements TransactionDetailsComponent.Factory {
		@Override
		public TransactionDetailsComponent create() {
			return new TransactionDetailsComponentImpl();
		}
	}

	/**
	 * The details use case comes from ListUseCaseFactory over the repository and is scoped to this
	 * inner component.
	 */
	private final class TransactionDetailsComponentImpl implements TransactionDetailsComponent {
		private Provider<GetTransactionDetailsNetUseCaseImpl> getTransactionDetailsNetUseCaseImplProvider;

		private Provider<GetTransactionDetailsNetUseCase> getTransactionDetailsNetUseCaseProvider;

		private Provider<TransactionDetailsViewModel> transactionDetailsViewModelProvider;

		private TransactionDetailsComponentImpl() {
			initialize();
		}

		private void initialize() {
			this.getTransactionDetailsNetUseCaseProvider = DoubleCheck.provider(
					(Provider) (getTransactionDetailsNetUseCaseImplProvider = ListUseCaseFactory
							.create(debitCardRepositoryProvider)));
			// Dispatchers come first, then resources, then the scoped details use case.
			this.transactionDetailsViewModelProvider = TransactionDetailsViewModel_Factory.create(
					dispatcherProviderProvider, resourcesProvider, getTransactionDetailsNetUseCaseProvider);
		}

		private TransactionDetailsFragment injectTransactionDetailsFragment(TransactionDetailsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			TransactionDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(TransactionDetailsViewModel.class, (Provider) transactionDetailsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(TransactionDetailsFragment instance) {
			injectTransactionDetailsFragment(instance);
		}
	}

	private final class TransactionsComponentFactory implements TransactionsComponent.Factory {
		@Override
		public TransactionsComponent create() {
			return new TransactionsComponentImpl();
		}
	}

	/**
	 * Inner component for the transactions list. It combines the component-wide network and UI
	 * transaction use cases with filter state and three mappers scoped per instance.
	 */
	private final class TransactionsComponentImpl implements TransactionsComponent {
		private Provider<TransactionsFilterState> transactionsFilterStateProvider;

		private Provider<TransactionsUseCase> transactionsUseCaseProvider;

		private Provider<TransactionsHeaderMapper> transactionsHeaderMapperProvider;

		private Provider<TransactionsEmptyStateMapper> transactionsEmptyStateMapperProvider;

		private Provider<TransactionsErrorMapper> transactionsErrorMapperProvider;

		private Provider<TransactionsViewModel> transactionsViewModelProvider;

		private TransactionsComponentImpl() {
			initialize();
		}

		private void initialize() {
			// Scoped so that every TransactionsUseCase built from this inner component receives
			// its filter state from one DoubleCheck, and so sees the same TransactionsFilterState
			// while this instance lives.
			this.transactionsFilterStateProvider = DoubleCheck.provider((Provider) TransactionsFilterState_Factory.create());
			// Not scoped: a new use case can be built per view model, each still reading the
			// shared filter state above.
			this.transactionsUseCaseProvider = TransactionsUseCase_Factory.create(getTransactionsNetUseCaseProvider,
					getTransactionsUIUseCaseProvider, transactionsFilterStateProvider);
			// The header, empty-state and error mappers take no inputs and are scoped here.
			this.transactionsHeaderMapperProvider = DoubleCheck
					.provider((Provider) TransactionsHeaderMapper_Factory.create());
			this.transactionsEmptyStateMapperProvider = DoubleCheck
					.provider((Provider) TransactionsEmptyStateMapper_Factory.create());
			this.transactionsErrorMapperProvider = DoubleCheck
					.provider((Provider) TransactionsErrorMapper_Factory.create());
			this.transactionsViewModelProvider = TransactionsViewModel_Factory.create(transactionsUseCaseProvider,
					dispatcherProviderProvider, transactionsHeaderMapperProvider, transactionsEmptyStateMapperProvider,
					transactionsErrorMapperProvider);
		}

		private TransactionsFragment injectTransactionsFragment(TransactionsFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			TransactionsFragment_MembersInjector.injectViewModelFactory(
					instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(TransactionsViewModel.class, (Provider) transactionsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(TransactionsFragment instance) {
			injectTransactionsFragment(instance);
		}
	}

	private final class ReportLostComponentFactory implements ReportLostComponent.Factory {
		@Override
		public ReportLostComponent create() {
			return new ReportLostComponentImpl();
		}
	}

	/**
	 * Offers two view models: its own ReportLostOrStolenViewModel and a DebitCardDetailsViewModel.
	 * The second is wired as in NavigatorImpl but from its own item providers, so no item provider
	 * instance is shared with a Navigator.
	 */
	private final class ReportLostComponentImpl implements ReportLostComponent {
		private Provider<ReportLostOrStolenViewModel> reportLostOrStolenViewModelProvider;

		private Provider<NotificationItemsProvider> debitCardItemsMapperProvider;

		private Provider<FlagItemsProvider> cardItemsMapperProvider;

		private Provider<TransactionControlsItemsProvider> transactionsMapperImplProvider;

		private Provider<CardControlsItemsProvider> transactionsMapperProvider;

		private Provider<AccountNumberItemsProvider> flagItemsProviderProvider;

		private Provider<StringItemsProvider> flagItemsSourceProvider;

		private Provider<LockCardItemsProvider> stringItemsProviderProvider;

		private Provider<FlagPairItemsProvider> notificationItemsProviderProvider;

		private Provider<ReportLostOrStolenItemsProvider> flagPairItemsProviderProvider;

		private Provider<FlagItemsSource> lockCardItemsProviderProvider;

		private Provider<CallUsBannerUIUseCaseImpl> reportLostOrStolenItemsProviderProvider;

		private Provider<CardItemMapper> cardControlsItemsProviderProvider;

		private Provider<TransactionsMapper> summaryFactoryProvider;

		private Provider<CardDetailsUseCases> cardDetailsUseCasesProvider;

		private Provider<DebitCardDetailsViewModel> debitCardDetailsViewModelProvider;

		private ReportLostComponentImpl() {
			initialize();
		}

		private void initialize() {
			// The report view model needs only the details and lock-card use cases plus
			// dispatchers.
			this.reportLostOrStolenViewModelProvider = ReportLostOrStolenViewModel_Factory.create(
					debitCardDetailsUseCaseProvider, lockCardUseCaseProvider, dispatcherProviderProvider);
			// From here to the details view model, the steps repeat NavigatorImpl.initialize in
			// split form: raw factory, then its DoubleCheck wrapper. Each wrapper is assigned
			// before PresenterFactory reads it.
			this.debitCardItemsMapperProvider = SummaryFactory.create(resourcesProvider);
			this.cardItemsMapperProvider = DoubleCheck.provider((Provider) debitCardItemsMapperProvider);
			this.transactionsMapperImplProvider = TransactionControlsItemsProvider_Factory.create(resourcesProvider);
			this.transactionsMapperProvider = DoubleCheck.provider((Provider) transactionsMapperImplProvider);
			this.flagItemsProviderProvider = app.card.data.ScreenFactory.create(resourcesProvider);
			this.flagItemsSourceProvider = DoubleCheck.provider((Provider) flagItemsProviderProvider);
			this.stringItemsProviderProvider = ControlsFactory.create(resourcesProvider);
			this.notificationItemsProviderProvider = DoubleCheck.provider((Provider) stringItemsProviderProvider);
			this.flagPairItemsProviderProvider = DetailsFactory.create(resourcesProvider);
			this.lockCardItemsProviderProvider = DoubleCheck.provider((Provider) flagPairItemsProviderProvider);
			this.reportLostOrStolenItemsProviderProvider = TransactionMapperFactory.create(resourcesProvider);
			this.cardControlsItemsProviderProvider = DoubleCheck
					.provider((Provider) reportLostOrStolenItemsProviderProvider);
			this.summaryFactoryProvider = DoubleCheck.provider((Provider) PresenterHolderFactory.getInstance());
			// Same thirteen arguments in the same order as in NavigatorImpl; only the item
			// providers differ in instance.
			this.cardDetailsUseCasesProvider = PresenterFactory.create(debitCardDetailsUseCaseProvider,
					cardItemsMapperProvider, transactionsMapperProvider, debitCardImageUseCaseProvider,
					flagItemsSourceProvider, notificationItemsProviderProvider, lockCardItemsProviderProvider,
					cardControlsItemsProviderProvider, lockCardUseCaseProvider, getTransactionsNetUseCaseProvider,
					getTransactionsUIUseCaseProvider, summaryFactoryProvider, transactionControlsUseCaseProvider);
			this.debitCardDetailsViewModelProvider = DebitCardDetailsViewModel_Factory.create(cardDetailsUseCasesProvider,
					dispatcherProviderProvider);
		}

		private ReportLostFragment injectReportLostFragment(ReportLostFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			ReportLostFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			// Three entries, so the builder is sized 3. Both view model classes can be reached
			// from the one fragment's factory.
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(ReportLostOrStolenViewModel.class, (Provider) reportLostOrStolenViewModelProvider)
					.put(DebitCardDetailsViewModel.class, (Provider) debitCardDetailsViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(ReportLostFragment instance) {
			injectReportLostFragment(instance);
		}
	}

	private final class OrderDebitCardComponentFactory implements OrderDebitCardComponent.Factory {
		@Override
		public OrderDebitCardComponent create() {
			return new OrderDebitCardComponentImpl();
		}
	}

	/**
	 * The only inner component that reads AccountsComponent, through accountsRepositoryProvider.
	 */
	private final class OrderDebitCardComponentImpl implements OrderDebitCardComponent {
		private Provider<OrderCardUseCaseImpl> getTransactionsUseCaseProvider;

		private Provider<OrderCardUseCase> getTransactionControlsUseCaseProvider;

		private Provider<OrderDebitCardViewModel> orderDebitCardViewModelProvider;

		private OrderDebitCardComponentImpl() {
			initialize();
		}

		private void initialize() {
			// CardUseCaseFactory is scoped and exposed as the transaction-controls use
			// case for the order view model.
			this.getTransactionControlsUseCaseProvider = DoubleCheck
					.provider((Provider) (getTransactionsUseCaseProvider = CardUseCaseFactory
							.create(debitCardRepositoryProvider)));
			// Each get() on accountsRepositoryProvider calls AccountsComponent.getAccountsApi()
			// again and fails with a NullPointerException if that returns null.
			this.orderDebitCardViewModelProvider = OrderDebitCardViewModel_Factory.create(dispatcherProviderProvider, resourcesProvider,
					accountsRepositoryProvider, getTransactionControlsUseCaseProvider);
		}

		private OrderDebitCardFragment injectOrderDebitCardFragment(OrderDebitCardFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			OrderDebitCardFragment_MembersInjector.injectViewModelFactory(instance,
					viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(OrderDebitCardViewModel.class, (Provider) orderDebitCardViewModelProvider).build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(OrderDebitCardFragment instance) {
			injectOrderDebitCardFragment(instance);
		}
	}

	private final class ListenerFactory implements Listener.Factory {
		@Override
		public Listener create() {
			return new ListenerImpl();
		}
	}

	/**
	 * Inner component for the transaction amount limit fragment. The save use case is scoped here,
	 * and the view model reads details, dispatchers, resources and analytics from this component.
	 */
	private final class ListenerImpl implements Listener {
		private Provider<SaveTransactionAmountUseCase> itemsMutableSourceProvider;

		private Provider<SaveTransactionAmountUseCase> itemsDataSourceProvider;

		private Provider<TransactionAmountLimitViewModel> transactionAmountLimitViewModelProvider;

		private ListenerImpl() {
			initialize();
		}

		private void initialize() {
			// Both fields are typed SaveTransactionAmountUseCase; the first holds the raw factory
			// and the second its scoped wrapper, which alone reaches the view model.
			this.itemsDataSourceProvider = DoubleCheck
					.provider((Provider) (itemsMutableSourceProvider = SaveTransactionAmountUseCase_Factory
							.create(debitCardRepositoryProvider)));
			this.transactionAmountLimitViewModelProvider = TransactionAmountLimitViewModel_Factory.create(
					debitCardDetailsUseCaseProvider, itemsDataSourceProvider, dispatcherProviderProvider,
					resourcesProvider, analyticsTrackerProvider);
		}

		private TransactionAmountLimitFragment injectTransactionAmountLimitFragment(
				TransactionAmountLimitFragment instance) {
			BaseDebitCardFragment_MembersInjector.injectSiteCatalyst(instance,
					ServiceProviderFactory.provide(sdkInstanceProvider));
			TransactionAmountLimitFragment_MembersInjector.injectViewModelFactory(
					instance, viewModelFactory());

			return instance;
		}

		private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
			return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
					.put(DebitCardViewModel.class, debitCardViewModelProvider)
					.put(TransactionAmountLimitViewModel.class, (Provider) transactionAmountLimitViewModelProvider)
					.build();
		}

		private ViewModelFactory viewModelFactory() {
			return new ViewModelFactory(viewModelMap());
		}

		@Override
		public void inject(TransactionAmountLimitFragment instance) {
			injectTransactionAmountLimitFragment(instance);
		}
	}

	// Providers below hand out dependencies exposed by the parent components.

	private static final class AccountsRepositoryProvider implements Provider<AccountsRepository> {
		/**
		 * The adapters below hold only their parent component and keep no instance between calls.
		 */
		private final AccountsComponent accountsComponent;

		AccountsRepositoryProvider(AccountsComponent accountsComponent) {
			this.accountsComponent = accountsComponent;
		}

		@Override
		public AccountsRepository get() {
			// checkNotNullFromComponent turns a null from the parent into a NullPointerException
			// at get() time. A missing binding therefore surfaces when a screen first needs it,
			// not at build().
			return Preconditions.checkNotNullFromComponent(accountsComponent.getAccountsApi());
		}
	}

	private static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
		private final AppComponent appComponent;

		DispatcherProviderProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public DispatcherProvider get() {
			// Called on every get(); the view models receive this adapter rather than a fixed
			// DispatcherProvider.
			return Preconditions.checkNotNullFromComponent(appComponent.dispatcherProvider());
		}
	}

	private static final class SchedulerTransformersProvider implements Provider<SchedulerTransformers> {
		private final AppComponent appComponent;

		SchedulerTransformersProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public SchedulerTransformers get() {
			// Read only through the CMS repository factory, again on each get().
			return Preconditions.checkNotNullFromComponent(appComponent.schedulerTransformers());
		}
	}

	private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
		private final AppComponent appComponent;

		OkHttpClientProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public OkHttpClient get() {
			// Asked each time any of the three CMS Retrofit factories reads it; they all receive
			// whatever instance AppComponent returns.
			return Preconditions.checkNotNullFromComponent(appComponent.okHttpClient());
		}
	}

	private static final class CoreBankSettingsProvider implements Provider<CoreBankSettings> {
		private final AppComponent appComponent;

		CoreBankSettingsProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public CoreBankSettings get() {
			// Supplies the settings read by the three CMS Retrofit factories, with the same null
			// check as the other adapters.
			return Preconditions.checkNotNullFromComponent(appComponent.coreBankSettings());
		}
	}

	private static final class ResourcesProvider implements Provider<Resources> {
		private final AppComponent appComponent;

		ResourcesProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public Resources get() {
			// resources() is called on every get(); the item providers, mappers and view models
			// all receive this adapter.
			return Preconditions.checkNotNullFromComponent(appComponent.resources());
		}
	}

	private static final class UserInfoProviderProvider implements Provider<UserInfoProvider> {
		private final AppComponent appComponent;

		UserInfoProviderProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public UserInfoProvider get() {
			// Used only by the remote data source factory; the data source is scoped, so this
			// adapter is read when that single instance is built.
			return Preconditions.checkNotNullFromComponent(appComponent.userInfoProvider());
		}
	}

	private static final class SessionStoreProvider implements Provider<SessionStore> {
		private final AppComponent appComponent;

		SessionStoreProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public SessionStore get() {
			// Shared by the data source and the card-details use case, each reading AppComponent
			// through this adapter.
			return Preconditions.checkNotNullFromComponent(appComponent.sessionStore());
		}
	}

	private static final class RetrofitProvider implements Provider<Retrofit> {
		private final AppComponent appComponent;

		RetrofitProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public Retrofit get() {
			// The only source of the app-level Retrofit behind DebitCardApi; a null from
			// AppComponent fails here when the API is first built.
			return Preconditions.checkNotNullFromComponent(appComponent.retrofit());
		}
	}
}
