/*
 * Declares the application-wide Dagger component that other code reaches for the shared object
 * graph. It inherits the methods of several parent interfaces and adds three kinds of its own.
 * Void inject methods fill the injectable members of objects that were already built elsewhere.
 * Provision methods hand back one object from the graph. Methods that take a module return a new
 * child component built on this graph. The nested Factory is the entry point: it receives the
 * application instance, and the component it returns serves every other call. Members injection
 * follows the parameter's declared type, so a subclass passed to an inject method gets only the
 * members declared on that type and its supertypes.
 */
package app.di8;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.accounts.manage.cd.CdGracePeriodFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.CdMaturityOptionsFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawConfirmationFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawPenaltyFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EarlyWithdrawalFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EditMaturityConfirmationFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.EditMaturityOptionsActivity;
import com.dralevan.MobileBanking.accounts.manage.cd.InterestDisbursementFragment;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsFragment;
import com.dralevan.MobileBanking.accounts.manage.selveren.SelveRenActivity;
import com.dralevan.MobileBanking.accounts.manage.selveren.amount.SelveRenAmountSelectionFragment;
import com.dralevan.MobileBanking.accounts.manage.selveren.info.SelveRenInfoFragment;
import com.dralevan.MobileBanking.accounts.manage.selveren.settings.SelveRenSettingsFragment;
import com.dralevan.MobileBanking.accounts.manage.nickname.AccountNickNameFragment;
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsFragment;
import com.dralevan.MobileBanking.activity.fragments.ActivityPopmoneyDetailsFragment;
import com.dralevan.MobileBanking.alerts.AlertsActivity;
import alerts.presenters.AlertsListPresenter;
import com.dralevan.MobileBanking.evlaRo.framework.SessionManager;
import com.dralevan.MobileBanking.evlaRo.managed.GoalFragment;
import com.dralevan.MobileBanking.evlaRo.managed.PortfolioFragment;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyEditFragment;
import com.dralevan.MobileBanking.evlaRo.research.indices.IndicesFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesFragment;
import com.dralevan.MobileBanking.evlaRo.research.search.QuoteSearchResultFragment;
import com.dralevan.MobileBanking.evlaRo.trade.view.PreviewOrderActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferConfirmationFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferMainFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferSpeedInvestFragment;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.billpay.BillPayFragment;
import com.dralevan.MobileBanking.common.timeout.AppIdleReceiver;
import com.dralevan.MobileBanking.dashboard.ui.explore.MortgageLinkPresenter;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerAddressFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerEmailFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerEmploymentFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerPhoneFragment;
import com.dralevan.MobileBanking.forms.FormsActivity;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.TransactionManager;
import com.dralevan.MobileBanking.messenger.MessengerActivity;
import com.dralevan.MobileBanking.notices.NoticesActivity;
import com.dralevan.MobileBanking.rtp.RTPAddContactFragment;
import com.dralevan.MobileBanking.rtp.RTPConfirmationFragment;
import com.dralevan.MobileBanking.rtp.RTPEditContactFragment;
import com.dralevan.MobileBanking.rtp.RequestConfirmationFragment;
import com.dralevan.MobileBanking.rtp.SplitConfirmationFragment;
import com.dralevan.MobileBanking.alrolia.FileAttachFragment;
import com.dralevan.MobileBanking.alrolia.MessageComposeFragment;
import app.injection3.SupportedCarriersFragment2;
import com.dralevan.MobileBanking.settings.rtp.RTPSettingsFragment;
import com.dralevan.MobileBanking.splash.SplashScreenActivity;

import javax.inject.Singleton;

