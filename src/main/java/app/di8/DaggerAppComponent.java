/*
 * Wires the app's object graph by hand. The constructor stores the modules, initialize() creates
 * one SwitchingProvider per keyed binding, and each provider's get() runs the switch case matching
 * its id, so nothing is built until it is first asked for. For example, marketApi() reads id 40,
 * which asks the invest Retrofit of id 22, whose Lazy client comes from id 11 over a fresh
 * okHttpClientBuilder(). Private methods assemble unscoped objects for the provision methods, the
 * inject methods and the nested child components, which hold this component and read its private
 * members. RdcComponentImpl and ZelleFragmentComponentImpl keep scoped bindings of their own,
 * which their children share.
 */
package app.di8;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.CdGracePeriodFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.CdGracePeriodFragmentInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.CdMaturityOptionsFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.CdMaturityOptionsMembersInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawConfirmationFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawFragmentInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawPenaltyFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawPenaltyMembersInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawalFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawalFragmentInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.EditMaturityConfirmationFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EditMaturityConfirmationFragmentInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.EditMaturityOptionsActivity;
import com.dralevan.MobileBanking.accounts.manage.cd.InterestDisbursementFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.InterestDisbursementFragmentInjector;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;
import com.dralevan.MobileBanking.accounts.manage.selveren.SelveRenActivity;
import com.dralevan.MobileBanking.accounts.manage.selveren.amount.SelveRenAmountSelectionFragment;
import com.dralevan.MobileBanking.accounts.manage.selveren.info.SelveRenInfoFragment;
import com.dralevan.MobileBanking.accounts.manage.selveren.settings.SelveRenSettingsFragment;
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsFragment;
import com.dralevan.MobileBanking.activity.fragments.ActivityPopmoneyDetailsFragment;
import com.dralevan.MobileBanking.activity.fragments.PopmoneyDetailsFragmentSetters;
import com.dralevan.MobileBanking.alerts.IsOverdraftAlertEnabled;
import com.dralevan.MobileBanking.dashboard.ui.explore.ExploreInjector;
import com.dralevan.MobileBanking.dashboard.ui.explore.MortgageLinkPresenter;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerEmailFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerEmailFragmentInjector;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerEmploymentFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerEmploymentFragmentInjector;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoFragmentInjector;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerPhoneFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerPhoneFragmentInjector;
import com.dralevan.MobileBanking.dashboard.ui.profile.ProfileFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.ProfileFragmentInjector;
import com.dralevan.MobileBanking.evlaRo.framework.SessionManager;
import com.dralevan.MobileBanking.evlaRo.managed.GoalFragment;
import com.dralevan.MobileBanking.evlaRo.managed.PortfolioFragment;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyEditFragment;
import com.dralevan.MobileBanking.evlaRo.research.indices.IndicesFragment;
import com.dralevan.MobileBanking.evlaRo.research.indices.IndicesFragmentInjector;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.trade.view.PreviewOrderActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivityInjector;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferConfirmationFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferMainFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferMainFragmentInjector;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferSpeedInvestFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferWealthManagementInjector;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.AccountsManagerInjector;
import com.dralevan.MobileBanking.managers.TransactionManager;
import com.dralevan.MobileBanking.messenger.MessengerActivity;
import com.dralevan.MobileBanking.messenger.MessengerActivityInjector;
import com.dralevan.MobileBanking.notices.NoticesActivity;
import com.dralevan.MobileBanking.notices.NoticesActivity_MembersInjector;
import com.dralevan.MobileBanking.rtp.RTPAddContactFragment;
import com.dralevan.MobileBanking.rtp.RTPConfirmationFragment;
import com.dralevan.MobileBanking.rtp.RTPEditContactFragment;
import com.dralevan.MobileBanking.rtp.RequestConfirmationFragment;
import com.dralevan.MobileBanking.rtp.SplitConfirmationFragment;
import com.dralevan.MobileBanking.settings.rtp.RTPSettingsFragment;
import com.dralevan.MobileBanking.settings.rtp.RTPSettingsFragmentInjector;
import com.dralevan.MobileBanking.splash.SplashScreenActivity;
import com.dralevan.MobileBanking.alrolia.MessageComposeFragment;
import com.dralevan.MobileBanking.alrolia.MessageComposeInjector;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.call_us.usecases.IsApigeeEstimatedWaitTimeEnabled;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsEnabled;
import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsV1Enabled;
import com.dralevan.lib.featureflags.FeatureManager;
import com.dralevan.lib_transmit.usecases.IsTransmitV2Enabled;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import account.details.AccountDetailsInteractor;
import account.details.InternalAccountsStateObserver;
import account.presenter.AccountSummaryFragment;
import accountdetails.AccountDetailsFragment;
import accountdetails.AccountDetailsInjector;
import alerts.presenters.AlertsListPresenter;
import api.AuthService;
import api.ChartsApi;
import api.DarkChartApi;
import api.MarketApi;
import api2.CustomerService;
import api2.ZelleService;
import app.about.AboutAllyFragment;
import app.accounts.AccountsRepository;
import app.accounts.tasks.AccountTasksFragment;
import app.accounts.tasks.AccountTasksFragmentInjector;
import app.adobe.AdobeBannerInteractor;
import app.alerts.AutomaticAlertsFragment;
import app.alerts.CustomAlertsFragment;
import app.analytics3.AnalyticsTracker;
import app.assets.factory.CDManageMockDataProvider;
import app.auth3.AppSession;
import app.auth3.AuthManager;
import app.auth3.PopManager;
import app.auth3.PopManagerInjector;
import app.bank.data.AuthenticationResponse;
import app.billpay.notes.BillPayNotesFragment;
import app.billpay.notes.NotesFragmentInjector;
import app.billpay.notes.PaymentConfirmationFragment;
import app.callus.CallUsFragment;
import app.callus.CallWaitTimeSourceImpl;
import app.cms.CmsRepository;
import app.cms.cache.CmsConfigCache;
import app.cms.cache.HelpTopicCache;
import app.coachmark.repository.CoachmarkRepository;
import app.connection2.WebService;
import app.content.AccountUpdateInteractorImpl;
import app.content.AccountUpdateInteractorInjector;
import app.content.PayeeRepositoryImpl;
import app.content.PayeeRepositoryInjector;
import app.content.PaymentInteractorImpl;
import app.content.PaymentInteractorInjector;
import app.content.ReceiptLoader;
import app.content.ReceiptLoaderInjector;
import app.content.TransactionLoader;
import app.content.TransactionLoaderInjector;
import app.core.CoreServices;
import app.customerinfo.CustomerInfoProvider;
import app.di.NetworkDependencies;
import app.di.providers.ComponentFieldInjector;
import app.di.providers.InjectedActivity;
import app.di.screen.LazyComponentHolder;
import app.di5.RepositoryProvider;
import app.factory.DatadogCrashReportingUseCase;
import app.factory.DatadogEnabledUseCase;
import app.factory.DatadogFlags;
import app.factory.DatadogLoggingUseCase;
import app.factory.DatadogRumUseCase;
import app.featureflags2.FeatureFlagChecker;
import app.format.DeviceInfo2;
import app.helpfaq.FaqDetailPresenter;
import app.helpfaq.FaqDetailPresenterInjector;
import app.helpfaq.FaqListPresenter;
import app.helpfaq.FaqListPresenterInjector;
import app.helpfaq.TopicListPresenter;
import app.helpfaq.TopicListPresenterInjector;
import app.holdings.presenter.HoldingsPresenter;
import app.home.BasePortfolioPresenter;
import app.home.HomePresenter;
import app.home.InvestNavigationPresenter;
import app.home.OptionOrderFactory;
import app.home.OrderPreviewPresenter;
import app.home.PreviewServiceInjector;
import app.home.ResourcesInjector;
import app.injection2.UserInfoStore;
import app.injection3.SupportedCarriersFragment2;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.BaseQuotesPresenterInjector;
import app.invest.quotes.QuoteDetailPresenter;
import app.invest.quotes.QuoteResourcesInjector;
import app.invest.transfer2.AmountEntryPresenter;
import app.invest.transfer2.InvestAccountsPresenter;
import app.invest.transfer2.IraDistributionPresenter;
import app.invest2.MarketDataLoader;
import app.login2.HelpFaqInjector;
import app.login2.HelpFaqPresenter;
import app.mapping.PhoneTokenApi;
import app.mapping.SessionState;
import app.mapping.ZelleApiService;
import app.network.config.NetworkConfig;
import app.notices.di.ComponentHolder;
import app.oauth.OAuthApi;
import app.oauth.TokenCache;
import app.oauth.TokenRepository;
import app.orderdetail.OrderDetailInjector;
import app.orderdetail.OrderDetailPresenterImpl;
import app.orderdetail.OrdersPresenterImpl;
import app.orderdetail.OrdersPresenterInjector;
import app.quotes.LiteChartPresenter;
import app.quotes.QuoteFetcher;
import app.quotes.QuotePresenterInjector;
import app.quotes.QuoteServiceInjector;
import app.quotes.ThumbnailChartPresenter;
import app.quotes.WatchlistDialogPresenter;
import app.quotes.WatchlistInjector;
import app.quotes.WatchlistPresenterInjector;
import app.rx.SchedulerTransformers;
import app.request.PatchInteractor;
import app.scope.ApplicationCoroutineScopeProvider;
import app.sanitize.LogRocketController;
import app.selveren.BaseSelveRenFragment;
import app.selveren.SelveRenFeatureFlags;
import app.selveren.injection.IsSelveRenPhase3EnabledUseCase;
import app.settings.FieldSetters;
import app.settings.PortfolioInteractor;
import app.settings2.OtherOptionsFragment;
import app.statements.StatementsByYearPresenter;
import app.statements.StatementsSettingsPresenter;
import app.statements.StatementsTaxFormsPresenter;
import app.statements.WealthPanelBinder;
import app.statements.WealthScreenBinder;
import app.statements.WealthWidgetBinder;
import app.tasks3.TaskSelectorImpl;
import app.transfer2.InitiatePresenter;
import app.transfer2.InitiatePresenterInjector;
import app.transfer2.PaymentPresenter;
import app.transfer2.PaymentPresenterInjector;
import app.transfer2.ZelleSecurityInjector;
import app.transfer2.ZelleSecurityPresenter;
import app.transfer2.ZelleSecurityQuestionInjector;
import app.transfer2.ZelleSecurityQuestionPresenter;
import app.user.CoreBankSettings;
import app.user.SessionHandler;
import app.user.UserRoleProvider;
import app.user.UserStatus;
import app.user.VisibilityListener;
import app.view.ScreenView;
import app.watchlist.presenter.CreateWatchlistPresenterImpl;
import app.watchlist.presenter.CreateWatchlistPresenterInjector;
import app.watchlist.presenter.EditWatchlistPresenterImpl;
import app.watchlist.presenter.EditWatchlistPresenterInjector;
import app.whatsnew2.DebitCardLinkFragment;
import app.zelle.core.ZelleDecider;
import app.zelle.core.ZelleErrorParser;
import cms.api.CmsFlagsApi;
import cms.api.CmsHelpTopicsApi;
import cms.api.CmsStaticApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import datacollection.DataCollectionManager;
import datacollection.DataCollectionModule;
import datadog.DatadogController;
import dispatchers.DispatcherProvider;
import featureflags2.FeatureFlagManager;
import insights.presentation.FlagChecker;
import linking.TradePreviewInjector;
import linking.TradePreviewPresenter;
import login.flow.LoginFlow;
import login.flow.LoginFlowInjector;
import login.injection.LoginActivityInjector;
import mortgage.MortgagePrefillApi;
import movers.MoversRepository;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import plaid.ZensaRioFlags;
import provider.UserInfoProvider;
import rdc.di.ComponentInjector;
import rdc.di.InjectedFragment;
import rdc.di.RdcComponentProvider;
import retrofit2.Retrofit;
import session2.HeaderMaps;
import session2.SessionStore;
import survey.SurveyFeatureChecker;
import tooltip2.CoachMarkManagerImpl;
import whatsnew.interactor.ScanFieldSetter;
import whatsnew.interactor.WhatsNewInteractorImpl;
import zelle.sms.SmsRepository;
import zelle.sms2.GetRiskStatusUseCase;

import app.insights.mock.InsightsMockDataProvider;
import app.invest.transfer2.TransferDatePresenterImpl;
import app.more.MoreMenuPresenter;
import app.options.OptionsPresenter;
import app.presenter.ScreenPresenter;
import app.quickpay.QuickPayFragment;
import app.quotes.streaming.QuoteSubscriptionManagerImpl;
import app.review2.ReviewFragment;
import app.tasks3.TaskSelectorInjector;
import com.dralevan.MobileBanking.biometrics.BiometricsManager;
import app.about.AboutPresenter;
import app.accounts.tasks.presenter.TimestampSourceImpl;
import app.cd.management.CDRatesPresenter;
import app.fragment.ScreenFragment;
import app.transfer.AmountEntryFragment;
import app.transfer.AmountEntryView;
import app.transfer.AmountInputView;
import app.transfer.AmountListener;
import app.transfer.AmountPresenter;
import app.transfer.AmountQuickEntry;
import app.yodlee.AggregationFragment;
import app.zelle.ZelleFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsFragmentInjector;
import com.dralevan.MobileBanking.accounts.manage.nickname.AccountNickNameFragment;
import com.dralevan.MobileBanking.alerts.AlertsActivity;
import com.dralevan.MobileBanking.alrolia.FileAttachFragment;
import com.dralevan.MobileBanking.alrolia.FileAttachFragmentInjector;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.billpay.BillPayActivityInjector;
import com.dralevan.MobileBanking.billpay.BillPayDetailInjector;
import com.dralevan.MobileBanking.billpay.BillPayFragment;
import com.dralevan.MobileBanking.common.timeout.AppIdleReceiver;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressFragmentInjector;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesFragmentInjector;
import com.dralevan.MobileBanking.evlaRo.research.search.QuoteSearchResultFragment;
import com.dralevan.MobileBanking.evlaRo.research.search.QuoteSearchResultFragmentInjector;
import com.dralevan.MobileBanking.forms.FormsActivity;
import app.dao.BankResultCallback;
import app.di.banking.BankingModule;
import app.di.banking.ResultCallback;
import app.di.screen.ComponentProvider;
import app.di.screen.HelperModule;
import app.di.screen.MessengerBinding;
import com.dralevan.MobileBanking.messenger.MessengerFragment;
import solrerel.di.SolreRelComponent;
import solrerel.di.SolreRelDataFactory;
import solrerel.di.SolreRelModuleFactory;
import solrerel.di.SolreRelPresenterFactory;
import com.dralevan.MobileBanking.accounts.manage.solrerel.SolreRelFragment;
import app.di6.AppComponentHolder;
import indicator.WelmeBexAnalysisFragment;
import app.notices.di.ComponentFactory;
import app.notices.di.ControllerFactory;
import app.notices.di.ControllerProviderFactory;
import app.notices.di.DependencyModule;
import app.notices.di.ListenerFactory;
import app.notices.di.NoticesComponent;
import app.notices.di.NoticesFactory;
import app.notices.di.RepositoryFactory;
import com.dralevan.MobileBanking.notices.NoticesFragment;
import com.dralevan.MobileBanking.notices.NoticesFragment_MembersInjector;
import notices.NoticesPresenter;
import calnovik.PelmeVoComponent;
import pelmevo.PelmeVoApi;
import pelmevo.PelmeVoInteractor;
import pelmevo.GetProductsInteractor;
import pelmevo.ui.convert.HysaConversionFragment;
import hysa.confirmation.HysaConfirmationFragment;
import hysa.confirmation.PresenterBinder;
import app.drawer.callbacks.DrawerActionsInjector;
import app.drawer.callbacks.HysaComparisonFragment;
import app.drawer.callbacks.HysaComparisonPresenter;
import di.module.FeatureComponent;
import rdc.di.RdcComponent;
import rdc.di.RdcModule;
import rdc.di.ProvideBankApiFactory;
import rdc.di.ProvideCmsApiFactory;
import rdc.di.ProvideEnsentaApiFactory;
import rdc.di.ProvideRdcFlowFactory;
import rdc.di.ProvideRdcHelperFactory;
import rdc.di.ProvideRdcPresenterFactory;
import rdc.di.ProvideRdcRepositoryFactory;
import app.deposit.mapping.DepositState;
import app.deposit5.DepositRequest;
import deposit.DepositRepository;
import app.deposit.AmountComponent;
import app.deposit.AmountFragment;
import app.deposit.AmountFragmentInjector;
import app.deposit.AmountPresenterFactory;
import app.deposit.AmountViewFactory;
import app.deposit2.DepositComponent;
import app.deposit2.PrepareFrontFragment;
import app.deposit2.PrepareFrontFragmentInjector;
import app.deposit3.DepositFragment;
import app.deposit3.DepositFragmentBinder;
import app.deposit3.OrderEntryComponent;
import app.deposit3.OrderEntryPresenterFactory;
import app.deposit6.PrepareBackComponent;
import app.deposit6.PrepareBackFragment;
import app.deposit6.PrepareBackFragmentInjector;
import app.review2.CaptureModule;
import app.review2.CapturePresenterFactory;
import app.review2.ReviewFragmentInjector;
import app.review2.PreviewViewFactory;
import rdc.deposit.RdcControllerFactory;
import rdc.deposit.RdcFragment;
import rdc.deposit.RdcFragmentInjector;
import rdc.deposit.RdcViewFactory;
import app.alerts.CustomAlertsInjector;
import app.alerts.AutomaticAlertsInjector;
import com.dralevan.MobileBanking.evlaRo.framework.SessionManager_KeepAliveJob_MembersInjector;
import app.invest.transfer2.AmountEntryPresenter_MembersInjector;
import app.home.ResourcesBinder;
import app.invest.transfer2.IraDistributionPresenter_MembersInjector;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di2.ViewModelFactory;
import dagger.internal.MapBuilder;
import com.dralevan.MobileBanking.SdkInstanceProvider;
import com.dralevan.MobileBanking.ServiceProviderFactory;
import app.injection3.SupportedCarriersViewModel;
import app.selveren.SelveRenNavigationViewModel;
import app.selveren.SelveRenActivityInjector;
import di.factory.AccountSummaryViewModel;
import app.selveren.injection.TakeActionDateFlag;
import welmebex.viewmodel.WelmebexViewModel;
import indicator.WelmeBexRepository;
import app.subcomponent.FeatureSubcomponent;
import app.subcomponent.FeatureSubcomponentModule;
import app.section.SectionComponent;
import app.zelle.di.ZelleFragmentComponent;
import app.zelle.di.ZelleFragmentModule;
import app.zelle.di.PaymentInteractorFactory;
import app.zelle.di.PayeeRepositoryFactory;
import app.zelle2.PopModule2;
import app.content.PaymentInteractor;
import app.content.PayeeRepository;
import app.review.ZelleLimitsFragment;
import app.review.ReviewSendViewModel;
import app.factory2.ZelleSmsOutageFragment;
import app.factory2.ZelleSmsOutageViewModel;
import app.factory2.ViewModelInjector;
import app.zelle.sms.ZelleSmsIneligibleFragment;
import app.zelle.sms.ZelleSmsIneligibleViewModel;
import app.deposit.viewmodel.ZelleSmsStatusFragment;
import app.deposit.viewmodel.ZelleSmsStatusViewModel;
import viewmodel2.ZelleSmsRejectedFragment;
import viewmodel2.ZelleSmsRejectedViewModel;
import zelle.ZelleTwoWaySmsVerifyFragment;
import zelle.ZelleSmsVerifyViewModel;
import zelle.sms2.ZelleSmsUseCases;
import zelle.sms2.SendTextUseCase;
import app.di.providers.RtpLandingInjector;
import app.di.providers.RtpAccountInjector;
import app.di.providers.RtpContactsInjector;
import app.di.providers.FeatureFlagInjector;
import app.di.providers.RtpLandingFactory;
import app.di.providers.RtpLandingBuilderProvider;
import app.di.providers.ResourcesServiceFactory;
import app.di.providers.ConfigFactory;
import app.di.providers.ContactsViewFactory;
import app.di.providers.ContactsSourceProvider;
import app.di.providers.FeatureViewFactory;
import app.di.providers.FeatureBuilderProvider;
import app.di.providers.FeatureFlagsProvider;
import com.dralevan.MobileBanking.rtp.RTPLandingFragment;
import com.dralevan.MobileBanking.rtp.RTPLandingFragment_MembersInjector;
import com.dralevan.MobileBanking.rtp.RTPAmountFragment;
import com.dralevan.MobileBanking.rtp.RTPAmountFragmentInjector;
import com.dralevan.MobileBanking.rtp.RtpAmountFragment;
import com.dralevan.MobileBanking.rtp.RtpAmountFragment_MembersInjector;
import com.dralevan.MobileBanking.rtp.ReviewSendFragment;
import com.dralevan.MobileBanking.rtp.ReviewFieldInjector;
import app.profile.data.ProfileLoader;
import app.profile.data.ProfilePresenterFactory;
import app.accounts2.AccountsApi;
import callusapi.CallUsApigeeApi;
import app.selveren.factory.SelveRenAmountInjector;
import app.selveren.factory.PresenterFactoryProvider;
import app.selveren.factory.PresenterFactory;
import app.zelle.di.ZelleComponentHolder;

import javax.inject.Provider;

/**
 * The root graph of {@link AppComponent}, in the form Dagger generates it (no annotation processor
 * runs in this build): {@link #factory()} seeds it with the application; unscoped bindings are
 * built on each request from their module method or @Inject constructor, @Singleton bindings are
 * held by DoubleCheck providers; each inject(X) fills X's @Inject members through X's injector.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // The application object handed to create(). appModule methods take it to expose Application,
  // Context, Resources, ContentResolver and AppController, and case 6 wraps it in an
  // ApplicationCoroutineScopeProvider for the analytics tracker.
  private final AllyBankApplication application;

  // Its methods are called again on every request for their bindings, with no caching at this
  // level. Whether two callers get the same object therefore depends only on what each module
  // method returns.
  private final AppModule appModule;

  // SwitchingProvider.get() copies this into a local and uses it for every OkHttpClient and
  // Retrofit case, the base URL and the customers Retrofit.
  private final NetworkModule networkModule;

  // Only case 4, SchedulerTransformers, calls a method on this instance. Cases 0 to 3 call
  // GsonModule's methods statically and never touch this field.
  private final GsonModule gsonModule;

  // Turns the singleton Retrofits into service interfaces in cases 37 to 47. It also makes the
  // apigee service for selveRenSettingsRepository(), which is not held, so that service is
  // requested again per settings view model.
  private final ServiceModule serviceModule;

  // Read by the unscoped methods from transactionLoaderBinding() through zelleDecider(). None of
  // their results are held here, so each call asks this module again for every piece of the chain.
  private final ZelleModule zelleModule;

  // Used only by adobeBannerInteractor(), which calls it twice per request: once for the
  // interactor and once for the controller that wraps it.
  private final AdobeTargetModule adobeTargetModule;

  // Cases 26 to 28 and 49 pass this whole component to it, so each holder it returns can reach
  // every binding and child-component method the component exposes.
  private final RepositoryModule repositoryModule;

  // siteCatalyst() hands it to ServiceProviderFactory.provide() on each call, and nothing here
  // keeps the result.
  private final SdkInstanceProvider sdkInstanceProvider;

  // Read only by popManager(), which is unscoped, so every injection that takes a PopManager asks
  // this module again.
  private final PopModule2 popModule;

  // Created here rather than passed in by Factory.create(), so a factory caller cannot replace it.
  // Its provideDebitCardFeatureApi() receives this whole component.
  private final DebitCardModule debitCardModule = new DebitCardModule();

  /**
   * The survey manager of the payment screens: one instance (its state is shared across screens), built on first use.
   */
  private final Provider<billpay.BillPayService> billPayServiceProvider = DoubleCheck.provider(new Provider<billpay.BillPayService>() {
    @Override
    public billpay.BillPayService get() {
      // Runs at the first get(), not at construction. This field is initialized before
      // initialize() assigns provideFeatureFlagManagerProvider, so a get() during construction
      // would find that field still null.
      return new billpay.BillPayService(new SurveyFeatureChecker(provideFeatureFlagManagerProvider.get()));
    }
  });

  /**
   * The customer's coachmarks (@Singleton): one list, which What's new marks completed and the insights cards read.
   */
  private final Provider<CoachmarkRepository> coachmarkRepositoryProvider = DoubleCheck.provider(new Provider<CoachmarkRepository>() {
    @Override
    public CoachmarkRepository get() {
      // All five arguments are resolved once, at the first get(). The AppController, SessionStore
      // and UserInfoProvider obtained then stay with this repository for the life of the
      // component, even though their bindings are unscoped elsewhere.
      return new CoachmarkRepository(coachmarkApi(), provideDispatcherProvider.get(), appControllerBinding(), sessionStoreBinding(), userInfoProviderBinding());
    }
  });

  // The nested Impl and SwitchingProvider classes are static and have no hidden outer reference,
  // so they are given this field and read the component's private members through it.
  private final DaggerAppComponent appComponent = this;

  // The Gson named "gson" (case 0). Here only coachMarkManagerImpl() reads it; the bank, dalmedex
  // and apigee Retrofits take the date-format Gson of case 1 instead.
  private Provider<Gson> provideGsonProvider;

  private Provider<Gson> provideGsonDateFormatProvider;

  // One shared, mutable GsonBuilder (case 2). A setting one caller applies to it is seen by every
  // later reader, such as FeatureFlagManager, DataCollectionManager, mockRetrofit,
  // loginViewModel's neighbours and the media Retrofit.
  private Provider<GsonBuilder> provideGsonBuilderProvider;

  private Provider<DispatcherProvider> provideDispatcherProvider;

  private Provider<SchedulerTransformers> provideSchedulerTransformersProvider;

  private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  // Unscoped (case 7): each get() runs provideBankOkHttpClient again with a fresh base builder.
  // The bank and dalmedex Retrofits each ask for their own client through a Lazy, and
  // okHttpClient() asks again on every call.
  private Provider<OkHttpClient> bankOkHttpClientProvider;

  private Provider<OkHttpClient> mortgagePrefillClientProvider;

  private Provider<OkHttpClient> downloadOkHttpClientProvider;

  private Provider<OkHttpClient> apigeeOkHttpClientProvider;

  private Provider<OkHttpClient> investOkHttpClientProvider;

  private Provider<OkHttpClient> wealthOkHttpClientProvider;

  private Provider<OkHttpClient> wsodOkHttpClientProvider;

  private Provider<OkHttpClient> cmsOkHttpClientProvider;

  // The bank Retrofit (case 15). CustomerService, ZelleService, phoneTokenApi(), orderChecksApi(),
  // the booster and EAV services and the deposit flow are all made from it, and four provision
  // methods return it.
  private Provider<Retrofit> bankRetrofitServiceProvider;

  private Provider<OkHttpClient> bankEnsentaOkHttpClientProvider;

  private Provider<Retrofit> bankEnsentaRetrofitServiceProvider;

  private Provider<Retrofit> mortgageRetrofitServiceProvider;

  private Provider<Retrofit> dalmedexRetrofitServiceProvider;

  private Provider<Retrofit> wealthRetrofitServiceProvider;

  private Provider<Retrofit> downloadRetrofitServiceProvider;

  private Provider<Retrofit> apigeeRetrofitServiceProvider;

  private Provider<Retrofit> investRetrofitLiteChartServiceProvider;

  private Provider<Retrofit> investRetrofitServiceProvider;

  private Provider<Retrofit> investRetrofitWsodServiceProvider;

  private Provider<Retrofit> investRetrofitZeccoServiceProvider;

  // The base URL string from networkModule.provideServiceBaseUrl() (case 25). It is read once and
  // kept for the life of the graph.
  private Provider<String> provideServiceBaseUrlProvider;

  // Cases 26 to 28 and 49. Each holder is built once from repositoryModule with this component and
  // then handed to every activity or fragment that is injected with it.
  private Provider<LazyComponentHolder> provideLazyComponentHolderProvider;

  private Provider<ComponentHolder> provideComponentHolderProvider;

  private Provider<RdcComponentProvider> provideRdcComponentProvider;

  private Provider<ZelleComponentHolder> provideZelleComponentHolderProvider;

  private Provider<CustomerService> customerServiceProvider;

  private Provider<ZelleService> zelleServiceProvider;

  private Provider<app.calsaren.CoachmarkApi> coachmarkApiProvider;

  private Provider<MarketApi> marketApiProvider;

  private Provider<ChartsApi> chartsApiProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<DarkChartApi> darkChartApiProvider;

  private Provider<MortgagePrefillApi> mortgagePrefillApiProvider;

  private Provider<api2.DocumentService> documentServiceProvider;

  private Provider<AccountsApi> accountsApiProvider;

  private Provider<CallUsApigeeApi> callUsApigeeApiProvider;

  // The customers Retrofit (case 48). It is built on the wealth OkHttpClient provider, and only
  // AccountsApi (case 46) is made from it.
  private Provider<Retrofit> customersRetrofitServiceProvider;

  private Provider<app.eav.inject.RemoteLogger> provideRemoteLoggerProvider;

  private Provider<app.eav.inject.RiskService> provideRiskServiceProvider;

  // View model providers for cases 31 to 34. They are not wrapped in DoubleCheck, so each get()
  // builds a new view model; both view model maps put these same provider objects.
  private Provider<SupportedCarriersViewModel> supportedCarriersViewModelProvider;

  private Provider<SelveRenNavigationViewModel> selveRenNavigationViewModelProvider;

  private Provider<AccountSummaryViewModel> accountSummaryViewModelProvider;

  private Provider<WelmebexViewModel> welmebexViewModelProvider;

  // Reachable only through Factory.create(). Every module is stored before initialize(), so any
  // provider, once asked, finds the modules it reads.
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      GsonModule gsonModuleParam, ServiceModule serviceModuleParam, ZelleModule zelleModuleParam,
      AdobeTargetModule adobeTargetModuleParam, RepositoryModule repositoryModuleParam,
      SdkInstanceProvider sdkInstanceProviderParam, PopModule2 popModuleParam,
      AllyBankApplication applicationParam) {
    this.application = applicationParam;
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
    this.gsonModule = gsonModuleParam;
    this.serviceModule = serviceModuleParam;
    this.zelleModule = zelleModuleParam;
    this.adobeTargetModule = adobeTargetModuleParam;
    this.repositoryModule = repositoryModuleParam;
    this.sdkInstanceProvider = sdkInstanceProviderParam;
    this.popModule = popModuleParam;
    initialize();
  }

  // Each call returns a new Factory, and each create() builds a separate graph. Two graphs never
  // share their DoubleCheck singletons.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  // Singleton bindings first; every provider is assigned before a provider that reads it.
  private void initialize() {
    // The second argument picks the switch case in SwitchingProvider.get(): id 0 runs case 0,
    // GsonModule.provideGson(), and DoubleCheck returns that first result on every later get().
    this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponent, 0));
    this.provideGsonDateFormatProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponent, 1));
    this.provideGsonBuilderProvider = DoubleCheck.provider(new SwitchingProvider<GsonBuilder>(appComponent, 2));
    // DispatcherProvider (case 3) comes from GsonModule.provideCatalogRepository(). Because it is
    // held once, every coroutine user in this graph gets the same instance.
    this.provideDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(appComponent, 3));
    this.provideSchedulerTransformersProvider = DoubleCheck.provider(new SwitchingProvider<SchedulerTransformers>(appComponent, 4));
    // Case 5 builds FeatureFlagManager from secure preferences, user roles, the shared GsonBuilder
    // and the dispatchers. Most feature checks in this file wrap this one manager in a new use
    // case.
    this.provideFeatureFlagManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagManager>(appComponent, 5));
    // Case 6. Its first get() also builds DatadogFlags, whose four use cases each read the flag
    // manager above, so the first request for analytics may also construct the flag manager.
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(appComponent, 6));
    // Cases 7 to 14 are not wrapped, so a client is requested per get(). The Retrofit cases pass
    // these providers through DoubleCheck.lazy, so each Retrofit asks for its client at most once,
    // and two Retrofits on the same provider each ask separately.
    this.bankOkHttpClientProvider = new SwitchingProvider<>(appComponent, 7);
    this.mortgagePrefillClientProvider = new SwitchingProvider<>(appComponent, 8);
    this.downloadOkHttpClientProvider = new SwitchingProvider<>(appComponent, 9);
    this.apigeeOkHttpClientProvider = new SwitchingProvider<>(appComponent, 10);
    this.investOkHttpClientProvider = new SwitchingProvider<>(appComponent, 11);
    this.wealthOkHttpClientProvider = new SwitchingProvider<>(appComponent, 12);
    this.wsodOkHttpClientProvider = new SwitchingProvider<>(appComponent, 13);
    this.cmsOkHttpClientProvider = new SwitchingProvider<>(appComponent, 14);
    // Cases 15 to 24 hold one Retrofit each. The service cases 37 to 47 are held by DoubleCheck
    // too, so each Retrofit's create() runs once per service for the life of the graph.
    this.bankRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 15));
    this.mortgageRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 16));
    this.dalmedexRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 17));
    this.wealthRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 18));
    this.downloadRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 19));
    this.apigeeRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 20));
    this.investRetrofitLiteChartServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 21));
    this.investRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 22));
    this.investRetrofitWsodServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 23));
    this.investRetrofitZeccoServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 24));
    this.provideServiceBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(appComponent, 25));
    this.provideLazyComponentHolderProvider = DoubleCheck.provider(new SwitchingProvider<LazyComponentHolder>(appComponent, 26));
    this.provideComponentHolderProvider = DoubleCheck.provider(new SwitchingProvider<ComponentHolder>(appComponent, 27));
    this.provideRdcComponentProvider = DoubleCheck.provider(new SwitchingProvider<RdcComponentProvider>(appComponent, 28));
    // Id 49 sits among lower ids. The number only selects the switch case and need not follow the
    // order of assignment.
    this.provideZelleComponentHolderProvider = DoubleCheck.provider(new SwitchingProvider<ZelleComponentHolder>(appComponent, 49));
    // Case 29 is unscoped like the other clients. Case 30 takes it through DoubleCheck.lazy, so
    // bankEnsentaRetrofitServiceProvider asks for its client at most once.
    this.bankEnsentaOkHttpClientProvider = new SwitchingProvider<>(appComponent, 29);
    this.bankEnsentaRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 30));
    this.supportedCarriersViewModelProvider = new SwitchingProvider<>(appComponent, 31);
    this.selveRenNavigationViewModelProvider = new SwitchingProvider<>(appComponent, 32);
    this.accountSummaryViewModelProvider = new SwitchingProvider<>(appComponent, 33);
    this.welmebexViewModelProvider = new SwitchingProvider<>(appComponent, 34);
    // Cases 35 and 36 call plain constructors. DoubleCheck keeps one RemoteLogger and one
    // RiskService for the whole graph.
    this.provideRemoteLoggerProvider = DoubleCheck.provider(new SwitchingProvider<app.eav.inject.RemoteLogger>(appComponent, 35));
    this.provideRiskServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.eav.inject.RiskService>(appComponent, 36));
    // Case 48 is assigned before AccountsApi (case 46), which reads it inside its get().
    this.customersRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponent, 48));
    // Cases 37 to 47 each turn one singleton Retrofit into a service through serviceModule and
    // keep it. Every user of CustomerService, ZelleService and the other APIs therefore shares one
    // object per API.
    this.customerServiceProvider = DoubleCheck.provider(new SwitchingProvider<CustomerService>(appComponent, 37));
    this.zelleServiceProvider = DoubleCheck.provider(new SwitchingProvider<ZelleService>(appComponent, 38));
    this.coachmarkApiProvider = DoubleCheck.provider(new SwitchingProvider<app.calsaren.CoachmarkApi>(appComponent, 39));
    this.marketApiProvider = DoubleCheck.provider(new SwitchingProvider<MarketApi>(appComponent, 40));
    this.chartsApiProvider = DoubleCheck.provider(new SwitchingProvider<ChartsApi>(appComponent, 41));
    this.authServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(appComponent, 42));
    this.darkChartApiProvider = DoubleCheck.provider(new SwitchingProvider<DarkChartApi>(appComponent, 43));
    this.mortgagePrefillApiProvider = DoubleCheck.provider(new SwitchingProvider<MortgagePrefillApi>(appComponent, 44));
    this.documentServiceProvider = DoubleCheck.provider(new SwitchingProvider<api2.DocumentService>(appComponent, 45));
    // AccountsApi reads the customers Retrofit of case 48, not the bank one.
    this.accountsApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountsApi>(appComponent, 46));
    this.callUsApigeeApiProvider = DoubleCheck.provider(new SwitchingProvider<CallUsApigeeApi>(appComponent, 47));
  }

  // ---- Unscoped bindings: module methods and @Inject constructors, built on each request.

  private Application baseApplication() {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null binding fails here rather than later inside its user.
    return Preconditions.checkNotNullFromProvides(appModule.provideBaseApplication(application));
  }

  private Context appContext() {
    // Asks appModule again on each request. assetManager(), secure preferences and every network
    // interceptor call this anew.
    return Preconditions.checkNotNullFromProvides(appModule.provideContext(application));
  }

  private Resources appResources() {
    // Asked once per argument. An injection that sets Resources through two injectors, as
    // injectQuoteDetailPresenter() does, calls appModule twice.
    return Preconditions.checkNotNullFromProvides(appModule.provideResources(application));
  }

  private AssetManager assetManager() {
    // Built from a fresh appContext() on each call. The mock data providers and the coachmark
    // manager each take one.
    return Preconditions.checkNotNullFromProvides(appModule.provideAssetManager(appContext()));
  }

  private ContentResolver contentResolver() {
    // Read only by FileAttachFragment's injection.
    return Preconditions.checkNotNullFromProvides(appModule.provideContentResolver(application));
  }

  private AppController appControllerBinding() {
    // Also returned by appController(), getApplicationInteractor() and getAppSettings(). Each of
    // those goes back to appModule.
    return Preconditions.checkNotNullFromProvides(appModule.provideAppController(application));
  }

  private AccountsManager accountsManager() {
    // provideManagers() takes no argument. A caller that needs the manager twice, such as
    // accountDetailsInteractor(), makes two calls.
    return Preconditions.checkNotNullFromProvides(appModule.provideManagers());
  }

  private AppSession appSession() {
    // authManager(), sessionHandler() and visibilityListener() each call this again before asking
    // appModule for their own binding.
    return Preconditions.checkNotNullFromProvides(appModule.provideSession());
  }

  private AuthManager authManager() {
    return Preconditions.checkNotNullFromProvides(appModule.provideAuthManager(appSession()));
  }

  private CoreBankSettings coreBankSettingsBinding() {
    return Preconditions.checkNotNullFromProvides(appModule.provideCoreBankSettings());
  }

  private UserStatus userStatus() {
    // Also returned by getUserStatus() and getNetworkCache(), and read directly by
    // SolreRelComponentImpl.
    return Preconditions.checkNotNullFromProvides(appModule.provideDeviceInformationProvider());
  }

  private SessionStore sessionStoreBinding() {
    // The SessionStore from provideDirtyFlag(). The bank, mortgage, download, CMS and bankEnsenta
    // request interceptors each take one when their client is built.
    return Preconditions.checkNotNullFromProvides(appModule.provideDirtyFlag());
  }

  private DeviceInfo2 deviceInfo2() {
    return Preconditions.checkNotNullFromProvides(appModule.provideDeviceInfo2());
  }

  private CustomerInfoProvider customerInfoProvider() {
    // Calls the public customerService(), so it shares the CustomerService singleton of case 37
    // with every other user.
    return Preconditions.checkNotNullFromProvides(appModule.provideCustomerInfoProvider(customerService(), provideSchedulerTransformersProvider.get()));
  }

  private ProfileLoader profileLoader() {
    // Built through ProfilePresenterFactory.newInstance() instead of a module method, so no null
    // check wraps it. It uses the CustomerService singleton and the schedulers.
    return ProfilePresenterFactory.newInstance(customerServiceBinding(), provideSchedulerTransformersProvider.get());
  }

  private CustomerInfoManager customerInfoManager() {
    return Preconditions.checkNotNullFromProvides(appModule.provideCustomerInfoManager());
  }

  private FeatureManager featureManager() {
    return Preconditions.checkNotNullFromProvides(appModule.provideFeatureManager());
  }

  private SecurePreferences securePreferencesBinding() {
    // Takes a fresh appContext() on each call. It is returned as SharedPreferences by
    // preferences() and as SecurePreferences by four other provision methods.
    return Preconditions.checkNotNullFromProvides(appModule.provideEncryptedPrefs(appContext()));
  }

  private UserInfoProvider userInfoProviderBinding() {
    return Preconditions.checkNotNullFromProvides(appModule.provideUserInfoStore());
  }

  private SessionHandler sessionHandler() {
    return Preconditions.checkNotNullFromProvides(appModule.provideMainManager(appSession()));
  }

  private UserRoleProvider userRoleProviderBinding() {
    return Preconditions.checkNotNullFromProvides(appModule.provideUserManager());
  }

  private VisibilityListener visibilityListener() {
    return Preconditions.checkNotNullFromProvides(appModule.provideSecurityManager(appSession()));
  }

  private HeaderMaps headerMapsBinding() {
    // A new connection.ApiConfig goes to bindApigeeConfig() on every call. The apigee interceptor
    // (case 10), LoginActivity and DataCollectionManager each cause one.
    return Preconditions.checkNotNullFromProvides(networkModule.bindApigeeConfig(new connection.ApiConfig()));
  }

  private Interceptor httpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(networkModule.provideHttpLoggingInterceptor());
  }

  private Cache httpCache() {
    // Takes baseApplication() on each call, so every okHttpClientBuilder() call asks for its own
    // Cache object.
    return Preconditions.checkNotNullFromProvides(networkModule.provideHttpCache(baseApplication()));
  }

  private StethoInterceptor stethoInterceptor() {
    return Preconditions.checkNotNullFromProvides(networkModule.provideStethoInterceptor());
  }

  private OkHttpClient.Builder okHttpClientBuilder() {
    // Each call asks the module for a base builder with the analytics singleton, a shared
    // controller instance, a cache, a logging interceptor and a Stetho interceptor. Each client
    // starts from its own builder, so what one client adds to its builder stays out of the others.
    return Preconditions.checkNotNullFromProvides(networkModule.provideBaseOkHttpClientBuilder(provideAnalyticsTrackerProvider.get(), LogRocketController.INSTANCE, httpCache(), httpLoggingInterceptor(), stethoInterceptor()));
  }

  private CustomerService customerServiceBinding() {
    // customerService(), customerServiceBinding() and customerServiceProvider all resolve to the
    // one CustomerService of case 37.
    return customerServiceProvider.get();
  }

  private ZelleService zelleService() {
    return zelleServiceProvider.get();
  }

  private app.calsaren.CoachmarkApi coachmarkApi() {
    // The coachmark API of case 39, built on the dalmedex Retrofit. coachmarkRepositoryProvider
    // reads it once.
    return coachmarkApiProvider.get();
  }

  private MarketApi marketApi() {
    return marketApiProvider.get();
  }

  private ChartsApi chartsApi() {
    return chartsApiProvider.get();
  }

  private AuthService authService() {
    // AuthService (case 42) is built on the zecco Retrofit, which uses the invest client provider.
    // Many presenters in this file receive this one instance.
    return authServiceProvider.get();
  }

  private DarkChartApi darkChartApi() {
    // DarkChartApi (case 43) comes from the wsod Retrofit and client. Most quote and watchlist
    // injections receive it.
    return darkChartApiProvider.get();
  }

  private MortgagePrefillApi mortgagePrefillApi() {
    return mortgagePrefillApiProvider.get();
  }

  private TransactionLoader transactionLoaderBinding() {
    return Preconditions.checkNotNullFromProvides(zelleModule.provideTransactionLoader());
  }

  private PhoneTokenApi phoneTokenApi() {
    // Asks zelleModule again on every call, using the bank Retrofit singleton. smsRepository() and
    // zelleApiService() each make their own call.
    return Preconditions.checkNotNullFromProvides(zelleModule.provideZelleAPI(bankRetrofitServiceProvider.get()));
  }

  private SessionState sessionState() {
    return Preconditions.checkNotNullFromProvides(zelleModule.provideZelleCache());
  }

  private ZelleErrorParser zelleErrorParser() {
    return Preconditions.checkNotNullFromProvides(zelleModule.provideZelleNotifier(appContext()));
  }

  private ZelleApiService zelleApiService() {
    // Asks zelleModule for a mock data provider built from assetManager() on every call, next to
    // the real API, session state and schedulers.
    return Preconditions.checkNotNullFromProvides(zelleModule.provideZelleRepository(phoneTokenApi(), provideSchedulerTransformersProvider.get(), sessionState(), zelleModule.provideMockDataProvider(assetManager())));
  }

  private SmsRepository smsRepository() {
    // The remote data source wraps its own phoneTokenApi() call, and the data source wraps that.
    return Preconditions.checkNotNullFromProvides(zelleModule.provideZelleDataSource(zelleModule.provideZelleRemoteDataSource(phoneTokenApi())));
  }

  private GetRiskStatusUseCase getRiskStatusUseCase() {
    // A new use case per call, over a new smsRepository() call. zelleDecider() and the view models
    // of cases 1 and 3 each build one.
    return new GetRiskStatusUseCase(smsRepository(), sessionState());
  }

  private ZelleDecider zelleDecider() {
    // Each call rebuilds the whole chain: API service, session state, starter and a new risk use
    // case. ProfileComponentImpl calls it twice per injection, so its presenter and navigator get
    // separate results.
    return Preconditions.checkNotNullFromProvides(zelleModule.provideZelleInteractor(zelleApiService(), sessionState(), zelleModule.provideRtpStarter(), getRiskStatusUseCase()));
  }

  private PopManager popManager() {
    return Preconditions.checkNotNullFromProvides(popModule.providePopManager());
  }

  private AdobeBannerInteractor adobeBannerInteractor() {
    // Reads the dispatcher singleton twice, and both reads give the same object. The date-format
    // Gson and schedulers are singletons too, so only the interactor and controller requests reach
    // the module anew.
    return Preconditions.checkNotNullFromProvides(adobeTargetModule.provideAdobeTargetController(provideGsonDateFormatProvider.get(), adobeTargetModule.provideAdobeTargetInteractor(provideDispatcherProvider.get()), provideSchedulerTransformersProvider.get(), provideDispatcherProvider.get()));
  }

  private CoachmarkRepository coachmarkRepository() {
    return coachmarkRepositoryProvider.get();
  }

  private CoachMarkManagerImpl coachMarkManagerImpl() {
    // Nests three module calls: the manager from assets and the shared Gson, the settings
    // interactor from a fresh authManager(), and the settings store that wraps both with a
    // context.
    return Preconditions.checkNotNullFromProvides(CoachMarkModule.INSTANCE.provideCoachMarkSettingsStore(appContext(), CoachMarkModule.INSTANCE.provideCoachMarkManager(assetManager(), provideGsonProvider.get()), CoachMarkModule.INSTANCE.provideCoachMarkSettingsInteractor(authManager())));
  }

  private Retrofit cmsRetrofit() {
    // Unscoped: each call asks CmsServiceModule for another Retrofit. cmsOkHttpClientProvider::get
    // is passed as a supplier, so a client is requested each time the module invokes it, not here.
    return Preconditions.checkNotNullFromProvides(servicemodule.CmsServiceModule.INSTANCE.provideCmsRetrofit(coreBankSettingsBinding(), cmsOkHttpClientProvider::get));
  }

  private CmsFlagsApi cmsFlagsApi() {
    return Preconditions.checkNotNullFromProvides(servicemodule.CmsServiceModule.INSTANCE.provideCmsApi(cmsRetrofit()));
  }

  private CmsStaticApi cmsStaticApi() {
    // The assets Retrofit is requested inside the call and never kept, so each cmsStaticApi() call
    // gets its own.
    return Preconditions.checkNotNullFromProvides(servicemodule.CmsServiceModule.INSTANCE.provideAssetsApi(servicemodule.CmsServiceModule.INSTANCE.provideAssetsRetrofit(coreBankSettingsBinding(), cmsOkHttpClientProvider::get)));
  }

  private CmsHelpTopicsApi cmsHelpTopicsApi() {
    return Preconditions.checkNotNullFromProvides(servicemodule.CmsServiceModule.INSTANCE.provideHelpApi(servicemodule.CmsServiceModule.INSTANCE.provideHelpRetrofit(coreBankSettingsBinding(), cmsOkHttpClientProvider::get)));
  }

  private CmsRepository cmsRepository() {
    // Each call requests three Retrofits, one each for flags, static assets and help topics, and
    // calls provideCmsCache() and provideHelpCache() again. Only the schedulers and dispatchers
    // are singletons here.
    return Preconditions.checkNotNullFromProvides(servicemodule.CmsServiceModule.INSTANCE.provideContentRepository(cmsFlagsApi(), servicemodule.CmsServiceModule.INSTANCE.provideCmsCache(), cmsStaticApi(), cmsHelpTopicsApi(), servicemodule.CmsServiceModule.INSTANCE.provideHelpCache(), provideSchedulerTransformersProvider.get(), provideDispatcherProvider.get()));
  }

  private OAuthApi oAuthApi() {
    // Calls create() on the apigee Retrofit singleton on each call.
    return apigeeRetrofitServiceProvider.get().create(OAuthApi.class);
  }

  private TokenRepository tokenRepositoryBinding() {
    // A new repository per call, but each one takes TokenCache.INSTANCE, so any token state held
    // there is common to all of them.
    return new TokenRepository(TokenCache.INSTANCE, oAuthApi(), securePreferencesBinding(), sessionStoreBinding(), provideDispatcherProvider.get());
  }

  private DatadogCrashReportingUseCase datadogCrashReportingUseCaseBinding() {
    return new DatadogCrashReportingUseCase(provideFeatureFlagManagerProvider.get());
  }

  private DatadogFlags datadogFlags() {
    // Four use cases over the one flag manager. Case 6 reads this only once, because the analytics
    // tracker is held by DoubleCheck.
    return new DatadogFlags(new DatadogEnabledUseCase(provideFeatureFlagManagerProvider.get()), new DatadogLoggingUseCase(provideFeatureFlagManagerProvider.get()), datadogCrashReportingUseCaseBinding(), new DatadogRumUseCase(provideFeatureFlagManagerProvider.get()));
  }

  private DataCollectionManager dataCollectionManagerBinding() {
    // Asks the data collection module again on each call, with fresh AppController, settings,
    // header maps, Application and FlagChecker. UserInfoStore.INSTANCE and the GsonBuilder are
    // shared.
    return Preconditions.checkNotNullFromProvides(DataCollectionModule.INSTANCE.createDataCollectionManager(appControllerBinding(), coreBankSettingsBinding(), provideGsonBuilderProvider.get(), UserInfoStore.INSTANCE, provideDispatcherProvider.get(), headerMapsBinding(), baseApplication(), new FlagChecker(provideFeatureFlagManagerProvider.get())));
  }

  private TransactionManager transactionManagerBinding() {
    // Combines the CMS flags API, which asks for its own Retrofit per call, with the
    // CustomerService singleton and the schedulers.
    return new TransactionManager(cmsFlagsApi(), customerServiceBinding(), provideSchedulerTransformersProvider.get());
  }

  private IsWealthManagementEnabled isWealthManagementEnabled() {
    return new IsWealthManagementEnabled(provideFeatureFlagManagerProvider.get());
  }

  private SelveRenFeatureFlags selveRenFeatureFlags() {
    return new SelveRenFeatureFlags(provideFeatureFlagManagerProvider.get());
  }

  private CDManageMockDataProvider cdManageMockDataProvider() {
    // Loads mock CD data from assets with the date-format Gson. It is also passed to
    // AccountsManager's injection as its mock accounts provider.
    return new CDManageMockDataProvider(assetManager(), provideGsonDateFormatProvider.get(), provideDispatcherProvider.get());
  }

  private AccountDetailsInteractor accountDetailsInteractor() {
    // Asks accountsManager() twice, once directly and once for the state observer. It also builds
    // two new SelveRen flag readers over the shared flag manager.
    return new AccountDetailsInteractor(customerServiceBinding(), provideSchedulerTransformersProvider.get(), accountsManager(), new InternalAccountsStateObserver(appControllerBinding(), accountsManager(), provideSchedulerTransformersProvider.get()), cdManageMockDataProvider(), new IsSelveRenPhase3EnabledUseCase(provideFeatureFlagManagerProvider.get()), selveRenFeatureFlags());
  }

  private CdDisplayHelper cdDisplayHelper() {
    // Every CD screen's injection builds its own helper from a fresh Resources.
    return new CdDisplayHelper(appResources());
  }

  private api2.DocumentService documentService() {
    return documentServiceProvider.get();
  }

  private app.tracking2.AnalyticsTracker siteCatalyst() {
    // Not kept: every call, including each SelveRenNavigationViewModel built by case 32, asks
    // ServiceProviderFactory anew.
    return ServiceProviderFactory.provide(sdkInstanceProvider);
  }

  // A fresh factory and map per request; the view model providers inside are shared.
  private ViewModelProvider.Factory viewModelFactory() {
    // The first argument is the expected size, and five entries follow. The raw (Provider) cast
    // lets typed providers into a map of Provider<ViewModel>. The login entry is a method
    // reference, so each of its get() calls builds a new LoginViewModel.
    return new ViewModelFactory(MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(5)
        .put(SupportedCarriersViewModel.class, (Provider) supportedCarriersViewModelProvider)
        .put(SelveRenNavigationViewModel.class, (Provider) selveRenNavigationViewModelProvider)
        .put(AccountSummaryViewModel.class, (Provider) accountSummaryViewModelProvider)
        .put(WelmebexViewModel.class, (Provider) welmebexViewModelProvider)
        .put(ally.login.viewmodel.LoginViewModel.class, (Provider<ViewModel>) this::loginViewModel)
        .build());
  }

  private ally.login.viewmodel.LoginViewModel loginViewModel() {
    // Builds every collaborator anew: banner interactor, a LoginApi proxy from the bank Retrofit,
    // user info and customer info repositories, and a token repository. coreBankSettingsBinding()
    // is asked three times.
    return new ally.login.viewmodel.LoginViewModel(provideDispatcherProvider.get(),
        new ally.login.banner.LoginBannerInteractor(coreBankSettingsBinding(), provideDispatcherProvider.get()),
        coreBankSettingsBinding(), securePreferencesBinding(),
        bankRetrofitServiceProvider.get().create(ally.login.banner.LoginApi.class), userRoleProviderBinding(),
        new app.injection2.UserInfoRepository(app.network.module.NetworkServiceModule.INSTANCE.provideBankService(
            bankRetrofitServiceProvider.get()), coreBankSettingsBinding(), provideDispatcherProvider.get()),
        tokenRepositoryBinding(), customerInfoManager(),
        new app.customer.data.CustomerInfoRepository(app.network.module.NetworkServiceModule.INSTANCE.provideCustomerApi(
            apigeeRetrofitServiceProvider.get()), sessionStoreBinding(), provideDispatcherProvider.get()));
  }

  private AccountsApi accountsApi() {
    return accountsApiProvider.get();
  }

  private CallUsApigeeApi callUsApigeeApi() {
    return callUsApigeeApiProvider.get();
  }

  private ManageCdsManager manageCdsManager() {
    // Not from a module: the companion's getInstance() decides what is shared, and no null check
    // is made.
    return ManageCdsManager.Companion.getInstance();
  }

  // ---- Component provision methods (AppComponent and its parent interfaces).

  @Override
  public CoachmarkRepository getSessionManager() {
    // Hands out the CoachmarkRepository held by coachmarkRepositoryProvider, the same object
    // WhatsNewInteractorImpl receives.
    return coachmarkRepository();
  }

  @Override
  public Interceptor getInterceptor() {
    // Asks networkModule for the logging interceptor on each call, separately from the request
    // each okHttpClientBuilder() makes.
    return httpLoggingInterceptor();
  }

  @Override
  public String getBaseUrl() {
    // The base URL of case 25, the same string on every call.
    return provideServiceBaseUrlProvider.get();
  }

  @Override
  public AdobeBannerInteractor getStorageConfig() {
    // Asks the module for a new interactor and controller on each call.
    return adobeBannerInteractor();
  }

  @Override
  public Application application() {
    return baseApplication();
  }

  @Override
  public Context context() {
    return appContext();
  }

  @Override
  public Resources resources() {
    // resources() and getResources() both call appModule anew; neither returns a kept object.
    return appResources();
  }

  @Override
  public Resources getResources() {
    return appResources();
  }

  @Override
  public AssetManager assets() {
    return assetManager();
  }

  @Override
  public SharedPreferences preferences() {
    // Returns the SecurePreferences binding typed as SharedPreferences, through the same method
    // securePreferences() uses.
    return securePreferencesBinding();
  }

  @Override
  public AppController appController() {
    return appControllerBinding();
  }

  @Override
  public AppController getApplicationInteractor() {
    return appControllerBinding();
  }

  @Override
  public SecurePreferences securePreferences() {
    return securePreferencesBinding();
  }

  @Override
  public SecurePreferences getSecurePreferences() {
    return securePreferencesBinding();
  }

  @Override
  public GsonBuilder gsonBuilder() {
    // gsonBuilder(), getGsonBuilder() and jsonParser() all give out the one shared GsonBuilder of
    // case 2.
    return provideGsonBuilderProvider.get();
  }

  @Override
  public GsonBuilder getGsonBuilder() {
    return provideGsonBuilderProvider.get();
  }

  @Override
  public GsonBuilder jsonParser() {
    return provideGsonBuilderProvider.get();
  }

  @Override
  public DispatcherProvider dispatcherProvider() {
    // dispatcherProvider(), getDispatcherProvider() and getAnalytics() return the one
    // DispatcherProvider of case 3.
    return provideDispatcherProvider.get();
  }

  @Override
  public DispatcherProvider getDispatcherProvider() {
    return provideDispatcherProvider.get();
  }

  @Override
  public SchedulerTransformers schedulerTransformers() {
    // The SchedulerTransformers of case 4, the one instance most Rx presenters in this file
    // receive.
    return provideSchedulerTransformersProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    // retrofit(), getRetrofit(), statusTrackerRetrofit() and getBankRetrofit() all return the bank
    // Retrofit singleton of case 15.
    return bankRetrofitServiceProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return bankRetrofitServiceProvider.get();
  }

  @Override
  public Retrofit apiRetrofit() {
    // apiRetrofit() and getApigeeRetrofit() return the apigee singleton of case 20.
    return apigeeRetrofitServiceProvider.get();
  }

  @Override
  public Retrofit wealthRetrofit() {
    // The wealth Retrofit of case 18, built on the wealth client provider.
    return wealthRetrofitServiceProvider.get();
  }

  @Override
  public Retrofit statusTrackerRetrofit() {
    return bankRetrofitServiceProvider.get();
  }

  @Override
  public Retrofit getBankRetrofit() {
    return bankRetrofitServiceProvider.get();
  }

  @Override
  public Retrofit getApigeeRetrofit() {
    return apigeeRetrofitServiceProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Unscoped: each call runs the bank client case again with a fresh builder, separately from
    // the client inside the bank Retrofit.
    return bankOkHttpClientProvider.get();
  }

  @Override
  public app.eav.inject.LoginStatus loginStatus() {
    // A new LoginStatus over a fresh AppController on each call.
    return new app.eav.inject.LoginStatus(appControllerBinding());
  }

  @Override
  public app.eav.inject.UserDataStore userDataStore() {
    // A new UserDataStore over a fresh secure preferences object on each call.
    return new app.eav.inject.UserDataStore(securePreferencesBinding());
  }

  @Override
  public OkHttpClient.Builder okHttpBuilder() {
    // A fresh, unshared base builder on every call.
    return okHttpClientBuilder();
  }

  @Override
  public HeaderMaps headerMaps() {
    return headerMapsBinding();
  }

  @Override
  public CoreBankSettings coreBankSettings() {
    return coreBankSettingsBinding();
  }

  @Override
  public CoreBankSettings getBankSettings() {
    return coreBankSettingsBinding();
  }

  @Override
  public WebService coreBankWebService() {
    // A new WebService per call, with no component dependency.
    return new WebService();
  }

  @Override
  public NetworkConfig networkConfig() {
    // The NetworkConfig object instance, the same on every call.
    return NetworkConfig.INSTANCE;
  }

  @Override
  public SessionStore sessionStore() {
    return sessionStoreBinding();
  }

  @Override
  public SessionStore getSessionStore() {
    return sessionStoreBinding();
  }

  @Override
  public UserInfoProvider userInfoProvider() {
    return userInfoProviderBinding();
  }

  @Override
  public UserInfoProvider getUserInfoProvider() {
    return userInfoProviderBinding();
  }

  @Override
  public UserRoleProvider userRoleProvider() {
    return userRoleProviderBinding();
  }

  @Override
  public UserStatus getUserStatus() {
    return userStatus();
  }

  @Override
  public AnalyticsTracker analyticsTracker() {
    // The DatadogController held by case 6.
    return provideAnalyticsTrackerProvider.get();
  }

  @Override
  public Application getApplication() {
    return baseApplication();
  }

  @Override
  public AppController getAppSettings() {
    return appControllerBinding();
  }

  @Override
  public UserRoleProvider getApiService() {
    // From here to featureFlagDefaults(), the provision methods give out bindings under names that
    // differ from their types. Each one forwards to the binding method for its return type.
    return userRoleProviderBinding();
  }

  @Override
  public SessionStore getRepository() {
    return sessionStoreBinding();
  }

  @Override
  public DispatcherProvider getAnalytics() {
    return provideDispatcherProvider.get();
  }

  @Override
  public SessionHandler getNetworkConfig() {
    return sessionHandler();
  }

  @Override
  public CoreBankSettings getNetworkClient() {
    return coreBankSettingsBinding();
  }

  @Override
  public VisibilityListener getNetworkInterceptor() {
    return visibilityListener();
  }

  @Override
  public CustomerInfoProvider getStorage() {
    return customerInfoProvider();
  }

  @Override
  public UserStatus getNetworkCache() {
    return userStatus();
  }

  @Override
  public UserInfoProvider getPreferences() {
    return userInfoProviderBinding();
  }

  @Override
  public HeaderMaps getDatabase() {
    return headerMapsBinding();
  }

  @Override
  public SecurePreferences getUtilities() {
    return securePreferencesBinding();
  }

  @Override
  public DeviceInfo2 getLogger() {
    return deviceInfo2();
  }

  @Override
  public Application featureFlagStorage() {
    return baseApplication();
  }

  @Override
  public SecurePreferences featureFlagRemoteSource() {
    return securePreferencesBinding();
  }

  @Override
  public UserRoleProvider featureFlagDefaults() {
    return userRoleProviderBinding();
  }

  @Override
  public AccountsRepository getAccountsApi() {
    // appModule.bindManagers() receives a fresh accountsManager(), and its result is null-checked
    // before being returned as an AccountsRepository.
    return Preconditions.checkNotNullFromProvides(appModule.bindManagers(accountsManager()));
  }

  @Override
  public DataCollectionManager dataCollectionManager() {
    // A new request to the data collection module per call; OtherOptionsFragment's injection makes
    // another.
    return dataCollectionManagerBinding();
  }

  @Override
  public CustomerService customerService() {
    // The CustomerService singleton of case 37.
    return customerServiceBinding();
  }

  @Override
  public FeatureFlagChecker featureFlagChecker() {
    // A new checker per call, over the one flag manager.
    return new FeatureFlagChecker(provideFeatureFlagManagerProvider.get());
  }

  @Override
  public TransactionManager transactionManager() {
    return transactionManagerBinding();
  }

  @Override
  public FeatureFlagManager featureFlagManager() {
    // The FeatureFlagManager of case 5, one per graph.
    return provideFeatureFlagManagerProvider.get();
  }

  @Override
  public CoreServices coreServices() {
    // A new CoreServices per call.
    return new CoreServices();
  }

  /**
   * The order-checks injector: fills OrderChecksFragment's view model factory from this component's bindings.
   */
  @Override
  public api.provider.Injector injector() {
    // Each call returns a new anonymous injector. It resolves its bindings inside inject(), so
    // every OrderChecksFragment gets fresh ones.
    return new api.provider.Injector() {
      @Override
      public void inject(app.listener.OrderChecksFragment orderChecksFragment) {
        // orderChecksApi() is called twice, making two proxies from the bank Retrofit, one for the
        // status interactor and one for the submit interactor. accountsManager() and
        // appResources() are also asked twice.
        app.listener.ListenerBinder.bindListener(orderChecksFragment, new injection.CheckOrdersLandingViewModel.ViewModelFactory(appResources(), new orderchecks.OrderCheckStatusInteractor(orderChecksApi(), appResources()), profileLoader(), new orderchecks.SubmitOrderCheckInteractor(orderChecksApi()), new orderchecks.EligibleAccountsInteractor(accountsManager()), accountsManager(), customerInfoManager(), siteCatalyst()));
      }
    };
  }

  /**
   * The video player's media repository: the local entry cache first, then the BrightCove API
   * (unscoped, as its factories are).
   */
  private repository.MediaRepository mediaRepository() {
    // Builds its own Retrofit from a fresh okHttpClientBuilder() and the shared GsonBuilder, apart
    // from this component's Retrofit singletons. A new EntryCache per call gives each repository
    // its own cache.
    return app.di.sync.SyncFactory.provideSync(provideDispatcherProvider.get(), appControllerBinding(),
        app.brightcove.remote.RepositoryFactory.provideRepository(network.di.NetworkModule.Providers.providePlaidApi(
            network.di.NetworkModule.Providers.provideRetrofit(okHttpClientBuilder(), provideGsonBuilderProvider.get()))),
        new app.cache.EntryCache());
  }

  @Override
  public void inject(com.dralevan.player.ui.exoplayer.ExoPlayerActivity activity) {
    // Every ExoPlayerActivity injection builds the whole media chain again.
    app.player.inject.ExoPlayerInjector.injectExoPlayer(activity, mediaRepository());
  }

  /**
   * The forms list: one categories cache for the app, read before the service is asked.
   */
  private final Provider<cache.CacheManager> cacheManagerProvider = DoubleCheck.provider(new Provider<cache.CacheManager>() {
    @Override
    public cache.CacheManager get() {
      // A plain constructor. DoubleCheck keeps one CacheManager, which TaskSelectorImpl's
      // injection hands out in its sessions slot.
      return new cache.CacheManager();
    }
  });

  private final Provider<chart.ManagedPortfolioApi> managedPortfolioApiProvider = DoubleCheck.provider(new Provider<chart.ManagedPortfolioApi>() {
    @Override
    public chart.ManagedPortfolioApi get() {
      // One proxy from the invest Retrofit of case 22, made on the first managedPortfolioApi()
      // call and then kept.
      return investRetrofitServiceProvider.get().create(chart.ManagedPortfolioApi.class);
    }
  });

  @Override
  public chart.ManagedPortfolioApi managedPortfolioApi() {
    return managedPortfolioApiProvider.get();
  }

  private final Provider<forms.FormsCache> formsCacheProvider = DoubleCheck.provider(new Provider<forms.FormsCache>() {
    @Override
    public forms.FormsCache get() {
      // One FormsCache for the root graph, so every FormsSubcomponentImpl's AccountRepository
      // reads the same cache.
      return new forms.FormsCache();
    }
  });

  @Override
  public app.eav.inject.FormsSubcomponent addSubcomponent(app.eav.inject.FormsSubcomponent.Builder builder) {
    Preconditions.checkNotNull(builder);
    // A new child per call with no state of its own; children made by different calls still share
    // the root's FormsCache.
    return new FormsSubcomponentImpl(this);
  }

  // The forms child: it holds only the root and reaches the root's forms cache, services and flags
  // through it.
  private static final class FormsSubcomponentImpl implements app.eav.inject.FormsSubcomponent {
    private final DaggerAppComponent appComponent;

    FormsSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    private forms4.FormsViewModel formsViewModel() {
      // Built per request: a new AccountRepository over the shared FormsCache and CustomerService,
      // a new banner interactor and a new wealth flag.
      return forms4.DashboardPresenterFactory.newInstance(
          new forms.banner.AccountRepository(appComponent.formsCacheProvider.get(), appComponent.customerServiceBinding()),
          new forms.banner.AdobeFormsBannerInteractor(appComponent.appResources(), appComponent.adobeBannerInteractor(), appComponent.provideDispatcherProvider.get()),
          appComponent.provideSchedulerTransformersProvider.get(), appComponent.appResources(), appComponent.isWealthManagementEnabled());
    }

    @Override
    public void inject(forms.FormsFragment fragment) {
      // Writes the fragment's field directly. The single entry's provider is a method reference,
      // so each get() makes a new FormsViewModel.
      fragment.viewModelFactory = new ViewModelFactory(MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(1)
          .put(forms4.FormsViewModel.class, (Provider) (Provider<forms4.FormsViewModel>) this::formsViewModel)
          .build());
    }
  }

  private app.debitcard.usecases.DebitCardFeature debitCardFeature() {
    // The API is made by passing this whole component to the module and is then wrapped into the
    // feature. Both steps are null-checked.
    return Preconditions.checkNotNullFromProvides(debitCardModule.provideDebitCardFeature(Preconditions.checkNotNullFromProvides(debitCardModule.provideDebitCardFeatureApi(this))));
  }

  private app.format.DebitCardLinkUseCase debitCardLinkUseCase() {
    // A new feature per call, so CustomAlertsFragment, AutomaticAlertsFragment and
    // DebitCardLinkFragment each get their own.
    return new app.format.DebitCardLinkUseCase(debitCardFeature(), provideDispatcherProvider.get());
  }

  private app.format.DebitCardOrderCardLinkUseCase debitCardOrderCardLinkUseCase() {
    // Takes the raw feature API rather than debitCardFeature(), along with a profile loader and
    // the customer info manager.
    return new app.format.DebitCardOrderCardLinkUseCase(appResources(), Preconditions.checkNotNullFromProvides(debitCardModule.provideDebitCardFeatureApi(this)), profileLoader(), customerInfoManager(), provideDispatcherProvider.get());
  }

  /**
   * The assisted factory of SelverenInfoViewModel: the two flags come from the screen, the rest from this component.
   */
  private selveren.ui.SelverenInfoViewModel.Factory selverenInfoViewModelFactory() {
    return new selveren.ui.SelverenInfoViewModel.Factory() {
      @Override
      public selveren.ui.SelverenInfoViewModel create(boolean coveringOverdrafts, boolean overdraftEnabled) {
        // The two booleans come from the caller. A new TakeActionDateFlag is built over the shared
        // flag manager on each create().
        return new selveren.ui.SelverenInfoViewModel(coveringOverdrafts, overdraftEnabled, new TakeActionDateFlag(provideFeatureFlagManagerProvider.get()), appResources());
      }
    };
  }

  /**
   * The assisted factory of SelveRenSettingsViewModel: the screen's state comes from the caller, the repository and resources from this component.
   */
  private app.mimevan.SelveRenSettingsViewModel.SelveRenSettingsViewModelFactory selveRenSettingsViewModelFactory() {
    return new app.mimevan.SelveRenSettingsViewModel.SelveRenSettingsViewModelFactory() {
      @Override
      public app.mimevan.SelveRenSettingsViewModel create(androidx.lifecycle.LiveData<java.math.BigDecimal> selectedCoverageAmountOptionLiveData,
          androidx.lifecycle.LiveData<Boolean> isAccountOverDrawn, androidx.lifecycle.LiveData<Boolean> hasUserChangeSetting,
          kotlin.jvm.functions.Function0<com.dralevan.MobileBanking.models.selveren.SelveRenSettings> selveRenSettingsProvider) {
        // The three LiveData values and the settings function are passed through unchanged, and a
        // new settings repository is built for each view model.
        return app.mimevan.SelveRenViewModelFactory.newInstance(selectedCoverageAmountOptionLiveData, isAccountOverDrawn, hasUserChangeSetting, selveRenSettingsProvider, selveRenSettingsRepository(), appResources());
      }
    };
  }

  private selveren.repository.SelveRenSettingsRepository selveRenSettingsRepository() {
    // Builds a flow repository and an update use case that combines the apigee service, a new
    // token repository and UserInfoStore.INSTANCE.
    return new selveren.repository.SelveRenSettingsUpdateRepositoryImpl(new repository.FlowRepositoryImpl(provideDispatcherProvider.get()), new app.selveren.injection.UpdateSelveRenSettingsUseCaseImpl(Preconditions.checkNotNullFromProvides(serviceModule.provideApigeeService(apigeeRetrofitServiceProvider.get())), tokenRepositoryBinding(), UserInfoStore.INSTANCE));
  }

  @Override
  public billpay.BillPayService billPayService() {
    // The one BillPayService held by billPayServiceProvider. The payment confirmations, deposit
    // confirmation and several other screens all receive it.
    return billPayServiceProvider.get();
  }

  /** MockNetworkModule's Retrofit: canned JSON from the assets' mock/ folder (one instance). */
  private final Provider<Retrofit> mockRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
    @Override
    public Retrofit get() {
      // The module object exists only for this first get(). DoubleCheck keeps the Retrofit it
      // returns, so later calls never build another.
      app.di11.MockNetworkModule module = new app.di11.MockNetworkModule();
      // Serves files under MOCK_JSON_ROOT_FOLDER of the assets through the mock interceptor, with
      // the shared GsonBuilder and a logging interceptor.
      return module.provideMockRetrofit(provideGsonBuilderProvider.get(), httpLoggingInterceptor(),
          module.provideMockInterceptor(assetManager(), app.di11.MockNetworkModule.MOCK_JSON_ROOT_FOLDER));
    }
  });

  @Override
  public Retrofit mockRetrofit() {
    // Always the one mock Retrofit kept by mockRetrofitProvider.
    return mockRetrofitProvider.get();
  }

  @Override
  public welteria.BoosterService boosterService() {
    // Asks the module for a service from the bank Retrofit singleton on each call.
    return app.booster.di.WelteRiaModule.Companion.provideOriginalWelteRia(bankRetrofitServiceProvider.get());
  }

  @Override
  public welteria.BoosterService boosterServiceV2() {
    // Asks RetrofitFactory for a Retrofit on each call, with a fresh bank client (case 7 is
    // unscoped) and the date-format Gson.
    return app.booster.di.WelteRiaModule.Companion.provideWelteRiaV2(app.di10.RetrofitFactory.provideRetrofit(coreBankSettingsBinding(), bankOkHttpClientProvider.get(), provideGsonDateFormatProvider.get()));
  }

  @Override
  public app.api2.EavInteractor eavInteractor() {
    // Each call asks for a services API from the bank Retrofit and a repository over it.
    return app.eav.inject.EavModule.INSTANCE.provideEavRepository(
        app.eav.inject.EavModule.INSTANCE.provideEavServicesApi(bankRetrofitServiceProvider.get()), provideSchedulerTransformersProvider.get());
  }

  @Override
  public repository.FlowRepository flowRepository() {
    // A new repository per call over the shared dispatchers.
    return new repository.FlowRepositoryImpl(provideDispatcherProvider.get());
  }

  @Override
  public app.accountrepository.AccountRepository accountRepository() {
    // Uses boosterService(), not boosterServiceV2(), together with the shared dispatchers.
    return new app.accountrepository.AccountRepositoryImpl(boosterService(), provideDispatcherProvider.get());
  }

  private app.checks.OrderChecksApi orderChecksApi() {
    // A new create() per call; order-checks injection calls it twice.
    return bankRetrofitServiceProvider.get().create(app.checks.OrderChecksApi.class);
  }

  @Override
  public TokenRepository tokenRepository() {
    // A new token repository per call, sharing TokenCache.INSTANCE with the others.
    return tokenRepositoryBinding();
  }

  @Override
  public CmsRepository getCmsRepository() {
    // A fresh CMS repository per call, with its own Retrofit requests.
    return cmsRepository();
  }

  @Override
  public DatadogCrashReportingUseCase datadogCrashReportingUseCase() {
    return datadogCrashReportingUseCaseBinding();
  }

  @Override
  public app.eav.inject.DataRefresher getDataRefresher() {
    // Gives the refresher a lambda instead of a manager, so accountsManager() runs each time the
    // refresher calls it.
    return new app.eav.inject.DataRefresher(appContext(), () -> accountsManager());
  }

  @Override
  public app.eav.inject.RemoteLogger getRemoteLogger() {
    // The RemoteLogger of case 35, one per graph.
    return provideRemoteLoggerProvider.get();
  }

  @Override
  public app.eav.inject.AppDynamicsFlag getAppDynamicsFlag() {
    // A new flag reader per call over the shared flag manager.
    return new app.eav.inject.AppDynamicsFlag(provideFeatureFlagManagerProvider.get());
  }

  @Override
  public app.eav.inject.SessionService getSessionService() {
    // A new SessionService per call.
    return new app.eav.inject.SessionService();
  }

  @Override
  public app.eav.inject.RiskService getRiskService() {
    // The RiskService of case 36, one per graph.
    return provideRiskServiceProvider.get();
  }

  @Override
  public CoachMarkManagerImpl coachMarkManager() {
    // A new request for the settings store on each call.
    return coachMarkManagerImpl();
  }

  // ---- Members injection. A target whose class declares no @Inject member gets an empty body,
  // as Dagger generates it.

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Forwards to a helper that returns the instance; the result is not used here.
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The setters run in this order, and each argument is resolved just before its setter. A
    // binding that throws therefore leaves the earlier fields set and the later ones unset.
    LoginActivityInjector.injectUtilities(instance, securePreferencesBinding());
    LoginActivityInjector.injectCoreBankRequestHeaders(instance, headerMapsBinding());
    LoginActivityInjector.injectCoreBankSettings(instance, coreBankSettingsBinding());
    LoginActivityInjector.injectCoreBankWebService(instance, sessionStoreBinding());
    // A new IsTransmitV2Enabled per injection, over the shared flag manager.
    LoginActivityInjector.injectTransmitV2Enabled(instance, new IsTransmitV2Enabled(provideFeatureFlagManagerProvider.get()));
    LoginActivityInjector.injectRemoteLoggingController(instance, provideAnalyticsTrackerProvider.get());
    // LoginActivity gets the root map, whose LoginViewModel entry builds a new view model on each
    // get().
    LoginActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(FaqListPresenter faqListPresenter) {
    injectFaqListPresenter(faqListPresenter);
  }

  private FaqListPresenter injectFaqListPresenter(FaqListPresenter instance) {
    // cmsHelpTopicsApi() asks for its own help Retrofit for this injection.
    FaqListPresenterInjector.injectTracker(instance, cmsHelpTopicsApi());
    FaqListPresenterInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(CallWaitTimeSourceImpl callWaitTimeSource) {
    injectCallWaitTimeSourceImpl(callWaitTimeSource);
  }

  private CallWaitTimeSourceImpl injectCallWaitTimeSourceImpl(CallWaitTimeSourceImpl instance) {
    // Set through the instance's own setters instead of an injector class. The apigee API is the
    // singleton of case 47; the legacy API is requested from the bank Retrofit per injection.
    instance.setCallUsApigeeApi(callUsApigeeApi());
    instance.setLegacyCallUsApi(di.callus.ApiModule.INSTANCE.provideLegacyCallUsApi(bankRetrofitServiceProvider.get()));
    return instance;
  }

  @Override
  public void inject(esign.ui.ConsentSubmitterImpl consentSubmitter) {
    injectConsentSubmitterImpl(consentSubmitter);
  }

  private esign.ui.ConsentSubmitterImpl injectConsentSubmitterImpl(esign.ui.ConsentSubmitterImpl instance) {
    // The consent service slot gets the CustomerService singleton, and the user service slot gets
    // the schedulers.
    esign.ui.ConsentInjector.injectConsentService(instance, customerServiceBinding());
    esign.ui.ConsentInjector.injectUserService(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(MarketDataLoader marketDataLoader) {
    injectMarketDataLoader(marketDataLoader);
  }

  private MarketDataLoader injectMarketDataLoader(MarketDataLoader instance) {
    // Three setters on the loader: the invest and wsod APIs and the schedulers. All three are
    // singletons, so every MarketDataLoader shares them.
    instance.setInvestAPI(marketApi());
    instance.setWsodAPI(darkChartApi());
    instance.setRxSchedulers(provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(TransferDatePresenterImpl requestPresenter) {
  }

  @Override
  public void inject(BaseSelveRenFragment baseSelveRenFragment) {
    injectBaseSelveRenFragment(baseSelveRenFragment);
  }

  private BaseSelveRenFragment injectBaseSelveRenFragment(BaseSelveRenFragment instance) {
    // SelveRen fragments all receive the root map, which holds the SelveRenNavigationViewModel
    // provider of case 32.
    app.selveren.ViewModelFactoryInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(CustomerEmploymentFragment customerEmploymentFragment) {
    injectCustomerEmploymentFragment(customerEmploymentFragment);
  }

  private CustomerEmploymentFragment injectCustomerEmploymentFragment(CustomerEmploymentFragment instance) {
    // The navigator slot receives the CustomerInfoManager, the data source gets the
    // CustomerService singleton, and the analytics slot gets the schedulers. The email and phone
    // screens are filled the same way.
    CustomerEmploymentFragmentInjector.injectNavigator(instance, customerInfoManager());
    CustomerEmploymentFragmentInjector.injectProfileDataSource(instance, customerServiceBinding());
    CustomerEmploymentFragmentInjector.injectAnalyticsTracker(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(WhatsNewInteractorImpl whatsNewInteractor) {
    injectWhatsNewInteractorImpl(whatsNewInteractor);
  }

  private WhatsNewInteractorImpl injectWhatsNewInteractorImpl(WhatsNewInteractorImpl instance) {
    // The four quote setters here match injectBaseQuotesPresenter(). This helper writes them out
    // instead of calling it, then adds the coachmark singleton and the dispatchers.
    BaseQuotesPresenterInjector.setAccountService(instance, marketApi());
    BaseQuotesPresenterInjector.setResources(instance, appResources());
    BaseQuotesPresenterInjector.setMarketService(instance, authService());
    BaseQuotesPresenterInjector.setQuoteService(instance, darkChartApi());
    ScanFieldSetter.setDecoder(instance, coachmarkRepository());
    ScanFieldSetter.setResultHandler(instance, provideDispatcherProvider.get());
    return instance;
  }

  @Override
  public void inject(SelveRenInfoFragment selveRenInfoFragment) {
    injectSelveRenInfoFragment(selveRenInfoFragment);
  }

  private SelveRenInfoFragment injectSelveRenInfoFragment(SelveRenInfoFragment instance) {
    // Two factories: the shared map first, then an assisted factory whose create() takes the two
    // overdraft flags from the screen.
    app.selveren.ViewModelFactoryInjector.injectFactory(instance, viewModelFactory());
    instance.setSelveRenInfoViewModelFactory(selverenInfoViewModelFactory());
    return instance;
  }

  @Override
  public void inject(QuoteDetailPresenter quoteDetailPresenter) {
    injectQuoteDetailPresenter(quoteDetailPresenter);
  }

  private QuoteDetailPresenter injectQuoteDetailPresenter(QuoteDetailPresenter instance) {
    // Resources are set twice, through the base injector and the quote injector, each from its own
    // appResources() call.
    BaseQuotesPresenterInjector.setAccountService(instance, marketApi());
    BaseQuotesPresenterInjector.setResources(instance, appResources());
    BaseQuotesPresenterInjector.setMarketService(instance, authService());
    BaseQuotesPresenterInjector.setQuoteService(instance, darkChartApi());
    QuoteResourcesInjector.setResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(AuthenticationResponse response) {
  }

  @Override
  public void inject(SelveRenAmountSelectionFragment selveRenAmountSelectionFragment) {
    injectSelveRenAmountSelectionFragment(selveRenAmountSelectionFragment);
  }

  private SelveRenAmountSelectionFragment injectSelveRenAmountSelectionFragment(SelveRenAmountSelectionFragment instance) {
    app.selveren.ViewModelFactoryInjector.injectFactory(instance, viewModelFactory());
    // Builds a presenter factory, wraps it with PresenterFactoryProvider and asks it once, so each
    // injection makes its own request for a presenter.
    SelveRenAmountInjector.injectPresenter(instance, PresenterFactoryProvider.provide(PresenterFactory.create()).get());
    return instance;
  }

  @Override
  public void inject(EarlyWithdrawConfirmationFragment confirmationFragment) {
    injectEarlyWithdrawConfirmationFragment(confirmationFragment);
  }

  private EarlyWithdrawConfirmationFragment injectEarlyWithdrawConfirmationFragment(EarlyWithdrawConfirmationFragment instance) {
    // The presenter slot receives a new AccountDetailsInteractor and the view model slot the
    // ManageCdsManager instance.
    EarlyWithdrawFragmentInjector.setPresenter(instance, accountDetailsInteractor());
    EarlyWithdrawFragmentInjector.setViewModel(instance, manageCdsManager());
    EarlyWithdrawFragmentInjector.setResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(RTPConfirmationFragment rtpConfirmationFragment) {
    // The BillPayService singleton, the same object the other RTP confirmation screens get.
    com.dralevan.MobileBanking.rtp.RTPConfirmationFragmentInjector.inject(rtpConfirmationFragment, billPayService());
  }

  @Override
  public void inject(LiteChartPresenter liteChartPresenter) {
    injectLiteChartPresenter(liteChartPresenter);
  }

  private LiteChartPresenter injectLiteChartPresenter(LiteChartPresenter instance) {
    // DarkChartApi and ChartsApi, both singletons. ThumbnailChartPresenter is filled the same way
    // through another injector.
    QuotePresenterInjector.setService(instance, darkChartApi());
    QuotePresenterInjector.setCache(instance, chartsApi());
    return instance;
  }

  @Override
  public void inject(BasePortfolioPresenter orderEntryPresenter) {
  }

  @Override
  public void inject(ThumbnailChartPresenter thumbnailChartPresenter) {
    injectThumbnailChartPresenter(thumbnailChartPresenter);
  }

  private ThumbnailChartPresenter injectThumbnailChartPresenter(ThumbnailChartPresenter instance) {
    WatchlistPresenterInjector.setService(instance, darkChartApi());
    WatchlistPresenterInjector.setCache(instance, chartsApi());
    return instance;
  }

  @Override
  public void inject(OptionsPresenter optionsPresenter) {
    injectOptionsPresenter(optionsPresenter);
  }

  private OptionsPresenter injectOptionsPresenter(OptionsPresenter instance) {
    // The same four setters as injectBaseQuotesPresenter(), written out here.
    BaseQuotesPresenterInjector.setAccountService(instance, marketApi());
    BaseQuotesPresenterInjector.setResources(instance, appResources());
    BaseQuotesPresenterInjector.setMarketService(instance, authService());
    BaseQuotesPresenterInjector.setQuoteService(instance, darkChartApi());
    return instance;
  }

  @Override
  public void inject(StatementsByYearPresenter statementsByYearPresenter) {
    injectStatementsByYearPresenter(statementsByYearPresenter);
  }

  private StatementsByYearPresenter injectStatementsByYearPresenter(StatementsByYearPresenter instance) {
    // A new IsWealthManagementEnabled per injection.
    WealthScreenBinder.setWealthManagementEnabled(instance, isWealthManagementEnabled());
    return instance;
  }

  @Override
  public void inject(InjectedActivity activity) {
    injectInjectedActivity(activity);
  }

  private InjectedActivity injectInjectedActivity(InjectedActivity instance) {
    // The ZelleComponentHolder of case 49, one per graph, so every InjectedActivity receives the
    // same holder.
    ComponentFieldInjector.injectComponent(instance, provideZelleComponentHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(MoversRepository moversRepository) {
    injectMoversRepository(moversRepository);
  }

  private MoversRepository injectMoversRepository(MoversRepository instance) {
    BaseQuotesPresenterInjector.setAccountService(instance, marketApi());
    BaseQuotesPresenterInjector.setResources(instance, appResources());
    BaseQuotesPresenterInjector.setMarketService(instance, authService());
    BaseQuotesPresenterInjector.setQuoteService(instance, darkChartApi());
    // After the four quote setters, the schedulers go in through the instance's own setter.
    instance.setRxSchedulers(provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(OrderDetailPresenterImpl interactor) {
    injectOrderDetailPresenterImpl(interactor);
  }

  private OrderDetailPresenterImpl injectOrderDetailPresenterImpl(OrderDetailPresenterImpl instance) {
    // Only Resources is injected.
    OrderDetailInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(SplitConfirmationFragment splitConfirmationFragment) {
    // Gives the split confirmation the BillPayService singleton.
    com.dralevan.MobileBanking.rtp.SplitConfirmationInjector.setTracker(splitConfirmationFragment, billPayService());
  }

  @Override
  public void inject(CreateWatchlistPresenterImpl watchlistPresenter) {
    injectCreateWatchlistPresenterImpl(watchlistPresenter);
  }

  private CreateWatchlistPresenterImpl injectCreateWatchlistPresenterImpl(CreateWatchlistPresenterImpl instance) {
    // The AuthService singleton; EditWatchlistPresenterImpl gets it the same way.
    CreateWatchlistPresenterInjector.injectApi(instance, authService());
    return instance;
  }

  @Override
  public void inject(CustomerEmailFragment customerEmailFragment) {
    injectCustomerEmailFragment(customerEmailFragment);
  }

  private CustomerEmailFragment injectCustomerEmailFragment(CustomerEmailFragment instance) {
    // The same three-slot pattern as the employment screen.
    CustomerEmailFragmentInjector.injectNavigator(instance, customerInfoManager());
    CustomerEmailFragmentInjector.injectProfileDataSource(instance, customerServiceBinding());
    CustomerEmailFragmentInjector.injectAnalyticsTracker(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(GoalFragment goalFragment) {
  }

  @Override
  public void inject(OptionOrderFactory factory) {
    injectOptionOrderFactory(factory);
  }

  private OptionOrderFactory injectOptionOrderFactory(OptionOrderFactory instance) {
    // A fresh appResources() call for the factory.
    ResourcesInjector.inject(instance, appResources());
    return instance;
  }

  @Override
  public void inject(TradePreviewPresenter tradePreviewPresenter) {
    injectTradePreviewPresenter(tradePreviewPresenter);
  }

  private TradePreviewPresenter injectTradePreviewPresenter(TradePreviewPresenter instance) {
    TradePreviewInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(EarlyWithdrawalFragment withdrawalFragment) {
    injectEarlyWithdrawalFragment(withdrawalFragment);
  }

  private EarlyWithdrawalFragment injectEarlyWithdrawalFragment(EarlyWithdrawalFragment instance) {
    // Seven fields in one pass. The CD display helper is built new for this fragment and the
    // banner controller is requested again, while the flag manager and schedulers are the graph's
    // singletons.
    EarlyWithdrawalFragmentInjector.injectManager(instance, accountsManager());
    EarlyWithdrawalFragmentInjector.injectProvider(instance, adobeBannerInteractor());
    EarlyWithdrawalFragmentInjector.injectFeatureManager(instance, featureManager());
    EarlyWithdrawalFragmentInjector.injectListener(instance, provideFeatureFlagManagerProvider.get());
    EarlyWithdrawalFragmentInjector.injectPresenterFactory(instance, cdDisplayHelper());
    EarlyWithdrawalFragmentInjector.injectResources(instance, appResources());
    EarlyWithdrawalFragmentInjector.injectService(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(ReviewFragment reviewFragment) {
  }

  @Override
  public void inject(RequestConfirmationFragment requestConfirmationFragment) {
    // The request confirmation's presenter slot gets the BillPayService singleton.
    com.dralevan.MobileBanking.rtp.RequestConfirmationFragment_MembersInjector.injectPresenter(requestConfirmationFragment, billPayService());
  }

  @Override
  public void inject(QuoteFetcher quoteFetcher) {
    injectQuoteFetcher(quoteFetcher);
  }

  private QuoteFetcher injectQuoteFetcher(QuoteFetcher instance) {
    // DarkChartApi only.
    QuoteServiceInjector.setQuoteService(instance, darkChartApi());
    return instance;
  }

  @Override
  public void inject(AccountDetailsFragment accountDetailsFragment) {
    injectAccountDetailsFragment(accountDetailsFragment);
  }

  private AccountDetailsFragment injectAccountDetailsFragment(AccountDetailsFragment instance) {
    // A new interactor, a new display helper and the ManageCdsManager instance. The CD screens
    // take the same three objects in different slots.
    AccountDetailsInjector.injectStore(instance, accountDetailsInteractor());
    AccountDetailsInjector.injectCdSettings(instance, cdDisplayHelper());
    AccountDetailsInjector.injectCdActions(instance, manageCdsManager());
    return instance;
  }

  @Override
  public void inject(RTPAddContactFragment addContactFragment) {
  }

  @Override
  public void inject(PaymentInteractorImpl interactor) {
    injectPaymentInteractorImpl(interactor);
  }

  private PaymentInteractorImpl injectPaymentInteractorImpl(PaymentInteractorImpl instance) {
    // The ZelleService singleton; the PayeeRepositoryImpl and PopManager injections receive the
    // same one.
    PaymentInteractorInjector.setApi(instance, zelleService());
    return instance;
  }

  @Override
  public void inject(CdMaturityOptionsFragment cdMaturityOptionsFragment) {
    injectCdMaturityOptionsFragment(cdMaturityOptionsFragment);
  }

  private CdMaturityOptionsFragment injectCdMaturityOptionsFragment(CdMaturityOptionsFragment instance) {
    // Six fields. accountsManager() and appResources() are asked once each here, and the
    // interactor built for this fragment asks accountsManager() twice more.
    CdMaturityOptionsMembersInjector.injectAccountDetailsInteractor(instance, accountDetailsInteractor());
    CdMaturityOptionsMembersInjector.injectAccountsManager(instance, accountsManager());
    CdMaturityOptionsMembersInjector.injectFeatureManager(instance, featureManager());
    CdMaturityOptionsMembersInjector.injectCdDisplayHelper(instance, cdDisplayHelper());
    CdMaturityOptionsMembersInjector.injectManageCdsManager(instance, manageCdsManager());
    CdMaturityOptionsMembersInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(EditWatchlistPresenterImpl watchlistPresenter) {
    injectEditWatchlistPresenterImpl(watchlistPresenter);
  }

  private EditWatchlistPresenterImpl injectEditWatchlistPresenterImpl(EditWatchlistPresenterImpl instance) {
    EditWatchlistPresenterInjector.injectApi(instance, authService());
    return instance;
  }

  @Override
  public void inject(AccountsManager accountsManager) {
    // Fills an AccountsManager handed in from outside, whereas accountsManager() elsewhere in this
    // file obtains its manager from appModule.
    injectAccountsManager(accountsManager);
  }

  private AccountsManager injectAccountsManager(AccountsManager instance) {
    // AccountsApi is built on the customers Retrofit of case 48, which runs on the wealth client
    // provider rather than the bank one.
    AccountsManagerInjector.setAccountsService(instance, accountsApi());
    AccountsManagerInjector.setAuthTokenProvider(instance, sessionStoreBinding());
    AccountsManagerInjector.setInsightsService(instance, customerServiceBinding());
    AccountsManagerInjector.setSchedulerProvider(instance, provideSchedulerTransformersProvider.get());
    AccountsManagerInjector.setFeatureManager(instance, featureManager());
    // Two AFG flags and, below, a wealth flag, each new, all over the shared flag manager.
    AccountsManagerInjector.setAfgAccountsEnabled(instance, new IsAFGAccountsEnabled(provideFeatureFlagManagerProvider.get()));
    AccountsManagerInjector.setAfgAccountsV1Enabled(instance, new IsAFGAccountsV1Enabled(provideFeatureFlagManagerProvider.get()));
    AccountsManagerInjector.setWealthManagementEnabled(instance, isWealthManagementEnabled());
    AccountsManagerInjector.setMockAccountsProvider(instance, cdManageMockDataProvider());
    // Two mock providers from assets, both new per injection. The insights one is built inline
    // with the date-format Gson.
    AccountsManagerInjector.setMockInsightsProvider(instance, new InsightsMockDataProvider(assetManager(), provideGsonDateFormatProvider.get(), provideDispatcherProvider.get()));
    return instance;
  }

  @Override
  public void inject(TransferConfirmationFragment transferConfirmationFragment) {
    // The transfer confirmation's tracker slot gets the BillPayService singleton.
    com.dralevan.MobileBanking.evlaRo.transfer.TransferConfirmationFragmentInjector.injectTracker(transferConfirmationFragment, billPayService());
  }

  @Override
  public void inject(SupportedCarriersFragment2 supportedCarriersFragment) {
    injectSupportedCarriersFragment2(supportedCarriersFragment);
  }

  private SupportedCarriersFragment2 injectSupportedCarriersFragment2(SupportedCarriersFragment2 instance) {
    // Gets the root map, whose SupportedCarriersViewModel entry (case 31) builds with a fresh
    // CmsRepository each time.
    app.injection3.ViewModelFactoryInjector.injectFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(PortfolioInteractor interactor) {
    injectPortfolioInteractor(interactor);
  }

  private PortfolioInteractor injectPortfolioInteractor(PortfolioInteractor instance) {
    // The callback slot gets MarketApi and the listener slot the schedulers; both are singletons.
    FieldSetters.setCallback(instance, marketApi());
    FieldSetters.setListener(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(InvestAccountsPresenter investAccountsPresenter) {
  }

  @Override
  public void inject(AboutAllyFragment aboutFragment) {
  }

  @Override
  public void inject(CustomAlertsFragment customAlertsFragment) {
    injectCustomAlertsFragment(customAlertsFragment);
  }

  private CustomAlertsFragment injectCustomAlertsFragment(CustomAlertsFragment instance) {
    // The presenter slot receives a DebitCardLinkUseCase over a newly requested DebitCardFeature.
    CustomAlertsInjector.injectPresenter(instance, debitCardLinkUseCase());
    // A new overdraft-alert flag per injection.
    CustomAlertsInjector.injectOverdraftAlert(instance, new IsOverdraftAlertEnabled(provideFeatureFlagManagerProvider.get()));
    return instance;
  }

  @Override
  public void inject(PaymentPresenter paymentPresenter) {
    injectPaymentPresenter(paymentPresenter);
  }

  private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
    // Receives a freshly requested ZelleErrorParser built with a fresh context.
    PaymentPresenterInjector.injectFormatter(instance, zelleErrorParser());
    return instance;
  }

  @Override
  public void inject(InjectedFragment injectedFragment) {
    injectInjectedFragment(injectedFragment);
  }

  private InjectedFragment injectInjectedFragment(InjectedFragment instance) {
    // The RdcComponentProvider of case 28, one per graph.
    ComponentInjector.injectProvider(instance, provideRdcComponentProvider.get());
    return instance;
  }

  @Override
  public void inject(ReceiptLoader receiptLoader) {
    injectReceiptLoader(receiptLoader);
  }

  private ReceiptLoader injectReceiptLoader(ReceiptLoader instance) {
    // Schedulers go into the store slot and a fresh phone-token API into the api slot.
    // TransactionLoader and AccountUpdateInteractorImpl are filled the same way.
    ReceiptLoaderInjector.setStore(instance, provideSchedulerTransformersProvider.get());
    ReceiptLoaderInjector.setApi(instance, phoneTokenApi());
    return instance;
  }

  @Override
  public void inject(TransactionLoader transactionLoader) {
    injectTransactionLoader(transactionLoader);
  }

  private TransactionLoader injectTransactionLoader(TransactionLoader instance) {
    TransactionLoaderInjector.setStore(instance, provideSchedulerTransformersProvider.get());
    TransactionLoaderInjector.setApi(instance, phoneTokenApi());
    return instance;
  }

  @Override
  public void inject(PortfolioFragment portfolioFragment) {
  }

  @Override
  public void inject(RTPSettingsFragment rtpSettingsFragment) {
    injectRTPSettingsFragment(rtpSettingsFragment);
  }

  private RTPSettingsFragment injectRTPSettingsFragment(RTPSettingsFragment instance) {
    // Only the session state from zelleModule.
    RTPSettingsFragmentInjector.inject(instance, sessionState());
    return instance;
  }

  @Override
  public void inject(QuoteDetailsActivity quoteDetailsActivity) {
    // The status slot takes the analytics tracker singleton.
    com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivityInjector.injectStatus(quoteDetailsActivity, provideAnalyticsTrackerProvider.get());
  }

  @Override
  public void inject(CustomerInfoFragment customerInfoFragment) {
    injectCustomerInfoFragment(customerInfoFragment);
  }

  private CustomerInfoFragment injectCustomerInfoFragment(CustomerInfoFragment instance) {
    // A profile loader on the CustomerService singleton, plus Resources.
    CustomerInfoFragmentInjector.injectDataSource(instance, profileLoader());
    CustomerInfoFragmentInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(ZelleSecurityQuestionPresenter zelleSecurityQuestionPresenter) {
    injectZelleSecurityQuestionPresenter(zelleSecurityQuestionPresenter);
  }

  private ZelleSecurityQuestionPresenter injectZelleSecurityQuestionPresenter(ZelleSecurityQuestionPresenter instance) {
    // An error parser and Resources. ZelleSecurityPresenter takes the same pair through another
    // injector.
    ZelleSecurityQuestionInjector.injectPresenter(instance, zelleErrorParser());
    ZelleSecurityQuestionInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(BillPayNotesFragment billPayNotesFragment) {
    injectBillPayNotesFragment(billPayNotesFragment);
  }

  private BillPayNotesFragment injectBillPayNotesFragment(BillPayNotesFragment instance) {
    // Each injection requests a full CmsRepository, with its three Retrofits and caches.
    NotesFragmentInjector.injectNotesComponent(instance, cmsRepository());
    return instance;
  }

  @Override
  public void inject(IndicesFragment indicesFragment) {
    injectIndicesFragment(indicesFragment);
  }

  private IndicesFragment injectIndicesFragment(IndicesFragment instance) {
    // Resources, then the schedulers in the session slot, then DarkChartApi in the market service
    // slot.
    IndicesFragmentInjector.setResources(instance, appResources());
    IndicesFragmentInjector.setSession(instance, provideSchedulerTransformersProvider.get());
    IndicesFragmentInjector.setMarketService(instance, darkChartApi());
    return instance;
  }

  @Override
  public void inject(HomePresenter homePresenter) {
    injectHomePresenter(homePresenter);
  }

  private HomePresenter injectHomePresenter(HomePresenter instance) {
    // Uses the presenter's own setter for AuthService.
    instance.setTapiAPI(authService());
    return instance;
  }

  @Override
  public void inject(EarlyWithdrawPenaltyFragment earlyWithdrawPenaltyFragment) {
    injectEarlyWithdrawPenaltyFragment(earlyWithdrawPenaltyFragment);
  }

  private EarlyWithdrawPenaltyFragment injectEarlyWithdrawPenaltyFragment(EarlyWithdrawPenaltyFragment instance) {
    // Only Resources.
    EarlyWithdrawPenaltyMembersInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(MortgageLinkPresenter mortgageLinkPresenter) {
    injectMortgageLinkPresenter(mortgageLinkPresenter);
  }

  private MortgageLinkPresenter injectMortgageLinkPresenter(MortgageLinkPresenter instance) {
    // The router slot takes AppController, the session slot the mortgage prefill API singleton,
    // and the config slot the schedulers.
    ExploreInjector.setRouter(instance, appControllerBinding());
    ExploreInjector.setSession(instance, mortgagePrefillApi());
    ExploreInjector.setConfig(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(InitiatePresenter initiatePresenter) {
    injectInitiatePresenter(initiatePresenter);
  }

  private InitiatePresenter injectInitiatePresenter(InitiatePresenter instance) {
    // The data store slot receives zelleModule's TransactionLoader.
    InitiatePresenterInjector.injectFormatter(instance, zelleErrorParser());
    InitiatePresenterInjector.injectDataStore(instance, transactionLoaderBinding());
    InitiatePresenterInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(HoldingsPresenter holdingsPresenter) {
    // Injected through the presenter's own methods with no helper: banner controller, Resources,
    // AuthService and schedulers.
    holdingsPresenter.injectBannerInteractor(adobeBannerInteractor());
    holdingsPresenter.injectResources(appResources());
    holdingsPresenter.injectAuthService(authService());
    holdingsPresenter.injectRxSchedulers(provideSchedulerTransformersProvider.get());
  }

  @Override
  public void inject(PreviewOrderActivity previewOrderActivity) {
    // The order state slot gets the BillPayService singleton.
    com.dralevan.MobileBanking.evlaRo.trade.view.PreviewOrderFieldSetter.setOrderState(previewOrderActivity, billPayService());
  }

  @Override
  public void inject(OrderPreviewPresenter orderPreviewPresenter) {
    injectOrderPreviewPresenter(orderPreviewPresenter);
  }

  private OrderPreviewPresenter injectOrderPreviewPresenter(OrderPreviewPresenter instance) {
    // AuthService only.
    PreviewServiceInjector.inject(instance, authService());
    return instance;
  }

  @Override
  public void inject(SessionManager.KeepAliveJob keepAliveJob) {
    injectSessionManager_KeepAliveJob(keepAliveJob);
  }

  private SessionManager.KeepAliveJob injectSessionManager_KeepAliveJob(SessionManager.KeepAliveJob instance) {
    // The keep-alive job's AuthService, the singleton of case 42.
    SessionManager_KeepAliveJob_MembersInjector.injectAuthService(instance, authService());
    return instance;
  }

  @Override
  public void inject(AmountEntryPresenter amountEntryPresenter) {
    injectAmountEntryPresenter(amountEntryPresenter);
  }

  private AmountEntryPresenter injectAmountEntryPresenter(AmountEntryPresenter instance) {
    // Only Resources.
    AmountEntryPresenter_MembersInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(QuickPayFragment quickPayFragment) {
  }

  @Override
  public void inject(TransferActivity transferActivity) {
    injectTransferActivity(transferActivity);
  }

  private TransferActivity injectTransferActivity(TransferActivity instance) {
    // The service slot receives a full CmsRepository and the tracker slot the schedulers.
    TransferActivityInjector.injectService(instance, cmsRepository());
    TransferActivityInjector.injectTracker(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(ZelleSecurityPresenter zelleSecurityPresenter) {
    injectZelleSecurityPresenter(zelleSecurityPresenter);
  }

  private ZelleSecurityPresenter injectZelleSecurityPresenter(ZelleSecurityPresenter instance) {
    // An error parser and Resources, in the same pair of slots as the security question screen.
    ZelleSecurityInjector.injectPresenter(instance, zelleErrorParser());
    ZelleSecurityInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(StatementsTaxFormsPresenter statementsTaxFormsPresenter) {
    injectStatementsTaxFormsPresenter(statementsTaxFormsPresenter);
  }

  private StatementsTaxFormsPresenter injectStatementsTaxFormsPresenter(StatementsTaxFormsPresenter instance) {
    // A new wealth flag only.
    WealthPanelBinder.setWealthManagementEnabled(instance, isWealthManagementEnabled());
    return instance;
  }

  @Override
  public void inject(TaskSelectorImpl taskSelector) {
    injectTaskSelectorImpl(taskSelector);
  }

  private TaskSelectorImpl injectTaskSelectorImpl(TaskSelectorImpl instance) {
    // Six fields: new survey, ZensaRio and status flag checkers over the one flag manager, then
    // Resources, secure preferences and the CacheManager singleton in the sessions slot.
    TaskSelectorInjector.injectFeatures(instance, new SurveyFeatureChecker(provideFeatureFlagManagerProvider.get()));
    TaskSelectorInjector.injectAccountInfo(instance, new ZensaRioFlags(provideFeatureFlagManagerProvider.get()));
    TaskSelectorInjector.injectResources(instance, appResources());
    TaskSelectorInjector.injectPrefs(instance, securePreferencesBinding());
    TaskSelectorInjector.injectSettings(instance, new app.status.resources.FeatureFlagChecker(provideFeatureFlagManagerProvider.get()));
    TaskSelectorInjector.injectSessions(instance, cacheManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(ActivityPopmoneyDetailsFragment activityPopmoneyDetailsFragment) {
    injectActivityPopmoneyDetailsFragment(activityPopmoneyDetailsFragment);
  }

  private ActivityPopmoneyDetailsFragment injectActivityPopmoneyDetailsFragment(ActivityPopmoneyDetailsFragment instance) {
    // The ZelleService singleton and an error parser.
    PopmoneyDetailsFragmentSetters.setPopmoneyService(instance, zelleService());
    PopmoneyDetailsFragmentSetters.setSessionHelper(instance, zelleErrorParser());
    return instance;
  }

  @Override
  public void inject(CallUsFragment callUsFragment) {
    injectCallUsFragment(callUsFragment);
  }

  private CallUsFragment injectCallUsFragment(CallUsFragment instance) {
    // Setters on the fragment: the dispatchers and a new wait-time flag.
    instance.setDispatcherProvider(provideDispatcherProvider.get());
    instance.setApigeeEstimatedWaitTimeEnabled(new IsApigeeEstimatedWaitTimeEnabled(provideFeatureFlagManagerProvider.get()));
    return instance;
  }

  @Override
  public void inject(TransferMainFragment transferMainFragment) {
    injectTransferMainFragment(transferMainFragment);
  }

  private TransferMainFragment injectTransferMainFragment(TransferMainFragment instance) {
    // The presenter slot gets a full CmsRepository.
    TransferMainFragmentInjector.injectPresenter(instance, cmsRepository());
    return instance;
  }

  @Override
  public void inject(AlertsListPresenter alertsListPresenter) {
  }

  @Override
  public void inject(CdGracePeriodFragment cdGracePeriodFragment) {
    injectCdGracePeriodFragment(cdGracePeriodFragment);
  }

  private CdGracePeriodFragment injectCdGracePeriodFragment(CdGracePeriodFragment instance) {
    // The same CD pattern: accounts and feature managers, a new display helper, the
    // ManageCdsManager and Resources.
    CdGracePeriodFragmentInjector.injectManager(instance, accountsManager());
    CdGracePeriodFragmentInjector.injectFeatureManager(instance, featureManager());
    CdGracePeriodFragmentInjector.injectPresenterFactory(instance, cdDisplayHelper());
    CdGracePeriodFragmentInjector.injectCdService(instance, manageCdsManager());
    CdGracePeriodFragmentInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(ScreenPresenter screenPresenter) {
  }

  @Override
  public void inject(QuoteSubscriptionManagerImpl manager) {
    injectQuoteSubscriptionManagerImpl(manager);
  }

  private QuoteSubscriptionManagerImpl injectQuoteSubscriptionManagerImpl(QuoteSubscriptionManagerImpl instance) {
    // The four base quote setters; all four services are singletons.
    BaseQuotesPresenterInjector.setAccountService(instance, marketApi());
    BaseQuotesPresenterInjector.setResources(instance, appResources());
    BaseQuotesPresenterInjector.setMarketService(instance, authService());
    BaseQuotesPresenterInjector.setQuoteService(instance, darkChartApi());
    return instance;
  }

  @Override
  public void inject(EditMaturityConfirmationFragment maturityConfirmationFragment) {
    injectEditMaturityConfirmationFragment(maturityConfirmationFragment);
  }

  private EditMaturityConfirmationFragment injectEditMaturityConfirmationFragment(EditMaturityConfirmationFragment instance) {
    // Six fields. The listener slot gets the BillPayService singleton.
    EditMaturityConfirmationFragmentInjector.injectRepository(instance, accountDetailsInteractor());
    EditMaturityConfirmationFragmentInjector.injectManager(instance, accountsManager());
    EditMaturityConfirmationFragmentInjector.injectPresenterFactory(instance, cdDisplayHelper());
    EditMaturityConfirmationFragmentInjector.injectCdService(instance, manageCdsManager());
    EditMaturityConfirmationFragmentInjector.injectResources(instance, appResources());
    EditMaturityConfirmationFragmentInjector.injectListener(instance, billPayService());
    return instance;
  }

  @Override
  public void inject(InvestNavigationPresenter navigationPresenter) {
    injectInvestNavigationPresenter(navigationPresenter);
  }

  private InvestNavigationPresenter injectInvestNavigationPresenter(InvestNavigationPresenter instance) {
    // Resources through ResourcesBinder.
    ResourcesBinder.bind(instance, appResources());
    return instance;
  }

  @Override
  public void inject(PaymentConfirmationFragment paymentConfirmationFragment) {
    // FieldAssigner puts the BillPayService singleton into the payment confirmation.
    app.billpay.notes.FieldAssigner.assign(paymentConfirmationFragment, billPayService());
  }

  @Override
  public void inject(AccountUpdateInteractorImpl interactor) {
    injectAccountUpdateInteractorImpl(interactor);
  }

  private AccountUpdateInteractorImpl injectAccountUpdateInteractorImpl(AccountUpdateInteractorImpl instance) {
    // The same store and api pair as the receipt and transaction loaders.
    AccountUpdateInteractorInjector.setStore(instance, provideSchedulerTransformersProvider.get());
    AccountUpdateInteractorInjector.setApi(instance, phoneTokenApi());
    return instance;
  }

  @Override
  public void inject(NoticesActivity noticesActivity) {
    injectNoticesActivity(noticesActivity);
  }

  private NoticesActivity injectNoticesActivity(NoticesActivity instance) {
    // The ComponentHolder of case 27, one per graph.
    NoticesActivity_MembersInjector.injectPresenter(instance, provideComponentHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(AccountTasksFragment accountTasksFragment) {
    injectAccountTasksFragment(accountTasksFragment);
  }

  private AccountTasksFragment injectAccountTasksFragment(AccountTasksFragment instance) {
    // The presenter slot gets a ZelleDecider whose whole chain is requested anew.
    AccountTasksFragmentInjector.injectPresenter(instance, zelleDecider());
    return instance;
  }

  @Override
  public void inject(InterestDisbursementFragment interestDisbursementFragment) {
    injectInterestDisbursementFragment(interestDisbursementFragment);
  }

  private InterestDisbursementFragment injectInterestDisbursementFragment(InterestDisbursementFragment instance) {
    // The repository slot takes a new AccountDetailsInteractor; the manager, display helper,
    // ManageCdsManager and Resources follow.
    InterestDisbursementFragmentInjector.injectRepository(instance, accountDetailsInteractor());
    InterestDisbursementFragmentInjector.injectManager(instance, accountsManager());
    InterestDisbursementFragmentInjector.injectPresenterFactory(instance, cdDisplayHelper());
    InterestDisbursementFragmentInjector.injectCdService(instance, manageCdsManager());
    InterestDisbursementFragmentInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(TransferSpeedInvestFragment transferSpeedInvestFragment) {
    injectTransferSpeedInvestFragment(transferSpeedInvestFragment);
  }

  private TransferSpeedInvestFragment injectTransferSpeedInvestFragment(TransferSpeedInvestFragment instance) {
    // A new wealth flag only.
    TransferWealthManagementInjector.injectWealthManagement(instance, isWealthManagementEnabled());
    return instance;
  }

  @Override
  public void inject(CustomerPhoneFragment customerPhoneFragment) {
    injectCustomerPhoneFragment(customerPhoneFragment);
  }

  private CustomerPhoneFragment injectCustomerPhoneFragment(CustomerPhoneFragment instance) {
    // The same three-slot pattern as the email and employment screens.
    CustomerPhoneFragmentInjector.injectPhoneFormatter(instance, customerInfoManager());
    CustomerPhoneFragmentInjector.injectCustomerInfoStore(instance, customerServiceBinding());
    CustomerPhoneFragmentInjector.injectPhoneValidator(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(WatchlistDialogPresenter watchlistPresenter) {
    injectWatchlistDialogPresenter(watchlistPresenter);
  }

  private WatchlistDialogPresenter injectWatchlistDialogPresenter(WatchlistDialogPresenter instance) {
    // Resources and the AuthService singleton.
    WatchlistInjector.setResources(instance, appResources());
    WatchlistInjector.setWatchlistService(instance, authService());
    return instance;
  }

  @Override
  public void inject(TopicListPresenter topicListPresenter) {
    injectTopicListPresenter(topicListPresenter);
  }

  private TopicListPresenter injectTopicListPresenter(TopicListPresenter instance) {
    // The flag manager singleton goes in directly, not wrapped in a use case.
    TopicListPresenterInjector.injectFeatureFlags(instance, provideFeatureFlagManagerProvider.get());
    TopicListPresenterInjector.injectTracker(instance, cmsHelpTopicsApi());
    TopicListPresenterInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(RTPEditContactFragment rtpEditContactFragment) {
  }

  @Override
  public void inject(EditMaturityOptionsActivity withdrawActivity) {
    // The listener slot of the edit-maturity activity gets the BillPayService singleton.
    com.dralevan.MobileBanking.accounts.manage.cd.EditMaturityOptionsActivityInjector.injectListener(withdrawActivity, billPayService());
  }

  @Override
  public void inject(HelpFaqPresenter helpFaqPresenter) {
    injectHelpFaqPresenter(helpFaqPresenter);
  }

  private HelpFaqPresenter injectHelpFaqPresenter(HelpFaqPresenter instance) {
    // The FAQ API slot gets the CMS flags API, which requests its own Retrofit.
    HelpFaqInjector.setFaqApi(instance, cmsFlagsApi());
    HelpFaqInjector.setConfigService(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(AccountSummaryFragment accountSummaryFragment) {
    injectAccountSummaryFragment(accountSummaryFragment);
  }

  private AccountSummaryFragment injectAccountSummaryFragment(AccountSummaryFragment instance) {
    // The root map, then a new AccountDetailsInteractor. The map's AccountSummaryViewModel entry
    // (case 33) requests its own banner controller per view model.
    instance.setViewModelFactory(viewModelFactory());
    instance.setAccountDetailsInteractor(accountDetailsInteractor());
    return instance;
  }

  @Override
  public void inject(FaqDetailPresenter faqDetailPresenter) {
    injectFaqDetailPresenter(faqDetailPresenter);
  }

  private FaqDetailPresenter injectFaqDetailPresenter(FaqDetailPresenter instance) {
    FaqDetailPresenterInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(AutomaticAlertsFragment automaticAlertsFragment) {
    // The same presenter as CustomAlertsFragment, without the overdraft flag.
    AutomaticAlertsInjector.injectPresenter(automaticAlertsFragment, debitCardLinkUseCase());
  }

  @Override
  public void inject(ScreenView screenView) {
  }

  @Override
  public void inject(BaseQuotesPresenter interactor) {
    injectBaseQuotesPresenter(interactor);
  }

  @Override
  public void inject(app.watchlist2.WatchlistPresenter watchlistPresenter) {
    injectWatchlistPresenter(watchlistPresenter);
  }

  private app.watchlist2.WatchlistPresenter injectWatchlistPresenter(app.watchlist2.WatchlistPresenter instance) {
    // Runs the four base quote setters first, then the two watchlist fields.
    injectBaseQuotesPresenter(instance);
    app.watchlist2.WatchlistInjector.injectQuoteService(instance, authService());
    app.watchlist2.WatchlistInjector.injectWatchlistService(instance, darkChartApi());
    return instance;
  }

  // Shared by inject(BaseQuotesPresenter) and the watchlist helper. All four services are
  // singletons; Resources is fetched anew.
  private BaseQuotesPresenter injectBaseQuotesPresenter(BaseQuotesPresenter instance) {
    BaseQuotesPresenterInjector.setAccountService(instance, marketApi());
    BaseQuotesPresenterInjector.setResources(instance, appResources());
    BaseQuotesPresenterInjector.setMarketService(instance, authService());
    BaseQuotesPresenterInjector.setQuoteService(instance, darkChartApi());
    return instance;
  }

  @Override
  public void inject(DebitCardLinkFragment debitCardLinkFragment) {
    // A setter on the fragment, given a new use case over a newly requested debit card feature.
    debitCardLinkFragment.setDebitCardLinkUseCase(debitCardLinkUseCase());
  }

  @Override
  public void inject(IraDistributionPresenter distributionFragment) {
    injectIraDistributionPresenter(distributionFragment);
  }

  private IraDistributionPresenter injectIraDistributionPresenter(IraDistributionPresenter instance) {
    // Only Resources.
    IraDistributionPresenter_MembersInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(OrdersPresenterImpl ordersPresenter) {
    injectOrdersPresenterImpl(ordersPresenter);
  }

  private OrdersPresenterImpl injectOrdersPresenterImpl(OrdersPresenterImpl instance) {
    // Only Resources.
    OrdersPresenterInjector.injectResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(SelveRenSettingsFragment selveRenSettingsFragment) {
    injectSelveRenSettingsFragment(selveRenSettingsFragment);
  }

  private SelveRenSettingsFragment injectSelveRenSettingsFragment(SelveRenSettingsFragment instance) {
    app.selveren.ViewModelFactoryInjector.injectFactory(instance, viewModelFactory());
    // The shared map, then the assisted settings factory, whose create() builds a new settings
    // repository each time.
    instance.setSelveRenSettingsViewModelFactory(selveRenSettingsViewModelFactory());
    return instance;
  }

  @Override
  public void inject(StrategyEditFragment strategyEditFragment) {
  }

  @Override
  public void inject(MessageComposeFragment messageComposeFragment) {
    injectMessageComposeFragment(messageComposeFragment);
  }

  private MessageComposeFragment injectMessageComposeFragment(MessageComposeFragment instance) {
    // The repository slot gets a profile loader and the view model slot a full CmsRepository.
    MessageComposeInjector.injectRepository(instance, profileLoader());
    MessageComposeInjector.injectViewModel(instance, cmsRepository());
    return instance;
  }

  @Override
  public void inject(StatementsSettingsPresenter statementsSettingsPresenter) {
    injectStatementsSettingsPresenter(statementsSettingsPresenter);
  }

  private StatementsSettingsPresenter injectStatementsSettingsPresenter(StatementsSettingsPresenter instance) {
    // Three fields: a profile loader in the analytics slot, a new wealth flag and Resources.
    WealthWidgetBinder.setAnalytics(instance, profileLoader());
    WealthWidgetBinder.setWealthManagementEnabled(instance, isWealthManagementEnabled());
    WealthWidgetBinder.setResources(instance, appResources());
    return instance;
  }

  @Override
  public void inject(MessengerActivity messengerActivity) {
    injectMessengerActivity(messengerActivity);
  }

  private MessengerActivity injectMessengerActivity(MessengerActivity instance) {
    // The LazyComponentHolder of case 26, one per graph.
    MessengerActivityInjector.injectPresenter(instance, provideLazyComponentHolderProvider.get());
    return instance;
  }

  @Override
  public void inject(TransactionDetailsFragment transactionDetailsFragment) {
    injectTransactionDetailsFragment(transactionDetailsFragment);
  }

  private TransactionDetailsFragment injectTransactionDetailsFragment(TransactionDetailsFragment instance) {
    // Setters on the fragment: a new TransactionManager and new SelveRen flags.
    instance.setTransactionManager(transactionManagerBinding());
    instance.setEarlyDirectDepositEnabledUseCase(selveRenFeatureFlags());
    return instance;
  }

  @Override
  public void inject(LoginFlow flow) {
    injectLoginFlow(flow);
  }

  private LoginFlow injectLoginFlow(LoginFlow instance) {
    // AuthService only.
    LoginFlowInjector.injectService(instance, authService());
    return instance;
  }

  @Override
  public void inject(OtherOptionsFragment otherOptionsFragment) {
    injectOtherOptionsFragment(otherOptionsFragment);
  }

  private OtherOptionsFragment injectOtherOptionsFragment(OtherOptionsFragment instance) {
    // Writes the field directly with a freshly requested DataCollectionManager.
    instance.session = dataCollectionManagerBinding();
    return instance;
  }

  @Override
  public void inject(PayeeRepositoryImpl payeeRepository) {
    injectPayeeRepositoryImpl(payeeRepository);
  }

  private PayeeRepositoryImpl injectPayeeRepositoryImpl(PayeeRepositoryImpl instance) {
    // The ZelleService singleton.
    PayeeRepositoryInjector.setPayeeApi(instance, zelleService());
    return instance;
  }

  @Override
  public void inject(MoreMenuPresenter moreMenuPresenter) {
  }

  @Override
  public void inject(SelveRenActivity selveRenActivity) {
    injectSelveRenActivity(selveRenActivity);
  }

  private SelveRenActivity injectSelveRenActivity(SelveRenActivity instance) {
    // The activity receives the root map.
    SelveRenActivityInjector.injectViewModelFactory(instance, viewModelFactory());
    return instance;
  }

  @Override
  public void inject(PopManager manager) {
    injectPopManager(manager);
  }

  private PopManager injectPopManager(PopManager instance) {
    // Fills a PopManager handed in from outside, whereas popManager() elsewhere obtains one from
    // popModule.
    PopManagerInjector.injectRepository(instance, zelleService());
    return instance;
  }

  @Override
  public void inject(ZelleFragment zelleFragment) {
  }

  @Override
  public void inject(RecentQuotesFragment recentQuotesPresenter) {
    injectRecentQuotesFragment(recentQuotesPresenter);
  }

  private RecentQuotesFragment injectRecentQuotesFragment(RecentQuotesFragment instance) {
    // Resources, then the schedulers in the presenter slot and DarkChartApi in the navigator slot.
    RecentQuotesFragmentInjector.injectResources(instance, appResources());
    RecentQuotesFragmentInjector.injectPresenter(instance, provideSchedulerTransformersProvider.get());
    RecentQuotesFragmentInjector.injectNavigator(instance, darkChartApi());
    return instance;
  }

  @Override
  public void inject(AboutPresenter presenter) {
  }

  @Override
  public void inject(AlertsActivity alertActivity) {
  }

  @Override
  public void inject(AmountEntryFragment amountEntryFragment) {
  }

  @Override
  public void inject(CustomerAddressFragment customerAddressFragment) {
    injectCustomerAddressFragment(customerAddressFragment);
  }

  private CustomerAddressFragment injectCustomerAddressFragment(CustomerAddressFragment instance) {
    // Four fields: a profile loader, the CustomerInfoManager, the CustomerService singleton and
    // the schedulers.
    CustomerAddressFragmentInjector.injectAddressRules(instance, profileLoader());
    CustomerAddressFragmentInjector.injectStateProvider(instance, customerInfoManager());
    CustomerAddressFragmentInjector.injectCustomerRepository(instance, customerServiceBinding());
    CustomerAddressFragmentInjector.injectAddressValidator(instance, provideSchedulerTransformersProvider.get());
    return instance;
  }

  @Override
  public void inject(BillPayActivity router) {
    injectBillPayActivity(router);
  }

  private BillPayActivity injectBillPayActivity(BillPayActivity instance) {
    // A full CmsRepository and the BillPayService singleton; BillPayFragment is filled with the
    // same pair.
    BillPayActivityInjector.injectPrimaryService(instance, cmsRepository());
    BillPayActivityInjector.injectSecondaryService(instance, billPayService());
    return instance;
  }

  @Override
  public void inject(AmountEntryView amountEntryView) {
  }

  @Override
  public void inject(TimestampSourceImpl timestampSource) {
    // The order-card link use case, built from the raw feature API.
    app.accounts.tasks.presenter.TimestampSourceImpl_MembersInjector.injectOrderCardLinkUseCase(timestampSource, debitCardOrderCardLinkUseCase());
  }

  @Override
  public void inject(BillPayFragment billPayFragment) {
    injectBillPayFragment(billPayFragment);
  }

  private BillPayFragment injectBillPayFragment(BillPayFragment instance) {
    BillPayDetailInjector.injectPrimaryService(instance, cmsRepository());
    BillPayDetailInjector.injectSecondaryService(instance, billPayService());
    return instance;
  }

  @Override
  public void inject(AppIdleReceiver appIdleReceiver) {
  }

  @Override
  public void inject(QuoteSearchResultFragment quoteSearchResultFragment) {
    // Injected without a helper: DarkChartApi and the schedulers, both singletons.
    QuoteSearchResultFragmentInjector.injectQuoteService(quoteSearchResultFragment, darkChartApi());
    QuoteSearchResultFragmentInjector.injectScheduler(quoteSearchResultFragment, provideSchedulerTransformersProvider.get());
  }

  @Override
  public void inject(FormsActivity formsActivity) {
  }

  @Override
  public void inject(AmountQuickEntry view) {
  }

  @Override
  public void inject(AggregationFragment aggregationFragment) {
  }

  @Override
  public void inject(FileAttachFragment fileAttachFragment) {
    injectFileAttachFragment(fileAttachFragment);
  }

  private FileAttachFragment injectFileAttachFragment(FileAttachFragment instance) {
    // A ContentResolver from appModule.
    FileAttachFragmentInjector.injectContentResolver(instance, contentResolver());
    return instance;
  }

  @Override
  public void inject(AmountListener amountListener) {
  }

  @Override
  public void inject(CDRatesPresenter cdRatesPresenter) {
  }

  @Override
  public void inject(AmountInputView amountInputView) {
  }

  @Override
  public void inject(ManageCDsFragment manageCDsFragment) {
    injectManageCDsFragment(manageCDsFragment);
  }

  private ManageCDsFragment injectManageCDsFragment(ManageCDsFragment instance) {
    // Three fields and no Resources: a new interactor, a new display helper and the
    // ManageCdsManager.
    ManageCDsFragmentInjector.injectRepository(instance, accountDetailsInteractor());
    ManageCDsFragmentInjector.injectPresenterFactory(instance, cdDisplayHelper());
    ManageCDsFragmentInjector.injectCdService(instance, manageCdsManager());
    return instance;
  }

  @Override
  public void inject(AccountNickNameFragment accountNickNameFragment) {
    // Writes a new PatchInteractor into the field, built through the public customerService().
    accountNickNameFragment.patchInteractor = new PatchInteractor(customerService(), provideSchedulerTransformersProvider.get());
  }

  @Override
  public void inject(ScreenFragment screenFragment) {
  }

  @Override
  public void inject(AmountPresenter amountPresenter) {
  }

  @Override
  public ResultCallback resultCallback(BankingModule module) {
    // checkNotNull throws a NullPointerException for a null module. The child is new on every
    // call, and nothing here keeps it.
    Preconditions.checkNotNull(module);
    return new ResultCallbackImpl(appComponent, module);
  }

  @Override
  public ComponentProvider componentProvider(HelperModule module) {
    // A new ComponentProviderImpl, which keeps the HelperModule for the MessengerBindingImpl
    // children it creates.
    Preconditions.checkNotNull(module);
    return new ComponentProviderImpl(appComponent, module);
  }

  @Override
  public SolreRelComponent solreRelComponent(SolreRelComponent.SolreRelModule module) {
    Preconditions.checkNotNull(module);
    // Each SolreRel child keeps only its module and this component.
    return new SolreRelComponentImpl(appComponent, module);
  }

  @Override
  public app.profile.di.ProfileComponent plus(app.profile.di.ProfileComponent.ProfileModule module) {
    Preconditions.checkNotNull(module);
    // Keeps the profile module; injection uses it for both the presenter and that presenter's
    // component.
    return new ProfileComponentImpl(appComponent, module);
  }

  @Override
  public AppComponentHolder create() {
    // No module: the holder only forwards WelmeBex injection to this component's view model map.
    return new AppComponentHolderImpl(appComponent);
  }

  @Override
  public ComponentFactory componentFactory(DependencyModule module) {
    Preconditions.checkNotNull(module);
    // Keeps the DependencyModule, which each NoticesComponentImpl made from it reads back through
    // its parent.
    return new ComponentFactoryImpl(appComponent, module);
  }

  @Override
  public PelmeVoComponent pelmeVoComponent(PelmeVoComponent.ApiModule apiModule,
      PelmeVoComponent.InteractorModule interactorModule) {
    Preconditions.checkNotNull(apiModule);
    Preconditions.checkNotNull(interactorModule);
    // Both modules are checked and then held for the child's API, interactor and presenter
    // methods.
    return new PelmeVoComponentImpl(appComponent, apiModule, interactorModule);
  }

  @Override
  public FeatureComponent featureComponent(FeatureComponent.FeatureModule module) {
    Preconditions.checkNotNull(module);
    // Keeps the feature module for the overdraft transfer injection.
    return new FeatureComponentImpl(appComponent, module);
  }

  // Injects the screen bound to one BankingModule; the module carries the view that the injected
  // store is tied to.
  private static final class ResultCallbackImpl implements ResultCallback {
    private final DaggerAppComponent appComponent;

    private final BankingModule bankingModule;

    ResultCallbackImpl(DaggerAppComponent appComponent, BankingModule bankingModule) {
      this.appComponent = appComponent;
      this.bankingModule = bankingModule;
    }

    @Override
    public void inject(BankResultCallback fragment) {
      // Builds a new app.network.bank.TokenRepository from the bank Retrofit's TokenApi, distinct
      // from the app.oauth TokenRepository of tokenRepository(). It passes that repository, a
      // context and the accounts manager to BankingModule, whose store keeps the module's view.
      app.dao.DaoFragmentMembersInjector.injectPresenter(fragment, app.di.banking.BankDataStoreFactory.provideBankDataStore(bankingModule, appComponent.appContext(), new app.network.bank.TokenRepository(appComponent.bankRetrofitServiceProvider.get().create(app.network.bank.TokenApi.class), appComponent.provideSchedulerTransformersProvider.get()), appComponent.accountsManager()));
    }
  }

  // A child that keeps its HelperModule so the messenger children it creates can read it.
  private static final class ComponentProviderImpl implements ComponentProvider {
    private final DaggerAppComponent appComponent;

    private final HelperModule helperModule;

    ComponentProviderImpl(DaggerAppComponent appComponent, HelperModule helperModule) {
      this.appComponent = appComponent;
      this.helperModule = helperModule;
    }

    @Override
    public MessengerBinding createComponent(MessengerBinding.BindingModule module) {
      Preconditions.checkNotNull(module);
      // Passes itself along so the messenger child can read helperModule.
      return new MessengerBindingImpl(appComponent, this, module);
    }
  }

  private static final class MessengerBindingImpl implements MessengerBinding {
    private final DaggerAppComponent appComponent;

    private final ComponentProviderImpl componentProvider;

    private final MessengerBinding.BindingModule bindingModule;

    MessengerBindingImpl(DaggerAppComponent appComponent, ComponentProviderImpl componentProvider,
        MessengerBinding.BindingModule bindingModule) {
      this.appComponent = appComponent;
      this.componentProvider = componentProvider;
      this.bindingModule = bindingModule;
    }

    @Override
    public void inject(MessengerFragment fragment) {
      // Reads HelperModule through the parent provider and uses the root's public resources() and
      // sessionStore().
      com.dralevan.MobileBanking.messenger.MessengerFragmentInjector.injectPresenter(fragment,
          app.di.screen.ScreenFactory.provideScreen(bindingModule, appComponent.resources(),
              app.di.screen.ScreenConfigFactory.provideConfig(bindingModule),
              app.di.screen.HelperFactory.provideHelper(componentProvider.helperModule),
              appComponent.sessionStore()));
    }
  }

  private static final class SolreRelComponentImpl implements SolreRelComponent {
    private final DaggerAppComponent appComponent;

    private final SolreRelComponent.SolreRelModule solreRelModule;

    SolreRelComponentImpl(DaggerAppComponent appComponent,
        SolreRelComponent.SolreRelModule solreRelModule) {
      this.appComponent = appComponent;
      this.solreRelModule = solreRelModule;
    }

    @Override
    public void inject(SolreRelFragment fragment) {
      // Writes the presenter field directly, mixing the root's public provision methods with its
      // private ones such as customerInfoManager() and userStatus().
      fragment.presenter = SolreRelPresenterFactory.providePresenter(solreRelModule,
          appComponent.schedulerTransformers(), appComponent.resources(),
          SolreRelModuleFactory.provideModule(solreRelModule),
          SolreRelDataFactory.provideSlipsData(solreRelModule, appComponent.customerService()),
          appComponent.customerInfoManager(), appComponent.adobeBannerInteractor(),
          appComponent.appController(), appComponent.userStatus(), appComponent.coreBankSettings());
    }
  }

  private static final class ProfileComponentImpl implements app.profile.di.ProfileComponent {
    private final DaggerAppComponent appComponent;

    private final app.profile.di.ProfileComponent.ProfileModule profileModule;

    ProfileComponentImpl(DaggerAppComponent appComponent,
        app.profile.di.ProfileComponent.ProfileModule profileModule) {
      this.appComponent = appComponent;
      this.profileModule = profileModule;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      // zelleDecider() is called here and again for the navigator, so the presenter and the
      // navigator hold separately requested deciders.
      ProfileFragmentInjector.injectPresenter(fragment, app.profile.di.ProfilePresenterFactory.provideProfilePresenter(profileModule,
          app.profile.di.ProfileComponentFactory.provideComponent(profileModule), appComponent.schedulerTransformers(),
          appComponent.profileLoader(), appComponent.zelleDecider()));
      ProfileFragmentInjector.injectNavigator(fragment, appComponent.zelleDecider());
    }
  }

  private static final class AppComponentHolderImpl implements AppComponentHolder {
    private final DaggerAppComponent appComponent;

    AppComponentHolderImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WelmeBexAnalysisFragment fragment) {
      injectWelmeBexAnalysisFragment(fragment);
    }

    private WelmeBexAnalysisFragment injectWelmeBexAnalysisFragment(
        WelmeBexAnalysisFragment instance) {
      // The root's view model map, whose WelmebexViewModel entry (case 34) builds a new view model
      // with a new WelmeBexRepository on each get().
      instance.setViewModelFactory(appComponent.viewModelFactory());
      return instance;
    }
  }

  // A child that keeps its DependencyModule for the notices components it creates.
  private static final class ComponentFactoryImpl implements ComponentFactory {
    private final DaggerAppComponent appComponent;

    private final DependencyModule dependencyModule;

    ComponentFactoryImpl(DaggerAppComponent appComponent, DependencyModule dependencyModule) {
      this.appComponent = appComponent;
      this.dependencyModule = dependencyModule;
    }

    @Override
    public NoticesComponent createNoticesComponent(NoticesComponent.NoticesModule module) {
      Preconditions.checkNotNull(module);
      // Passes itself so the notices child can read dependencyModule.
      return new NoticesComponentImpl(appComponent, this, module);
    }
  }

  private static final class NoticesComponentImpl implements NoticesComponent {
    private final DaggerAppComponent appComponent;

    private final ComponentFactoryImpl componentFactory;

    private final NoticesComponent.NoticesModule noticesModule;

    NoticesComponentImpl(DaggerAppComponent appComponent, ComponentFactoryImpl componentFactory,
        NoticesComponent.NoticesModule noticesModule) {
      this.appComponent = appComponent;
      this.componentFactory = componentFactory;
      this.noticesModule = noticesModule;
    }

    private NoticesPresenter noticesPresenter() {
      DependencyModule dependencyModule = componentFactory.dependencyModule;
      // Requested per injection from both modules: the controller, listener, notices list, the
      // CustomerService singleton, customer info, and a repository over the download service
      // singleton.
      return ControllerFactory.provideController(noticesModule, appComponent.provideSchedulerTransformersProvider.get(), appComponent.appResources(), ListenerFactory.provideListener(noticesModule), ControllerProviderFactory.provideNoticesController(dependencyModule, NoticesFactory.provideNotices(dependencyModule), appComponent.customerServiceBinding(), appComponent.customerInfoManager()), RepositoryFactory.provideRepository(dependencyModule, appComponent.documentService()));
    }

    @Override
    public void inject(NoticesFragment noticesFragment) {
      injectNoticesFragment(noticesFragment);
    }

    private NoticesFragment injectNoticesFragment(NoticesFragment instance) {
      NoticesFragment_MembersInjector.injectPresenter(instance, noticesPresenter());
      return instance;
    }
  }

  private static final class PelmeVoComponentImpl implements PelmeVoComponent {
    private final DaggerAppComponent appComponent;

    private final PelmeVoComponent.ApiModule apiModule;

    private final PelmeVoComponent.InteractorModule interactorModule;

    PelmeVoComponentImpl(DaggerAppComponent appComponent, PelmeVoComponent.ApiModule apiModule,
        PelmeVoComponent.InteractorModule interactorModule) {
      this.appComponent = appComponent;
      this.apiModule = apiModule;
      this.interactorModule = interactorModule;
    }

    private PelmeVoApi pelmeVoApi() {
      // Requested from the bank Retrofit on each call; pelmeVoInteractor() and the comparison
      // presenter each make their own call.
      return Preconditions.checkNotNullFromProvides(apiModule.providePelmeVoApi(appComponent.bankRetrofitServiceProvider.get()));
    }

    private PelmeVoInteractor pelmeVoInteractor() {
      // A new request for the interactor over a new API, for each of the confirmation and
      // conversion injections.
      return Preconditions.checkNotNullFromProvides(interactorModule.providePelmeVoInteractor(pelmeVoApi(), appComponent.accountsManager()));
    }

    @Override
    public void inject(HysaConfirmationFragment fragment) {
      injectHysaConfirmationFragment(fragment);
    }

    @Override
    public void injectSummary(HysaConversionFragment fragment) {
      injectHysaConversionFragment(fragment);
    }

    @Override
    public void injectDetails(HysaComparisonFragment fragment) {
      injectHysaComparisonFragment(fragment);
    }

    private HysaConfirmationFragment injectHysaConfirmationFragment(
        HysaConfirmationFragment instance) {
      // The presenter comes from interactorModule with Resources and an interactor, and is
      // null-checked.
      PresenterBinder.bindView(instance, Preconditions.checkNotNullFromProvides(interactorModule.providePelmeVoPresenter(appComponent.appResources(), pelmeVoInteractor())));
      return instance;
    }

    private HysaConversionFragment injectHysaConversionFragment(HysaConversionFragment instance) {
      instance.setPresenter(Preconditions.checkNotNullFromProvides(interactorModule.providePelmeVoStore(appComponent.accountsManager(), appComponent.appResources(), pelmeVoInteractor())));
      return instance;
    }

    private HysaComparisonFragment injectHysaComparisonFragment(HysaComparisonFragment instance) {
      // Builds the comparison presenter inline, on a new products interactor over its own API,
      // with no module method.
      DrawerActionsInjector.injectPresenter(instance, new HysaComparisonPresenter(new GetProductsInteractor(pelmeVoApi())));
      return instance;
    }
  }

  private static final class FeatureComponentImpl implements FeatureComponent {
    private final DaggerAppComponent appComponent;

    private final FeatureComponent.FeatureModule featureModule;

    FeatureComponentImpl(DaggerAppComponent appComponent,
        FeatureComponent.FeatureModule featureModule) {
      this.appComponent = appComponent;
      this.featureModule = featureModule;
    }

    @Override
    public void inject(app.overdraft.OverdraftTransferFragment feature) {
      // The screen presenter combines the feature module's builder, flow and helper with the
      // root's schedulers, Resources, accounts manager, CustomerService and a new
      // AccountDetailsInteractor.
      app.overdraft.OverdraftFragmentInjector.injectPresenter(feature, di.module.ScreenFactory.provideScreen(featureModule,
          appComponent.provideSchedulerTransformersProvider.get(), appComponent.appResources(),
          di.module.ScreenBuilderFactory.provideScreenBuilder(featureModule),
          di.module.FlowControllerFactory.provideFlow(featureModule, appComponent.accountsManager(),
              appComponent.customerServiceBinding(), appComponent.accountDetailsInteractor()),
          di.module.HelperFactory.provideHelper(featureModule)));
      // Eligibility wraps a new phase-3 flag over the shared flag manager.
      app.overdraft.OverdraftFragmentInjector.injectEligibility(feature, new app.overdraft.SelveRenEligibility(
          new app.selveren.injection.IsSelveRenPhase3EnabledUseCase(appComponent.provideFeatureFlagManagerProvider.get())));
    }
  }

  @Override
  public RdcComponent rdcComponent(RdcModule module) {
    Preconditions.checkNotNull(module);
    // Each call makes a new RdcComponentImpl with its own DepositState, request, view and flow, so
    // deposits begun from different calls share none of them.
    return new RdcComponentImpl(appComponent, module);
  }

  private static final class RdcComponentImpl implements RdcComponent {
    private final DaggerAppComponent appComponent;

    private final RdcModule rdcModule;

    /**
     * Four DoubleCheck providers, ids 0 to 3 of RdcSwitchingProvider, each holding one value for
     * this component's life.
     */
    private Provider<DepositState> provideRdcRepositoryProvider;

    private Provider<DepositRequest> provideRdcHelperProvider;

    private Provider<deposit.DepositView> provideRdcPresenterProvider;

    private Provider<DepositRepository> provideRdcFlowProvider;

    RdcComponentImpl(DaggerAppComponent appComponent, RdcModule rdcModule) {
      this.appComponent = appComponent;
      this.rdcModule = rdcModule;
      initialize();
    }

    // The deposit state, request and navigator are held for the life of this component, so every
    // screen of one deposit shares them.
    private void initialize() {
      // The id picks the case in RdcSwitchingProvider.get(): 0 is DepositState, 1 DepositRequest,
      // 2 DepositView and 3 DepositRepository.
      this.provideRdcRepositoryProvider = DoubleCheck.provider(new RdcSwitchingProvider<DepositState>(this, 0));
      this.provideRdcHelperProvider = DoubleCheck.provider(new RdcSwitchingProvider<DepositRequest>(this, 1));
      this.provideRdcPresenterProvider = DoubleCheck.provider(new RdcSwitchingProvider<deposit.DepositView>(this, 2));
      this.provideRdcFlowProvider = DoubleCheck.provider(new RdcSwitchingProvider<DepositRepository>(this, 3));
    }

    @Override
    public DepositRequest depositRequest() {
      // Returns the component's one DepositRequest (case 1), the same object the capture, order
      // entry and amount screens receive.
      return provideRdcHelperProvider.get();
    }

    @Override
    public DepositComponent createDepositComponent(DepositComponent.DepositModule module) {
      Preconditions.checkNotNull(module);
      // Each child is new per call but reads this RdcComponentImpl's providers, so every screen of
      // one deposit works on the same state.
      return new DepositComponentImpl(this, module);
    }

    @Override
    public CaptureModule createCaptureModule(CaptureModule.CapturePresenterProvider module) {
      Preconditions.checkNotNull(module);
      return new CaptureModuleImpl(this, module);
    }

    @Override
    public rdc.deposit.RdcModule createRdcSubcomponent(
        rdc.deposit.RdcModule.RdcModuleProviders module) {
      Preconditions.checkNotNull(module);
      return new RdcSubcomponentImpl(this, module);
    }

    @Override
    public OrderEntryComponent createOrderEntryComponent(
        OrderEntryComponent.OrderEntryModule module) {
      Preconditions.checkNotNull(module);
      return new OrderEntryComponentImpl(this, module);
    }

    @Override
    public AmountComponent createAmountComponent(AmountComponent.AmountModule module) {
      Preconditions.checkNotNull(module);
      return new AmountComponentImpl(this, module);
    }

    @Override
    public PrepareBackComponent createPrepareBackComponent(
        PrepareBackComponent.PrepareBackModule module) {
      Preconditions.checkNotNull(module);
      return new PrepareBackComponentImpl(this, module);
    }

    @Override
    public deposit3.ConfirmationComponent createKdSubcomponent(
        deposit3.ConfirmationComponent.ConfirmationModule module) {
      Preconditions.checkNotNull(module);
      return new ConfirmationComponentImpl(this, module);
    }

    // The five child components below inject no screen (they declare no inject method), so each is
    // built from its empty module alone.
    @Override
    public rdc.success.DepositSuccessComponent createDepositSuccessComponent(
        rdc.success.DepositSuccessComponent.DepositSuccessModule module) {
      Preconditions.checkNotNull(module);
      // An anonymous class with an empty body, new per call; it keeps neither the module nor this
      // component.
      return new rdc.success.DepositSuccessComponent() {
      };
    }

    @Override
    public rdc.details.DepositDetailsComponent createDepositDetailsComponent(
        rdc.details.DepositDetailsComponent.DepositDetailsModule module) {
      Preconditions.checkNotNull(module);
      return new rdc.details.DepositDetailsComponent() {
      };
    }

    @Override
    public rdc.home.RdcHomeComponent createRdcHomeComponent(rdc.home.RdcHomeComponent.RdcHomeModule module) {
      Preconditions.checkNotNull(module);
      return new rdc.home.RdcHomeComponent() {
      };
    }

    @Override
    public com.dralevan.MobileBanking.rdc.feature.RdcFeatureComponent createRdcFeatureComponent(
        com.dralevan.MobileBanking.rdc.feature.RdcFeatureComponent.RdcActivityModule module) {
      Preconditions.checkNotNull(module);
      return new com.dralevan.MobileBanking.rdc.feature.RdcFeatureComponent() {
      };
    }

    @Override
    public rdc.history.DepositHistoryComponent createDepositHistoryComponent(
        rdc.history.DepositHistoryComponent.DepositHistoryModule module) {
      Preconditions.checkNotNull(module);
      return new rdc.history.DepositHistoryComponent() {
      };
    }

    private static final class RdcSwitchingProvider<T> implements Provider<T> {
      private final RdcComponentImpl rdcComponent;

      private final int id;

      RdcSwitchingProvider(RdcComponentImpl rdcComponent, int id) {
        this.rdcComponent = rdcComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Both are read from the owning component at call time, so these providers only work after
        // that component's constructor has stored them.
        RdcModule rdcModule = rdcComponent.rdcModule;
        DaggerAppComponent appComponent = rdcComponent.appComponent;
        switch (id) {
          case 0: // DepositState
          return (T) ProvideRdcRepositoryFactory.proxyProvideRdcRepository(rdcModule);

          case 1: // DepositRequest
          return (T) ProvideRdcHelperFactory.proxyProvideRdcHelper(rdcModule);

          case 2: // deposit.DepositView
          // DepositView (case 2) takes this component's DepositState through
          // provideRdcRepositoryProvider, so the view and the flow of case 3 share one state
          // object.
          return (T) ProvideRdcPresenterFactory.proxyProvideRdcPresenter(rdcModule, rdcComponent.provideRdcRepositoryProvider.get());

          case 3: // DepositRepository
          // The flow joins the bank and bankEnsenta Retrofit singletons, a CMS API on a freshly
          // requested cmsRetrofit(), the shared DepositState, secure preferences and schedulers.
          return (T) ProvideRdcFlowFactory.proxyProvideRdcFlow(rdcModule, ProvideBankApiFactory.proxyProvideBankApi(rdcModule, appComponent.bankRetrofitServiceProvider.get()), ProvideEnsentaApiFactory.proxyProvideEnsentaApi(rdcModule, appComponent.bankEnsentaRetrofitServiceProvider.get()), ProvideCmsApiFactory.proxyProvideCmsApi(rdcModule, appComponent.cmsRetrofit()), rdcComponent.provideRdcRepositoryProvider.get(), appComponent.securePreferencesBinding(), appComponent.provideSchedulerTransformersProvider.get());

          // An id without a case throws at once, so a new provider id needs a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The prepare-front child; it keeps its module and reads the deposit's shared flow and view
  // through its parent.
  private static final class DepositComponentImpl implements DepositComponent {
    private final RdcComponentImpl rdcComponent;

    private final DepositComponent.DepositModule depositModule;

    DepositComponentImpl(RdcComponentImpl rdcComponent,
        DepositComponent.DepositModule depositModule) {
      this.rdcComponent = rdcComponent;
      this.depositModule = depositModule;
    }

    @Override
    public void inject(PrepareFrontFragment prepareFrontFragment) {
      injectPrepareFrontFragment(prepareFrontFragment);
    }

    private PrepareFrontFragment injectPrepareFrontFragment(PrepareFrontFragment instance) {
      // The prepare-front presenter gets this deposit's flow (case 3) and view (case 2), together
      // with a view from the deposit module.
      PrepareFrontFragmentInjector.injectPresenter(instance, app.deposit2.PresenterFactory.providePresenter(depositModule, app.deposit2.ViewFactory.provideView(depositModule), rdcComponent.provideRdcFlowProvider.get(), rdcComponent.provideRdcPresenterProvider.get()));
      return instance;
    }
  }

  private static final class CaptureModuleImpl implements CaptureModule {
    private final RdcComponentImpl rdcComponent;

    private final CaptureModule.CapturePresenterProvider capturePresenterProvider;

    CaptureModuleImpl(RdcComponentImpl rdcComponent,
        CaptureModule.CapturePresenterProvider capturePresenterProvider) {
      this.rdcComponent = rdcComponent;
      this.capturePresenterProvider = capturePresenterProvider;
    }

    @Override
    public void inject(ReviewFragment fragment) {
      injectReviewFragment(fragment);
    }

    private ReviewFragment injectReviewFragment(ReviewFragment instance) {
      // The capture presenter takes this deposit's view, state and request, and reaches the root
      // through rdcComponent.appComponent for Resources.
      ReviewFragmentInjector.injectPresenter(instance, CapturePresenterFactory.providePresenter(capturePresenterProvider, rdcComponent.appComponent.appResources(), PreviewViewFactory.provideView(capturePresenterProvider), rdcComponent.provideRdcPresenterProvider.get(), rdcComponent.provideRdcRepositoryProvider.get(), rdcComponent.provideRdcHelperProvider.get()));
      return instance;
    }
  }

  private static final class RdcSubcomponentImpl implements rdc.deposit.RdcModule {
    private final RdcComponentImpl rdcComponent;

    private final rdc.deposit.RdcModule.RdcModuleProviders rdcModuleProviders;

    RdcSubcomponentImpl(RdcComponentImpl rdcComponent,
        rdc.deposit.RdcModule.RdcModuleProviders rdcModuleProviders) {
      this.rdcComponent = rdcComponent;
      this.rdcModuleProviders = rdcModuleProviders;
    }

    @Override
    public void inject(RdcFragment screen) {
      injectRdcFragment(screen);
    }

    private RdcFragment injectRdcFragment(RdcFragment instance) {
      // The controller takes Resources, a view from the module's providers and this deposit's
      // DepositView.
      RdcFragmentInjector.injectController(instance, RdcControllerFactory.provideController(rdcModuleProviders, rdcComponent.appComponent.appResources(), RdcViewFactory.provideView(rdcModuleProviders), rdcComponent.provideRdcPresenterProvider.get()));
      return instance;
    }
  }

  private static final class OrderEntryComponentImpl implements OrderEntryComponent {
    private final RdcComponentImpl rdcComponent;

    private final OrderEntryComponent.OrderEntryModule orderEntryModule;

    OrderEntryComponentImpl(RdcComponentImpl rdcComponent,
        OrderEntryComponent.OrderEntryModule orderEntryModule) {
      this.rdcComponent = rdcComponent;
      this.orderEntryModule = orderEntryModule;
    }

    @Override
    public void inject(DepositFragment fragment) {
      injectDepositFragment(fragment);
    }

    private DepositFragment injectDepositFragment(DepositFragment instance) {
      DaggerAppComponent appComponent = rdcComponent.appComponent;
      // Order entry takes all four deposit bindings (flow, view, request, state), plus the root's
      // schedulers, Resources and accounts manager.
      DepositFragmentBinder.setPresenter(instance, OrderEntryPresenterFactory.newInstance(orderEntryModule, appComponent.provideSchedulerTransformersProvider.get(), appComponent.appResources(), rdcComponent.provideRdcFlowProvider.get(), rdcComponent.provideRdcPresenterProvider.get(), rdcComponent.provideRdcHelperProvider.get(), appComponent.accountsManager(), rdcComponent.provideRdcRepositoryProvider.get()));
      return instance;
    }
  }

  private static final class AmountComponentImpl implements AmountComponent {
    private final RdcComponentImpl rdcComponent;

    private final AmountComponent.AmountModule amountModule;

    AmountComponentImpl(RdcComponentImpl rdcComponent, AmountComponent.AmountModule amountModule) {
      this.rdcComponent = rdcComponent;
      this.amountModule = amountModule;
    }

    @Override
    public void inject(AmountFragment fragment) {
      injectAmountFragment(fragment);
    }

    private AmountFragment injectAmountFragment(AmountFragment instance) {
      // The amount presenter works over this deposit's view, state and request.
      AmountFragmentInjector.injectPresenter(instance, AmountPresenterFactory.provideInstance(amountModule, rdcComponent.appComponent.appResources(), AmountViewFactory.provideView(amountModule), rdcComponent.provideRdcPresenterProvider.get(), rdcComponent.provideRdcRepositoryProvider.get(), rdcComponent.provideRdcHelperProvider.get()));
      return instance;
    }
  }

  private static final class PrepareBackComponentImpl implements PrepareBackComponent {
    private final RdcComponentImpl rdcComponent;

    private final PrepareBackComponent.PrepareBackModule prepareBackModule;

    PrepareBackComponentImpl(RdcComponentImpl rdcComponent,
        PrepareBackComponent.PrepareBackModule prepareBackModule) {
      this.rdcComponent = rdcComponent;
      this.prepareBackModule = prepareBackModule;
    }

    @Override
    public void inject(PrepareBackFragment prepareBackFragment) {
      injectPrepareBackFragment(prepareBackFragment);
    }

    private PrepareBackFragment injectPrepareBackFragment(PrepareBackFragment instance) {
      // As on the prepare-front screen, the back screen's presenter gets this deposit's flow and
      // view.
      PrepareBackFragmentInjector.injectPresenter(instance, app.deposit6.PresenterFactory.proxyProvidePresenter(prepareBackModule, app.deposit6.ViewFactory.proxyProvideView(prepareBackModule), rdcComponent.provideRdcFlowProvider.get(), rdcComponent.provideRdcPresenterProvider.get()));
      return instance;
    }
  }

  private static final class ConfirmationComponentImpl implements deposit3.ConfirmationComponent {
    private final RdcComponentImpl rdcComponent;

    private final deposit3.ConfirmationComponent.ConfirmationModule confirmationModule;

    ConfirmationComponentImpl(RdcComponentImpl rdcComponent,
        deposit3.ConfirmationComponent.ConfirmationModule confirmationModule) {
      this.rdcComponent = rdcComponent;
      this.confirmationModule = confirmationModule;
    }

    @Override
    public void inject(deposit3.ConfirmationFragment fragment) {
      // The tracker slot gets the root's BillPayService singleton, so deposit confirmations share
      // it with the payment screens.
      deposit3.ConfirmationInjector.injectTracker(fragment, rdcComponent.appComponent.billPayService());
      // The presenter comes from the confirmation module, with this deposit's view and state.
      deposit3.ConfirmationInjector.injectPresenter(fragment, deposit3.ConfirmationPresenterFactory.providePresenter(confirmationModule, rdcComponent.appComponent.appResources(), deposit3.ConfirmationViewFactory.provideView(confirmationModule), rdcComponent.provideRdcPresenterProvider.get(), rdcComponent.provideRdcRepositoryProvider.get()));
    }
  }

  @Override
  public FeatureSubcomponent featureSubcomponent(FeatureSubcomponentModule module) {
    Preconditions.checkNotNull(module);
    // A new child per call; FeatureSubcomponentImpl and SectionComponentImpl only keep their
    // module and this component.
    return new FeatureSubcomponentImpl(appComponent, module);
  }

  @Override
  public SectionComponent sectionComponent(SectionComponent.SectionModule module) {
    Preconditions.checkNotNull(module);
    return new SectionComponentImpl(appComponent, module);
  }

  @Override
  public ZelleFragmentComponent zelleFragmentComponent(ZelleFragmentModule module) {
    Preconditions.checkNotNull(module);
    // Each call makes a new ZelleFragmentComponentImpl with its own PayeeRepository, so only
    // children of one call share that repository.
    return new ZelleFragmentComponentImpl(appComponent, module);
  }

  private static final class FeatureSubcomponentImpl implements FeatureSubcomponent {
    private final DaggerAppComponent appComponent;

    private final FeatureSubcomponentModule featureSubcomponentModule;

    FeatureSubcomponentImpl(DaggerAppComponent appComponent,
        FeatureSubcomponentModule featureSubcomponentModule) {
      this.appComponent = appComponent;
      this.featureSubcomponentModule = featureSubcomponentModule;
    }
  }

  private static final class SectionComponentImpl implements SectionComponent {
    private final DaggerAppComponent appComponent;

    private final SectionComponent.SectionModule sectionModule;

    SectionComponentImpl(DaggerAppComponent appComponent, SectionComponent.SectionModule sectionModule) {
      this.appComponent = appComponent;
      this.sectionModule = sectionModule;
    }
  }

  private static final class ZelleFragmentComponentImpl implements ZelleFragmentComponent {
    private final DaggerAppComponent appComponent;

    private final ZelleFragmentModule zelleFragmentModule;

    /**
     * View model providers with ids 0 to 5. They are not wrapped in DoubleCheck, so each get()
     * builds a new view model.
     */
    private Provider<ReviewSendViewModel> reviewSendViewModelProvider;

    private Provider<ZelleSmsOutageViewModel> zelleSmsOutageViewModelProvider;

    private Provider<ZelleSmsIneligibleViewModel> zelleSmsIneligibleViewModelProvider;

    private Provider<ZelleSmsStatusViewModel> zelleSmsStatusViewModelProvider;

    private Provider<ZelleSmsRejectedViewModel> zelleSmsRejectedViewModelProvider;

    private Provider<ZelleSmsVerifyViewModel> zelleSmsVerifyViewModelProvider;

    ZelleFragmentComponentImpl(DaggerAppComponent appComponent,
        ZelleFragmentModule zelleFragmentModule) {
      this.appComponent = appComponent;
      this.zelleFragmentModule = zelleFragmentModule;
      // Runs after both fields are set; the providers it creates read the module and root only
      // when asked.
      initialize();
    }

    private void initialize() {
      this.reviewSendViewModelProvider = new ZelleSwitchingProvider<>(this, 0);
      this.zelleSmsOutageViewModelProvider = new ZelleSwitchingProvider<>(this, 1);
      this.zelleSmsIneligibleViewModelProvider = new ZelleSwitchingProvider<>(this, 2);
      this.zelleSmsStatusViewModelProvider = new ZelleSwitchingProvider<>(this, 3);
      this.zelleSmsRejectedViewModelProvider = new ZelleSwitchingProvider<>(this, 4);
      this.zelleSmsVerifyViewModelProvider = new ZelleSwitchingProvider<>(this, 5);
    }

    // The root's view model map with this component's entries added.
    private ViewModelProvider.Factory viewModelFactory() {
      // Expected size ten for ten entries: the root's four provider objects, then this component's
      // six. The root's LoginViewModel entry is not among them.
      return new ViewModelFactory(MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(10)
          .put(SupportedCarriersViewModel.class, (Provider) appComponent.supportedCarriersViewModelProvider)
          .put(SelveRenNavigationViewModel.class, (Provider) appComponent.selveRenNavigationViewModelProvider)
          .put(AccountSummaryViewModel.class, (Provider) appComponent.accountSummaryViewModelProvider)
          .put(WelmebexViewModel.class, (Provider) appComponent.welmebexViewModelProvider)
          .put(ReviewSendViewModel.class, (Provider) reviewSendViewModelProvider)
          .put(ZelleSmsOutageViewModel.class, (Provider) zelleSmsOutageViewModelProvider)
          .put(ZelleSmsIneligibleViewModel.class, (Provider) zelleSmsIneligibleViewModelProvider)
          .put(ZelleSmsStatusViewModel.class, (Provider) zelleSmsStatusViewModelProvider)
          .put(ZelleSmsRejectedViewModel.class, (Provider) zelleSmsRejectedViewModelProvider)
          .put(ZelleSmsVerifyViewModel.class, (Provider) zelleSmsVerifyViewModelProvider)
          .build());
    }

    private PaymentInteractor paymentInteractor() {
      // Asks the module for a new interactor per call, with a fresh popManager(). The amount,
      // contacts and split amount screens each get their own.
      return PaymentInteractorFactory.providePaymentInteractor(zelleFragmentModule, appComponent.popManager());
    }

    /**
     * One for the component (its one-slot cache of the request limits is shared): the limits that the landing loads
     * are the ones that the request screens read, and a request sent clears them.
     */
    private final Provider<PayeeRepository> payeeRepositoryProvider = DoubleCheck.provider(new Provider<PayeeRepository>() {
      @Override
      public PayeeRepository get() {
        // Reads zelleFragmentModule at the first get(). This field initializer runs before the
        // constructor sets that field, so get() must not run during construction.
        return PayeeRepositoryFactory.providePayeeRepository(zelleFragmentModule);
      }
    });

    private PayeeRepository payeeRepository() {
      return payeeRepositoryProvider.get();
    }

    @Override
    public void inject(ZelleLimitsFragment fragment) {
      // Each of these screen injections builds a new map through this component's
      // viewModelFactory().
      fragment.setViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(ZelleSmsOutageFragment fragment) {
      // The outage fragment is filled through ViewModelInjector instead of a setter.
      ViewModelInjector.injectFactory(fragment, viewModelFactory());
    }

    @Override
    public void inject(ZelleSmsIneligibleFragment fragment) {
      fragment.setViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(ZelleSmsStatusFragment fragment) {
      fragment.setViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(ZelleSmsRejectedFragment fragment) {
      fragment.setViewModelFactory(viewModelFactory());
    }

    @Override
    public void inject(ZelleTwoWaySmsVerifyFragment fragment) {
      fragment.setViewModelFactory(viewModelFactory());
    }

    @Override
    public RtpLandingInjector plus(RtpLandingInjector.RtpLandingModule module) {
      Preconditions.checkNotNull(module);
      // A new RtpLandingInjectorImpl per call. It reaches this component's PayeeRepository, so the
      // landing and request screens of one component share it.
      return new RtpLandingInjectorImpl(this, module);
    }

    @Override
    public RtpAccountInjector plus(RtpAccountInjector.RtpAccountModule module) {
      Preconditions.checkNotNull(module);
      return new RtpAccountInjectorImpl(this, module);
    }

    @Override
    public RtpContactsInjector plus(RtpContactsInjector.RtpContactsModule module) {
      Preconditions.checkNotNull(module);
      return new RtpContactsInjectorImpl(this, module);
    }

    public app.di.providers.RtpContactsFragmentInjector plus(
        app.di.providers.RtpContactsFragmentInjector.RtpContactsFragmentModule module) {
      Preconditions.checkNotNull(module);
      // The contacts fragment child; it also reads this component's shared PayeeRepository.
      return new RtpContactsFragmentInjectorImpl(this, module);
    }

    @Override
    public FeatureFlagInjector featureFlags(FeatureFlagInjector.FeatureFlagModule module) {
      Preconditions.checkNotNull(module);
      // The review-send child; its feature flags combine the ZelleService singleton, the feature
      // manager and the flag manager.
      return new FeatureFlagInjectorImpl(this, module);
    }

    @Override
    public app.di.providers.RtpActivityInjector plus(app.di.providers.RtpActivityInjector.RtpActivityModule module) {
      Preconditions.checkNotNull(module);
      // A lambda stands in for the child: the module is captured, and every binding is resolved
      // when inject() runs, so each activity triggers fresh requests.
      return activity -> {
        com.dralevan.MobileBanking.rtp.RTPActivityInjector.injectPresenter(activity, app.di.providers.RtpFlowFactory.provideFlow(module,
            app.di.providers.RtpFlowBuilderFactory.provideFlowBuilder(module), appComponent.provideSchedulerTransformersProvider.get(), appComponent.zelleService()));
        // The session state, an error parser as navigator and the BillPayService singleton as
        // analytics.
        com.dralevan.MobileBanking.rtp.RTPActivityInjector.injectTransactionState(activity, appComponent.sessionState());
        com.dralevan.MobileBanking.rtp.RTPActivityInjector.injectFlowNavigator(activity, appComponent.zelleErrorParser());
        com.dralevan.MobileBanking.rtp.RTPActivityInjector.injectAnalytics(activity, appComponent.billPayService());
      };
    }

    @Override
    public app.di.providers.NavigationModule plus(app.di.providers.NavigationModule.NavigatorHolder module) {
      Preconditions.checkNotNull(module);
      return fragment -> {
        // The navigator gets an account update interactor built on this component's shared
        // PayeeRepository.
        com.dralevan.MobileBanking.rtp.RtpReviewInjector.setPresenter(fragment, app.di.providers.NavigatorFactory.provideNavigator(module,
            app.di.providers.NavigatorBuilderFactory.provideNavigatorBuilder(module),
            app.zelle.di.AccountUpdateInteractorFactory.provideAccountUpdateInteractor(zelleFragmentModule, payeeRepository()), appComponent.zelleErrorParser()));
        com.dralevan.MobileBanking.rtp.RtpReviewInjector.setConfig(fragment, appComponent.cmsRepository());
      };
    }

    @Override
    public app.di.providers.RtpContactsTokenInjector plus(app.di.providers.RtpContactsTokenInjector.RtpContactsTokenModule module) {
      Preconditions.checkNotNull(module);
      return fragment -> {
        // A new PayeeAccountRepositoryImpl wraps the shared PayeeRepository for the token
        // presenter.
        com.dralevan.MobileBanking.rtp.RtpContactsTokenInjector.setTokenPresenter(fragment, app.di.providers.RtpContactsTokenFactory.provideContactsToken(module,
            appComponent.provideSchedulerTransformersProvider.get(), app.di.providers.RtpContactsTokenBuilderProvider.provideBuilder(module),
            new app.content.PayeeAccountRepositoryImpl(payeeRepository()), appComponent.appResources()));
        com.dralevan.MobileBanking.rtp.RtpContactsTokenInjector.setTokenHelper(fragment, appComponent.sessionState());
      };
    }

    @Override
    public app.di.providers.RtpSplitAmountInjector plus(app.di.providers.RtpSplitAmountInjector.RtpSplitAmountModule module) {
      Preconditions.checkNotNull(module);
      // A single-expression lambda: a split-amount presenter with a new paymentInteractor() call
      // per inject().
      return fragment -> com.dralevan.MobileBanking.rtp.RTPSplitAmountFragmentInjector.inject(fragment, app.di.providers.RtpSplitAmountFactory.provideSplitAmount(module,
          appComponent.appResources(), app.di.providers.RtpSplitAmountBuilderProvider.provideBuilder(module), paymentInteractor()));
    }

    @Override
    public app.di.providers.RtpTransferInjector rtpTransfer(app.di.providers.RtpTransferInjector.RtpTransferModule module) {
      Preconditions.checkNotNull(module);
      return fragment -> {
        // The transfer presenter takes the shared PayeeRepository alongside a transfer service
        // over the ZelleService singleton.
        com.dralevan.MobileBanking.rtp.SplitReviewInjector.setPresenter(fragment, app.di.providers.RtpTransferFactory.provideTransfer(module,
            app.di.providers.RtpTransferBuilderProvider.provideBuilder(module), app.di.providers.RtpTransferServiceProvider.provideTransferService(module, appComponent.zelleService()),
            payeeRepository(), appComponent.provideSchedulerTransformersProvider.get(), appComponent.zelleErrorParser()));
        com.dralevan.MobileBanking.rtp.SplitReviewInjector.setSessionData(fragment, appComponent.cmsRepository());
      };
    }

    private static final class ZelleSwitchingProvider<T> implements Provider<T> {
      private final ZelleFragmentComponentImpl zelleComponent;

      private final int id;

      ZelleSwitchingProvider(ZelleFragmentComponentImpl zelleComponent, int id) {
        this.zelleComponent = zelleComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The root is read at call time; ids 0 to 5 match the providers assigned in initialize().
        DaggerAppComponent appComponent = zelleComponent.appComponent;
        switch (id) {
          case 0: // ReviewSendViewModel
          return (T) new ReviewSendViewModel(appComponent.appResources());

          case 1: // ZelleSmsOutageViewModel
          // Two collaborators: the session state and a new risk status use case.
          return (T) new ZelleSmsOutageViewModel(appComponent.sessionState(), appComponent.getRiskStatusUseCase());

          case 2: // ZelleSmsIneligibleViewModel
          return (T) new ZelleSmsIneligibleViewModel();

          case 3: // ZelleSmsStatusViewModel
          // A new SendTextUseCase and a new risk status use case, each over its own
          // smsRepository() call.
          return (T) new ZelleSmsStatusViewModel(appComponent.appResources(), new ZelleSmsUseCases(new SendTextUseCase(appComponent.smsRepository()), appComponent.getRiskStatusUseCase()));

          case 4: // ZelleSmsRejectedViewModel
          return (T) new ZelleSmsRejectedViewModel();

          case 5: // ZelleSmsVerifyViewModel
          // Unlike case 3, it takes SendTextUseCase directly rather than wrapped in
          // ZelleSmsUseCases.
          return (T) new ZelleSmsVerifyViewModel(appComponent.appResources(), new SendTextUseCase(appComponent.smsRepository()), appComponent.sessionState());

          // As in the root's switch, an id with no case throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class RtpLandingInjectorImpl implements RtpLandingInjector {
    private final ZelleFragmentComponentImpl zelleComponent;

    private final RtpLandingInjector.RtpLandingModule rtpLandingModule;

    RtpLandingInjectorImpl(ZelleFragmentComponentImpl zelleComponent,
        RtpLandingInjector.RtpLandingModule rtpLandingModule) {
      this.zelleComponent = zelleComponent;
      this.rtpLandingModule = rtpLandingModule;
    }

    @Override
    public void inject(RTPLandingFragment fragment) {
      injectRTPLandingFragment(fragment);
    }

    private RTPLandingFragment injectRTPLandingFragment(RTPLandingFragment instance) {
      DaggerAppComponent appComponent = zelleComponent.appComponent;
      RTPLandingFragment_MembersInjector.injectSessionStore(instance, appComponent.sessionState());
      RTPLandingFragment_MembersInjector.injectZelleSettings(instance, appComponent.popManager());
      RTPLandingFragment_MembersInjector.injectSignOnHelper(instance, appComponent.zelleDecider());
      // popManager() is asked twice, once for the settings slot and once inside the presenter, so
      // popModule gets two requests. The presenter shares this component's PayeeRepository.
      RTPLandingFragment_MembersInjector.injectPresenter(instance, RtpLandingFactory.provideLanding(rtpLandingModule, appComponent.provideSchedulerTransformersProvider.get(), appComponent.appResources(), RtpLandingBuilderProvider.provideBuilder(rtpLandingModule), zelleComponent.payeeRepository(), appComponent.sessionState(), appComponent.popManager()));
      return instance;
    }
  }

  private static final class RtpAccountInjectorImpl implements RtpAccountInjector {
    private final ZelleFragmentComponentImpl zelleComponent;

    private final RtpAccountInjector.RtpAccountModule rtpAccountModule;

    RtpAccountInjectorImpl(ZelleFragmentComponentImpl zelleComponent,
        RtpAccountInjector.RtpAccountModule rtpAccountModule) {
      this.zelleComponent = zelleComponent;
      this.rtpAccountModule = rtpAccountModule;
    }

    @Override
    public void inject(RTPAmountFragment fragment) {
      injectRTPAmountFragment(fragment);
    }

    private RTPAmountFragment injectRTPAmountFragment(RTPAmountFragment instance) {
      DaggerAppComponent appComponent = zelleComponent.appComponent;
      // The amount service combines Resources, a module config, a payment interactor, the shared
      // PayeeRepository and the schedulers.
      RTPAmountFragmentInjector.inject(instance, ResourcesServiceFactory.provideService(rtpAccountModule, appComponent.appResources(), ConfigFactory.provideConfig(rtpAccountModule), zelleComponent.paymentInteractor(), zelleComponent.payeeRepository(), appComponent.provideSchedulerTransformersProvider.get()));
      return instance;
    }
  }

  private static final class RtpContactsInjectorImpl implements RtpContactsInjector {
    private final ZelleFragmentComponentImpl zelleComponent;

    private final RtpContactsInjector.RtpContactsModule rtpContactsModule;

    RtpContactsInjectorImpl(ZelleFragmentComponentImpl zelleComponent,
        RtpContactsInjector.RtpContactsModule rtpContactsModule) {
      this.zelleComponent = zelleComponent;
      this.rtpContactsModule = rtpContactsModule;
    }

    @Override
    public void inject(RtpAmountFragment fragment) {
      injectRtpAmountFragment(fragment);
    }

    private RtpAmountFragment injectRtpAmountFragment(RtpAmountFragment instance) {
      DaggerAppComponent appComponent = zelleComponent.appComponent;
      // The contacts view takes a payment interactor and no PayeeRepository.
      RtpAmountFragment_MembersInjector.injectPresenter(instance, ContactsViewFactory.provideView(rtpContactsModule, appComponent.appResources(), ContactsSourceProvider.provideSource(rtpContactsModule), zelleComponent.paymentInteractor(), appComponent.provideSchedulerTransformersProvider.get()));
      return instance;
    }
  }

  private static final class RtpContactsFragmentInjectorImpl implements app.di.providers.RtpContactsFragmentInjector {
    private final ZelleFragmentComponentImpl zelleComponent;

    private final app.di.providers.RtpContactsFragmentInjector.RtpContactsFragmentModule module;

    RtpContactsFragmentInjectorImpl(ZelleFragmentComponentImpl zelleComponent,
        app.di.providers.RtpContactsFragmentInjector.RtpContactsFragmentModule module) {
      this.zelleComponent = zelleComponent;
      this.module = module;
    }

    @Override
    public void inject(com.dralevan.MobileBanking.rtp.RTPContactsFragment fragment) {
      DaggerAppComponent appComponent = zelleComponent.appComponent;
      // The contacts presenter works over the shared PayeeRepository and an error parser; the
      // helper slot takes the session state.
      com.dralevan.MobileBanking.rtp.RtpContactsInjector.setContactsPresenter(fragment, app.di.providers.ContactsDataFactory.provideData(module,
          appComponent.appResources(), app.di.providers.ContactsBuilderProvider.provideBuilder(module), zelleComponent.payeeRepository(),
          appComponent.zelleErrorParser()));
      com.dralevan.MobileBanking.rtp.RtpContactsInjector.setContactsHelper(fragment, appComponent.sessionState());
    }
  }

  private static final class FeatureFlagInjectorImpl implements FeatureFlagInjector {
    private final ZelleFragmentComponentImpl zelleComponent;

    private final FeatureFlagInjector.FeatureFlagModule featureFlagModule;

    FeatureFlagInjectorImpl(ZelleFragmentComponentImpl zelleComponent,
        FeatureFlagInjector.FeatureFlagModule featureFlagModule) {
      this.zelleComponent = zelleComponent;
      this.featureFlagModule = featureFlagModule;
    }

    @Override
    public void inject(ReviewSendFragment fragment) {
      injectReviewSendFragment(fragment);
    }

    private ReviewSendFragment injectReviewSendFragment(ReviewSendFragment instance) {
      DaggerAppComponent appComponent = zelleComponent.appComponent;
      ReviewFieldInjector.injectUserSession(instance, appComponent.cmsRepository());
      // The presenter is built from the module's builder, schedulers, Resources, feature flags, an
      // error parser and the session state. The user session slot gets a full CmsRepository.
      ReviewFieldInjector.injectPresenter(instance, FeatureViewFactory.provideFeatureView(featureFlagModule, FeatureBuilderProvider.provideBuilder(featureFlagModule), appComponent.provideSchedulerTransformersProvider.get(), appComponent.appResources(), FeatureFlagsProvider.provideFeatureFlags(featureFlagModule, appComponent.zelleService(), appComponent.featureManager(), appComponent.provideFeatureFlagManagerProvider.get()), appComponent.zelleErrorParser(), appComponent.sessionState()));
      return instance;
    }
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(AllyBankApplication application) {
      // A null application fails here with a NullPointerException, before any module is built.
      Preconditions.checkNotNull(application);
      // Every module is made with its no-argument constructor, so the modules hold no caller
      // state; the debit card module is created by the component itself.
      return new DaggerAppComponent(new AppModule(), new NetworkModule(), new GsonModule(),
          new ServiceModule(), new ZelleModule(), new AdobeTargetModule(), new RepositoryModule(),
          new SdkInstanceProvider(), new PopModule2(), application);
    }
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    private final int id;

    SwitchingProvider(DaggerAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Read once per get() into a local; most network cases use it.
      NetworkModule networkModule = appComponent.networkModule;
      switch (id) {
        case 0: // @Named("gson") Gson
        // Static GsonModule methods, so cases 0 to 3 need no module instance.
        return (T) Preconditions.checkNotNullFromProvides(GsonModule.provideGson());

        case 1: // @Named("gsonDateFormat") Gson
        return (T) Preconditions.checkNotNullFromProvides(GsonModule.provideGsonDateFormat());

        case 2: // GsonBuilder
        return (T) Preconditions.checkNotNullFromProvides(GsonModule.provideGsonBuilder());

        case 3: // DispatcherProvider
        return (T) Preconditions.checkNotNullFromProvides(GsonModule.provideCatalogRepository());

        case 4: // SchedulerTransformers
        return (T) Preconditions.checkNotNullFromProvides(appComponent.gsonModule.provideSettingsStore());

        case 5: // FeatureFlagManager
        // Reads provideGsonBuilderProvider and provideDispatcherProvider, both singletons assigned
        // before this provider in initialize().
        return (T) Preconditions.checkNotNullFromProvides(RepositoryProvider.INSTANCE.provideRepository(appComponent.baseApplication(), appComponent.securePreferencesBinding(), appComponent.userRoleProviderBinding(), appComponent.provideGsonBuilderProvider.get(), appComponent.provideDispatcherProvider.get()));

        case 6: // AnalyticsTracker
        // A constructor rather than a module method, so there is no null check.
        // ApplicationCoroutineScopeProvider wraps the raw application field.
        return (T) new DatadogController(appComponent.datadogFlags(), new ApplicationCoroutineScopeProvider(appComponent.application), appComponent.provideDispatcherProvider.get());

        case 7: // @Named("bankOkHttpClient") OkHttpClient
        // Each bank client pairs a bank request interceptor, given a context and a SessionStore,
        // with a fresh base builder.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideBankOkHttpClient(networkModule.provideBankRequestInterceptor(appComponent.appContext(), appComponent.sessionStoreBinding()), appComponent.okHttpClientBuilder()));

        case 8: // @Named("mortgagePrefillClient") OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideMortgagePrefillClient(networkModule.provideMortgagePrefillInterceptor(appComponent.appContext(), appComponent.sessionStoreBinding()), appComponent.okHttpClientBuilder()));

        case 9: // @Named("downloadOkHttpClient") OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideDownloadOkHttpClient(networkModule.provideDownloadRequestInterceptor(appComponent.appContext(), appComponent.sessionStoreBinding()), appComponent.okHttpClientBuilder()));

        case 10: // @Named("apigeeOkHttpClient") OkHttpClient
        // The apigee interceptor takes header maps instead of a SessionStore.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideApigeeOkHttpClient(networkModule.provideApigeeRequestInterceptor(appComponent.appContext(), appComponent.headerMapsBinding()), appComponent.okHttpClientBuilder()));

        case 11: // @Named("investOkHttpClient") OkHttpClient
        // The invest, wealth and wsod interceptors take only the context.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideInvestOkHttpClient(networkModule.provideInvestRequestInterceptor(appComponent.appContext()), appComponent.okHttpClientBuilder()));

        case 12: // @Named("wealthOkHttpClient") OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideWealthOkHttpClient(networkModule.provideWealthRequestInterceptor(appComponent.appContext()), appComponent.okHttpClientBuilder()));

        case 13: // @Named("wsodOkHttpClient") OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideWsodOkHttpClient(networkModule.provideWsodRequestInterceptor(appComponent.appContext()), appComponent.okHttpClientBuilder()));

        case 14: // @Named("cmsOkHttpClient") OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideCmsOkHttpClient(networkModule.provideCmsRequestInterceptor(appComponent.appContext(), appComponent.sessionStoreBinding()), appComponent.okHttpClientBuilder()));

        case 15: // @Named("bankRetrofitService") Retrofit
        // DoubleCheck.lazy wraps the unscoped client provider in a memoizing Lazy: the client is
        // requested the first time the module reads it, and at most once for this Retrofit.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideBankRetrofitService(DoubleCheck.lazy(appComponent.bankOkHttpClientProvider), appComponent.provideGsonDateFormatProvider.get()));

        case 16: // @Named("mortgageRetrofitService") Retrofit
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideMortgageRetrofitService(DoubleCheck.lazy(appComponent.mortgagePrefillClientProvider), appComponent.provideGsonDateFormatProvider.get()));

        case 17: // @Named("dalmedexRetrofitService") Retrofit
        // Dalmedex also takes the bank client provider, through its own Lazy, so it requests a
        // bank client separately from case 15.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideDalmedexRetrofitService(DoubleCheck.lazy(appComponent.bankOkHttpClientProvider), appComponent.provideGsonDateFormatProvider.get()));

        case 18: // @Named("wealthRetrofitService") Retrofit
        // No Gson argument: the wealth and download Retrofits are configured by the module alone.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideWealthRetrofitService(DoubleCheck.lazy(appComponent.wealthOkHttpClientProvider)));

        case 19: // @Named("downloadRetrofitService") Retrofit
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideDownloadRetrofitService(DoubleCheck.lazy(appComponent.downloadOkHttpClientProvider)));

        case 20: // @Named("apigeeRetrofitService") Retrofit
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideApigeeRetrofitService(DoubleCheck.lazy(appComponent.apigeeOkHttpClientProvider), appComponent.provideGsonDateFormatProvider.get()));

        case 21: // @Named("investRetrofitLiteChartService") Retrofit
        // The lite chart Retrofit also takes the context.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideInvestRetrofitLiteChartService(DoubleCheck.lazy(appComponent.investOkHttpClientProvider), appComponent.appContext()));

        case 22: // @Named("investRetrofitService") Retrofit
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideInvestRetrofitService(DoubleCheck.lazy(appComponent.investOkHttpClientProvider)));

        case 23: // @Named("investRetrofitWsodService") Retrofit
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideInvestRetrofitWsodService(DoubleCheck.lazy(appComponent.wsodOkHttpClientProvider)));

        case 24: // @Named("investRetrofitZeccoService") Retrofit
        // Zecco shares the invest client provider with cases 21 and 22, each through its own Lazy,
        // so the three Retrofits each request their own client.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideInvestRetrofitZeccoService(DoubleCheck.lazy(appComponent.investOkHttpClientProvider)));

        case 25: // String (service base URL)
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideServiceBaseUrl());

        case 26: // LazyComponentHolder
        // The holder gets the component itself, not a binding.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.repositoryModule.provideLazyComponentHolder(appComponent));

        case 27: // ComponentHolder
        return (T) Preconditions.checkNotNullFromProvides(appComponent.repositoryModule.provideComponentHolder(appComponent));

        case 28: // RdcComponentProvider
        return (T) Preconditions.checkNotNullFromProvides(appComponent.repositoryModule.provideRdcComponentProvider(appComponent));

        case 29: // @Named("bankEnsentaOkHttpClient") OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideBankEnsentaOkHttpClient(networkModule.provideBankEnsentaRequestInterceptor(appComponent.appContext(), appComponent.sessionStoreBinding()), appComponent.okHttpClientBuilder()));

        case 30: // @Named("bankEnsentaRetrofitService") Retrofit
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideBankEnsentaRetrofitService(DoubleCheck.lazy(appComponent.bankEnsentaOkHttpClientProvider)));

        case 31: // SupportedCarriersViewModel
        // A new view model with a full CmsRepository on each get().
        return (T) new SupportedCarriersViewModel(appComponent.cmsRepository());

        case 32: // SelveRenNavigationViewModel
        // A new phase-3 flag and a fresh siteCatalyst() for each view model.
        return (T) new SelveRenNavigationViewModel(new IsSelveRenPhase3EnabledUseCase(appComponent.provideFeatureFlagManagerProvider.get()), appComponent.siteCatalyst());

        case 33: // AccountSummaryViewModel
        // Six arguments, including two new flags and a freshly requested banner controller, for
        // each view model.
        return (T) new AccountSummaryViewModel(new IsSelveRenPhase3EnabledUseCase(appComponent.provideFeatureFlagManagerProvider.get()), new TakeActionDateFlag(appComponent.provideFeatureFlagManagerProvider.get()), appComponent.adobeBannerInteractor(), appComponent.coreBankSettingsBinding(), appComponent.appResources(), appComponent.siteCatalyst());

        case 34: // WelmebexViewModel
        // A new WelmeBexRepository on the MarketApi singleton for each view model.
        return (T) new WelmebexViewModel(new WelmeBexRepository(appComponent.marketApi()), appComponent.appResources(), appComponent.provideDispatcherProvider.get());

        case 35: // RemoteLogger
        return (T) new app.eav.inject.RemoteLogger();

        case 36: // RiskService
        return (T) new app.eav.inject.RiskService();

        case 37: // CustomerService
        // Service interfaces: each case passes one Retrofit singleton to serviceModule.
        // CustomerService and ZelleService both sit on the bank Retrofit.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideBankService(appComponent.bankRetrofitServiceProvider.get()));

        case 38: // ZelleService
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideBankStatementService(appComponent.bankRetrofitServiceProvider.get()));

        case 39: // app.calsaren.CoachmarkApi
        // The coachmark API uses the dalmedex Retrofit.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideDalmedexService(appComponent.dalmedexRetrofitServiceProvider.get()));

        case 40: // MarketApi
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideInvestService(appComponent.investRetrofitServiceProvider.get()));

        case 41: // ChartsApi
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideInvestLiteChartService(appComponent.investRetrofitLiteChartServiceProvider.get()));

        case 42: // AuthService
        // AuthService is built from the zecco Retrofit.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideInvestZeccoService(appComponent.investRetrofitZeccoServiceProvider.get()));

        case 43: // DarkChartApi
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideInvestWsodService(appComponent.investRetrofitWsodServiceProvider.get()));

        case 44: // MortgagePrefillApi
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideMortgageService(appComponent.mortgageRetrofitServiceProvider.get()));

        case 45: // api2.DocumentService
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideDownloadService(appComponent.downloadRetrofitServiceProvider.get()));

        case 46: // AccountsApi
        // AccountsApi uses the customers Retrofit of case 48.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideAccountsService(appComponent.customersRetrofitServiceProvider.get()));

        case 47: // CallUsApigeeApi
        return (T) Preconditions.checkNotNullFromProvides(appComponent.serviceModule.provideCallUsApigeeService(appComponent.apigeeRetrofitServiceProvider.get()));

        case 48: // @Named("customersRetrofitService") Retrofit
        // The customers Retrofit is built on the wealth client provider rather than a client of
        // its own.
        return (T) Preconditions.checkNotNullFromProvides(networkModule.provideCustomersRetrofitService(DoubleCheck.lazy(appComponent.wealthOkHttpClientProvider)));

        case 49: // ZelleComponentHolder
        // The holder receives this whole component, as in cases 26 to 28.
        return (T) Preconditions.checkNotNullFromProvides(appComponent.repositoryModule.provideZelleComponentHolder(appComponent));

        // Any id without a case throws AssertionError, so a new provider id needs a case here.
        default: throw new AssertionError(id);
      }
    }
  }
}