import calnovik.PelmeVoComponent;
import account.presenter.AccountSummaryFragment;
import accountdetails.AccountDetailsFragment;
import api.provider.Injector;
import api2.CustomerService;
import app.about.AboutAllyFragment;
import app.about.AboutPresenter;
import account.di.AccountsComponent;
import app.accounts.tasks.AccountTasksFragment;
import app.alerts.AutomaticAlertsFragment;
import app.alerts.CustomAlertsFragment;
import app.analytics3.AnalyticsTracker;
import app.auth3.PopManager;
import app.billpay.notes.BillPayNotesFragment;
import app.billpay.notes.PaymentConfirmationFragment;
import app.callus.CallUsFragment;
import app.callus.CallWaitTimeSourceImpl;
import app.cd.management.CDRatesPresenter;
import tooltip2.CoachMarkManagerImpl;
import app.content.AccountUpdateInteractorImpl;
import app.content.PayeeRepositoryImpl;
import app.content.PaymentInteractorImpl;
import app.content.ReceiptLoader;
import app.content.TransactionLoader;
import app.core.CoreServices;
import app.cms.CmsRepository;
import app.selveren.BaseSelveRenFragment;
import datacollection.DataCollectionManager;
import app.di.NetworkDependencies;
import app.di.banking.BankingModule;
import app.di.banking.ResultCallback;
import app.di.providers.InjectedActivity;
import app.di.screen.ComponentProvider;
import app.di.screen.HelperModule;
import app.di6.AppComponentHolder;
import app.factory.DatadogCrashReportingUseCase;
import featureflags2.FeatureFlagManager;
import app.featureflags2.FeatureFlagChecker;
import app.fragment.ScreenFragment;
import app.helpfaq.FaqDetailPresenter;
import app.helpfaq.FaqListPresenter;
import app.helpfaq.TopicListPresenter;
import app.holdings.presenter.HoldingsPresenter;
import app.home.BasePortfolioPresenter;
import app.home.HomePresenter;
import app.home.InvestNavigationPresenter;
import app.home.OptionOrderFactory;
import app.home.OrderPreviewPresenter;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuoteDetailPresenter;
import app.invest.transfer2.AmountEntryPresenter;
import app.invest.transfer2.InvestAccountsPresenter;
import app.invest.transfer2.IraDistributionPresenter;
import app.invest.transfer2.TransferDatePresenterImpl;
import app.invest2.MarketDataLoader;
import app.login2.HelpFaqPresenter;
import app.more.MoreMenuPresenter;
import app.notices.di.ComponentFactory;
import app.notices.di.DependencyModule;
import app.oauth.TokenRepository;
import app.options.OptionsPresenter;
import app.orderdetail.OrderDetailPresenterImpl;
import app.orderdetail.OrdersPresenterImpl;
import app.presenter.ScreenPresenter;
import app.quickpay.QuickPayFragment;
import app.quotes.LiteChartPresenter;
import app.quotes.QuoteFetcher;
import app.quotes.ThumbnailChartPresenter;
import app.quotes.WatchlistDialogPresenter;
import app.quotes.streaming.QuoteSubscriptionManagerImpl;
import app.review2.ReviewFragment;
import app.section.SectionComponent;
import app.settings.PortfolioInteractor;
import app.settings2.OtherOptionsFragment;
import app.statements.StatementsByYearPresenter;
import app.statements.StatementsSettingsPresenter;
import app.statements.StatementsTaxFormsPresenter;
import app.tasks3.TaskSelectorImpl;
import app.subcomponent.FeatureSubcomponent;
import app.subcomponent.FeatureSubcomponentModule;
import app.accounts.tasks.presenter.TimestampSourceImpl;
import app.transfer.AmountEntryFragment;
import app.transfer.AmountEntryView;
import app.transfer.AmountInputView;
import app.transfer.AmountListener;
import app.transfer.AmountPresenter;
import app.transfer.AmountQuickEntry;
import app.transfer2.InitiatePresenter;
import app.transfer2.PaymentPresenter;
import app.transfer2.ZelleSecurityPresenter;
import app.transfer2.ZelleSecurityQuestionPresenter;
import app.view.ScreenView;
import app.watchlist.presenter.CreateWatchlistPresenterImpl;
import app.watchlist.presenter.EditWatchlistPresenterImpl;
import app.whatsnew2.DebitCardLinkFragment;
import app.yodlee.AggregationFragment;
import app.zelle.ZelleFragment;
import app.zelle.di.ZelleFragmentComponent;
import app.zelle.di.ZelleFragmentModule;
import solrerel.di.SolreRelComponent;
import di.module.FeatureComponent;
import linking.TradePreviewPresenter;
import login.flow.LoginFlow;
import movers.MoversRepository;
import rdc.di.InjectedFragment;
import rdc.di.RdcComponent;
import rdc.di.RdcModule;
import servicemodule.ServiceComponent;
import whatsnew.interactor.WhatsNewInteractorImpl;
import app.bank.data.AuthenticationResponse;

@Singleton
public interface AppComponent extends NetworkDependencies, app.di2.AppComponent,
    AccountsComponent, ServiceComponent, app.eav.inject.PlayerInjector, app.eav.inject.FormsComponent {

  void inject(FaqListPresenter faqListPresenter);

  void inject(CallWaitTimeSourceImpl callWaitTimeSource);

  /**
   * The parameter uses a fully qualified type because no import names it. The submitter must be
   * passed here before its injected members are used.
   */
  void inject(esign.ui.ConsentSubmitterImpl consentSubmitter);

  void inject(MarketDataLoader marketDataLoader);

  void inject(TransferDatePresenterImpl requestPresenter);

  void inject(BaseSelveRenFragment baseSelveRenFragment);

  void inject(CustomerEmploymentFragment customerEmploymentFragment);

  void inject(ZelleFragment zelleFragment);

  void inject(WhatsNewInteractorImpl whatsNewInteractor);

  void inject(SelveRenInfoFragment selveRenInfoFragment);

  void inject(QuoteDetailPresenter quoteDetailPresenter);

  /**
   * Provision method: it returns the graph's AnalyticsTracker, which is the same instance on every
   * call only if its binding is scoped to this component.
   */
  AnalyticsTracker analyticsTracker();

  void inject(RecentQuotesFragment recentQuotesPresenter);

  /**
   * Builds a child component from the module instance given, so any state the caller puts in that
   * module is what the child's bindings see. Each call yields a new child.
   */
  FeatureSubcomponent featureSubcomponent(FeatureSubcomponentModule module);

  /**
   * Member-injects a response object, so a response built outside the graph gets its injected
   * members only when it is passed here after construction.
   */
  void inject(AuthenticationResponse response);

  DataCollectionManager dataCollectionManager();

  /**
   * Returns CustomerService from the graph. AppModule also uses this type when it builds the
   * CustomerInfoProvider presenter.
   */
  CustomerService customerService();

  void inject(SelveRenAmountSelectionFragment selveRenAmountSelectionFragment);

  void inject(EarlyWithdrawConfirmationFragment confirmationFragment);

  FeatureFlagChecker featureFlagChecker();

  void inject(RTPConfirmationFragment rtpConfirmationFragment);

  void inject(LiteChartPresenter liteChartPresenter);


  /**
   * Declared with a base presenter type, so subclasses passed in get only the members that
   * BasePortfolioPresenter and its supertypes declare, not the ones added lower in the hierarchy.
   */
  void inject(BasePortfolioPresenter orderEntryPresenter);

  void inject(ThumbnailChartPresenter thumbnailChartPresenter);

  void inject(OptionsPresenter optionsPresenter);


  void inject(StatementsByYearPresenter statementsByYearPresenter);

  /**
   * Shared entry for activities built on InjectedActivity. As with the other base-type inject
   * methods, members that a subclass declares itself are left alone.
   */
  void inject(InjectedActivity activity);

  void inject(MoversRepository moversRepository);

  void inject(OrderDetailPresenterImpl interactor);

  void inject(SplitConfirmationFragment splitConfirmationFragment);

  void inject(CreateWatchlistPresenterImpl watchlistPresenter);


  void inject(CustomerEmailFragment customerEmailFragment);

  void inject(GoalFragment goalFragment);

  void inject(OptionOrderFactory factory);

  /**
   * Because it takes a module, ResultCallback is a child component, created anew on each call from
   * the given BankingModule.
   */
  ResultCallback resultCallback(BankingModule module);

  void inject(TradePreviewPresenter tradePreviewPresenter);

  void inject(EarlyWithdrawalFragment withdrawalFragment);


  void inject(ReviewFragment reviewFragment);

  void inject(AboutPresenter presenter);

  void inject(RequestConfirmationFragment requestConfirmationFragment);

  void inject(AlertsActivity alertActivity);

  void inject(QuoteFetcher quoteFetcher);

  void inject(AccountDetailsFragment accountDetailsFragment);

  void inject(RTPAddContactFragment addContactFragment);

  void inject(PaymentInteractorImpl interactor);

  void inject(CdMaturityOptionsFragment cdMaturityOptionsFragment);


  void inject(AmountEntryFragment amountEntryFragment);

  void inject(CustomerAddressFragment customerAddressFragment);

  /**
   * Each call makes a separate ComponentProvider child, so callers that need one shared child must
   * keep the first result.
   */
  ComponentProvider componentProvider(HelperModule module);

  void inject(BillPayActivity router);

  void inject(EditWatchlistPresenterImpl watchlistPresenter);

  void inject(AccountsManager accountsManager);

  void inject(TransferConfirmationFragment transferConfirmationFragment);

  void inject(SupportedCarriersFragment2 supportedCarriersFragment);

  void inject(PortfolioInteractor interactor);

  void inject(AmountEntryView amountEntryView);

  void inject(InvestAccountsPresenter investAccountsPresenter);

  void inject(TimestampSourceImpl timestampSource);

  void inject(AboutAllyFragment aboutFragment);

  /**
   * Provision method for the TransactionManager, which comes from the same managers package as
   * AccountsManager.
   */
  TransactionManager transactionManager();

  void inject(CustomAlertsFragment customAlertsFragment);

  void inject(PaymentPresenter paymentPresenter);

  /**
   * Injection goes through the InjectedFragment type, so for any subclass passed in, only the
   * members declared there and above are filled.
   */
  void inject(InjectedFragment injectedFragment);

  void inject(LoginActivity loginActivity);

  void inject(ReceiptLoader receiptLoader);

  void inject(TransactionLoader transactionLoader);

  void inject(PortfolioFragment portfolioFragment);

  void inject(BillPayFragment billPayFragment);

  void inject(AppIdleReceiver appIdleReceiver);

  /**
   * Exposes FeatureFlagManager, while FeatureFlagChecker has its own provision method above. The
   * two types come from different packages.
   */
  FeatureFlagManager featureFlagManager();

  /**
   * Creates an RdcComponent from the module given. RdcComponentProvider in RepositoryModule is
   * constructed with this component, so it holds a reference from which this method can be called.
   */
  RdcComponent rdcComponent(RdcModule module);

  void inject(RTPSettingsFragment rtpSettingsFragment);

  void inject(QuoteDetailsActivity quoteDetailsActivity);

  /**
   * SolreRelModule is nested in SolreRelComponent, so the child and the module it is built from
   * are declared together. A fresh child comes back on each call.
   */
  SolreRelComponent solreRelComponent(SolreRelComponent.SolreRelModule module);

  /**
   * Named plus rather than after the child type, and it takes a fully qualified module. It still
   * creates one new ProfileComponent per call from the module passed.
   */
  app.profile.di.ProfileComponent plus(app.profile.di.ProfileComponent.ProfileModule module);

  CoreServices coreServices();

  void inject(CustomerInfoFragment customerInfoFragment);

  void inject(QuoteSearchResultFragment quoteSearchResultFragment);

  void inject(FormsActivity formsActivity);

  void inject(ZelleSecurityQuestionPresenter zelleSecurityQuestionPresenter);

  void inject(BillPayNotesFragment billPayNotesFragment);

  void inject(IndicesFragment indicesFragment);

  /**
   * Provision method despite its name: it returns the graph's AppComponentHolder and builds no
   * component. Whether that holder is shared depends on the scope of its binding.
   */
  AppComponentHolder create();

  void inject(HomePresenter homePresenter);

  /**
   * Returns a ComponentFactory child built from the DependencyModule given. RepositoryModule wraps
   * this whole component in a ComponentHolder from the same notices package.
   */
  ComponentFactory componentFactory(DependencyModule module);

  /**
   * Creates a fragment-level child component from the module passed in, and each call gives a
   * separate instance.
   */
  ZelleFragmentComponent zelleFragmentComponent(ZelleFragmentModule module);

  void inject(EarlyWithdrawPenaltyFragment earlyWithdrawPenaltyFragment);

  void inject(MortgageLinkPresenter mortgageLinkPresenter);

  void inject(AmountQuickEntry view);

  void inject(AggregationFragment aggregationFragment);

  void inject(InitiatePresenter initiatePresenter);

  void inject(HoldingsPresenter holdingsPresenter);

  void inject(PreviewOrderActivity previewOrderActivity);

  /**
   * Provision method that returns the TokenRepository binding directly to code that does not use
   * members injection.
   */
  TokenRepository tokenRepository();

  /**
   * The CMS content and configuration repository (flags, help topics, holidays) the splash loads.
   */
  CmsRepository getCmsRepository();

  /**
   * The one survey trigger of the payment flows (the transfer screens' component reads it from here).
   */
  billpay.BillPayService billPayService();

  /** The invest service's managed-portfolio calls (the chart loaders read it). */
  chart.ManagedPortfolioApi managedPortfolioApi();

  /**
   * Provision method for the crash-reporting use case, so code outside the graph can fetch it
   * directly.
   */
  DatadogCrashReportingUseCase datadogCrashReportingUseCase();

  void inject(FileAttachFragment fileAttachFragment);

  void inject(AmountListener amountListener);

  void inject(OrderPreviewPresenter orderPreviewPresenter);

  /**
   * Targets a nested job class. The job must be handed here after it is built, because nothing in
   * this interface constructs it.
   */
  void inject(SessionManager.KeepAliveJob keepAliveJob);

  void inject(AmountEntryPresenter amountEntryPresenter);

  void inject(QuickPayFragment quickPayFragment);

  void inject(TransferActivity transferActivity);

  void inject(ZelleSecurityPresenter zelleSecurityPresenter);

  void inject(CDRatesPresenter cdRatesPresenter);

  void inject(StatementsTaxFormsPresenter statementsTaxFormsPresenter);

  void inject(TaskSelectorImpl taskSelector);

  void inject(ActivityPopmoneyDetailsFragment activityPopmoneyDetailsFragment);

  void inject(CallUsFragment callUsFragment);

  void inject(TransferMainFragment transferMainFragment);

  void inject(AlertsListPresenter alertsListPresenter);

  void inject(CdGracePeriodFragment cdGracePeriodFragment);

  /**
   * The Application's start and log-out hooks: its data refresher, remote logger, AppDynamics flag,
   * session service and risk service.
   */
  app.eav.inject.DataRefresher getDataRefresher();

  app.eav.inject.RemoteLogger getRemoteLogger();

  app.eav.inject.AppDynamicsFlag getAppDynamicsFlag();

  app.eav.inject.SessionService getSessionService();

  app.eav.inject.RiskService getRiskService();

  Injector injector();

  void inject(AmountInputView amountInputView);

  void inject(ScreenPresenter screenPresenter);

  void inject(QuoteSubscriptionManagerImpl manager);

  void inject(EditMaturityConfirmationFragment maturityConfirmationFragment);

  void inject(ManageCDsFragment manageCDsFragment);

  void inject(InvestNavigationPresenter navigationPresenter);

  void inject(PaymentConfirmationFragment paymentConfirmationFragment);

  /**
   * Both nested modules, ApiModule and InteractorModule, must be supplied on every call, and each
   * call returns a new child.
   */
  PelmeVoComponent pelmeVoComponent(PelmeVoComponent
      .ApiModule apiModule, PelmeVoComponent
      .InteractorModule interactorModule);

  void inject(AccountUpdateInteractorImpl interactor);

  void inject(NoticesActivity noticesActivity);

  void inject(AccountTasksFragment accountTasksFragment);

  void inject(InterestDisbursementFragment interestDisbursementFragment);


  void inject(TransferSpeedInvestFragment transferSpeedInvestFragment);


  void inject(CustomerPhoneFragment customerPhoneFragment);

  void inject(WatchlistDialogPresenter watchlistPresenter);

  void inject(TopicListPresenter topicListPresenter);

  void inject(RTPEditContactFragment rtpEditContactFragment);

  /**
   * Like the other module-taking methods, this builds a new FeatureComponent from the given
   * FeatureModule, which is nested in the child type.
   */
  FeatureComponent featureComponent(FeatureComponent.FeatureModule module);

  void inject(EditMaturityOptionsActivity withdrawActivity);

  /**
   * Builds a new SectionComponent per call from the SectionModule passed in.
   */
  SectionComponent sectionComponent(SectionComponent.SectionModule module);

  void inject(HelpFaqPresenter helpFaqPresenter);

  void inject(AccountSummaryFragment accountSummaryFragment);

  void inject(FaqDetailPresenter faqDetailPresenter);

  void inject(AutomaticAlertsFragment automaticAlertsFragment);

  /**
   * Member-injects views through the ScreenView type, so a view subclass gets only its
   * ScreenView-level members filled.
   */
  void inject(ScreenView screenView);

  /**
   * The parameter is the base quotes presenter, so subclasses receive only the members declared on
   * BaseQuotesPresenter and above.
   */
  void inject(BaseQuotesPresenter interactor);

  /**
   * A qualified name is needed because this WatchlistPresenter type is not imported.
   */
  void inject(app.watchlist2.WatchlistPresenter watchlistPresenter);

  void inject(DebitCardLinkFragment debitCardLinkFragment);

  void inject(IraDistributionPresenter distributionFragment);

  void inject(OrdersPresenterImpl ordersPresenter);

  void inject(SelveRenSettingsFragment selveRenSettingsFragment);

  void inject(StrategyEditFragment strategyEditFragment);

  void inject(MessageComposeFragment messageComposeFragment);

  void inject(SplashScreenActivity splashScreenActivity);

  void inject(AccountNickNameFragment accountNickNameFragment);

  void inject(StatementsSettingsPresenter statementsSettingsPresenter);

  void inject(MessengerActivity messengerActivity);

  void inject(TransactionDetailsFragment transactionDetailsFragment);

  /**
   * Together with ScreenPresenter and ScreenView, this gives the screen layer's fragments,
   * presenters and views shared base-type inject methods, so members added in subclasses are not
   * injected.
   */
  void inject(ScreenFragment screenFragment);

  /**
   * Returns the concrete CoachMarkManagerImpl rather than an interface. ContextServiceFactory
   * builds that type through the coach-mark module from a context, a CoachMarkManager and a
   * settings interactor.
   */
  CoachMarkManagerImpl coachMarkManager();

  void inject(AmountPresenter amountPresenter);

  /**
   * Fills the members of a login flow object. The flow must pass itself here before it touches any
   * injected fields.
   */
  void inject(LoginFlow flow);

  void inject(OtherOptionsFragment otherOptionsFragment);

  void inject(PayeeRepositoryImpl payeeRepository);

  void inject(MoreMenuPresenter moreMenuPresenter);

  void inject(SelveRenActivity selveRenActivity);

  void inject(PopManager manager);

  /**
   * Component factory: create takes the application object that AppModule's methods use and
   * returns the root component. It is the only way shown to obtain an AppComponent.
   */
  interface Factory {
    AppComponent create(AllyBankApplication application);
  }
}
