/*
 * Builds the application's dependency graph and performs member injection for the application,
 * three activities and the fragments of two of them. AppComponentBuilder makes one instance with
 * new NetworkModule and ZelleModule objects; the constructor stores the module and application,
 * then initialize chains providers from the application through feature flags, the Datadog
 * controller and OkHttp builders into two HTTP clients. One client sits behind a cached Retrofit
 * for the bank APIs, the other behind three CMS Retrofits rebuilt on each use. Every activity
 * class maps to a provider of its own subcomponent builder, and the ZelleActivity and
 * ZelleActivityActivity subcomponents add one factory per fragment class, each building a fresh
 * presenter. Only providers wrapped in DoubleCheck keep their first value; every other dependency
 * is requested again on each injection.
 */
package app.injection;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.ApplicationInjector;
import com.dralevan.MobileBanking.DefaultNavigator;
import com.dralevan.MobileBanking.rdsn.InjectableActivityHelper;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;
import com.dralevan.design.ui.base.AndroidInjectorSupport;
import com.dralevan.prospect.ProspectMainActivity;
import com.dralevan.zelle.ui.ZelleActivity;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.di4.DefaultsFactory;
import app.di5.ApiServiceFactory;
import app.di8.AssetsFactory;
import app.di8.CacheFactory;
import app.di8.ClientFactory;
import app.di8.ClientFactory2;
import app.di8.RtpResponseMapperFactory;
import app.di8.BankInterceptorFactory;
import app.di8.CmsInterceptorFactory;
import app.di8.InterceptorFactory2;
import app.di8.NetworkModule;
import app.di8.OkHttpClientBuilderFactory;
import app.di8.CmsOkHttpClientFactory;
import app.di8.SessionStoreFactory;
import app.di8.OkHttpClientNetworkFactory;
import app.di8.RepositoryFactory;
import app.di8.BankRetrofitFactory;
import app.di8.ServiceFactory2;
import app.di8.StethoInterceptorFactory;
import app.di8.ZelleModule;

import app.dispatch.DispatcherProvider;
import app.dispatch.DispatcherProviderImpl;

import app.mapping.PhoneTokenApi;
import app.mapping.ZelleApiService;
import app.mapping.ZelleMockDataProvider;
import app.zelle3.ZelleRemoteDataSource;
import app.zelle.ZelleActivityRepository;
import app.zelle.ZellePtpApi;
import app.zelle.core.ZelleErrorParser;
import app.rx.SchedulerTransformers;
import app.cms.CmsRepository;
import app.auth3.PopManager;
import app.zelle.ui2.ZelleActivityFragment;

import app.zelle2.PopManagerFactory;
import app.zelle2.PopModule2;
import app.zelle2.RequestsFragmentSubcomponent;
import app.zelle2.ZelleActivityApiFactory;
import app.zelle2.ZelleActivityFragmentSubcomponent;
import app.zelle2.ZelleActivityHistoryFragmentSubcomponent;
import app.zelle2.ZelleActivityInjector;
import app.zelle2.ZelleActivityInteractorFactory;
import app.zelle2.ZelleActivityPendingFragmentSubcomponent;
import app.zelle2.ZelleConfirmationFragmentSubcomponent;
import app.zelle2.ZelleDeclineFragmentSubcomponent;
import app.zelle2.ZelleModule2;
import app.zelle2.ZelleTwoFactorFragmentSubcomponent;
import app.zelle2.ZellePresenter;
import app.zelle2.InboundInvoiceDetailFragmentSubcomponent;
import app.zelle2.OutOfWalletChallengeFragmentSubcomponent;
import app.zelle2.OutOfWalletFragmentSubcomponent;
import app.zelle2.PaymentDetailsFragmentSubcomponent;
import app.zelle2.PayRequestFragmentSubcomponent;
import app.zelle2.RequestDetailsFragmentSubcomponent;
import app.zelle2.RtpOtpFragmentSubcomponent;
import app.zelle2.RtpRegisteredAccountFragmentSubcomponent;
import app.zelle2.SelectedAccountHolderFactory;
import app.zelle2.SplitRequestDetailsSubcomponent;
import app.zelle2.SplitRequestFragmentSubcomponent;
import app.zelle2.ResendOtpFragmentSubcomponent;

import app.zelle.presenter.AddTokenFragmentSubcomponent;
import app.zelle.presenter.ChooseTokenFragmentSubcomponent;
import app.zelle.presenter.ConfirmationFragmentSubcomponent;
import app.zelle.presenter.DeleteTokenFragmentSubcomponent;
import app.zelle.presenter.ExistingAccountFragmentSubcomponent;
import app.zelle.presenter.InterruptFragmentSubcomponent;
import app.zelle.presenter.NonCompliantFragmentSubcomponent;
import app.zelle.presenter.OtpValidationFragmentSubcomponent;
import app.zelle.presenter.OutageFragmentSubcomponent;
import app.zelle.presenter.PrimaryEmailUpdateFragmentSubcomponent;
import app.zelle.presenter.ProfileTokensFragmentSubcomponent;
import app.zelle.presenter.SelectAccountFragmentSubcomponent;
import app.zelle.presenter.TermsConditionsFragmentSubcomponent;
import app.zelle.presenter.TokenInterruptFragmentSubcomponent;
import app.zelle.presenter.VerifyCodeFragmentSubcomponent;
import app.zelle.presenter.ZelleTokenTypeDialogSubcomponent;
import app.zelle.presenter.ZelleWelcomeFragmentSubcomponent;
import app.zelle.presenter.ZelleActivityPresenter;
import app.zelle.presenter.ZelleActivityPresenterInjector;

import app.prospect.ProspectActivityInjector;
import app.prospect.ProspectFlowLoader;

import app.selection.PayRequestFragment;
import app.selection.PayRequestFragmentInjector;
import app.selection.RtpRegisteredAccountFragment;
import app.selection.RtpRegisteredAccountFragmentInjector;
import app.selection.ZelleAccountsPresenter;
import app.selection.ZelleRequestPresenter;
import app.selection.SelectedAccountHolder;

import app.zelle.oow.OutOfWalletFragment;
import app.zelle.oow.OutOfWalletFragmentInjector;
import app.zelle.oow.OutOfWalletPresenter;
import app.zelle.paymentdetails.PaymentDetailsFragment;
import app.zelle.paymentdetails.PaymentDetailsFragmentInjector;
import app.zelle.paymentdetails.PaymentDetailsPresenter;
import app.zelle.details.RequestDetailsFragment;
import app.zelle.details.RequestDetailsFragmentInjector;
import app.zelle.details.RequestDetailsPresenter;
import app.zelle.outage.OutageFragment;
import app.zelle.outage.OutagePresenter;
import app.zelle.outage.ReceiverBinder;
import app.zelle.welcome.ZelleWelcomeFragment;
import app.zelle.welcome.ZelleWelcomeFragmentInjector;
import app.zelle.verification.DeleteTokenFragment;
import app.zelle.verification.DeleteTokenFragmentInjector;
import app.zelle.verification.DeleteTokenPresenter;
import app.zelle.verification.OtpValidationFragment;
import app.zelle.verification.OtpValidationFragmentInjector;
import app.zelle.verification.TokenPresenter;
import app.zelle.verification.VerifyCodeFragment;
import app.zelle.verification.VerifyCodeFragmentInjector;
import app.zelle.verification.VerifyOtpPresenter;
import app.zelle.verification.VerifyOtpPresenterFactory;
import app.zelle.verification.VerifyOtpPresenterInjector;
import app.zelle.profile.PrimaryEmailUpdateFragment;
import app.zelle.profile.PrimaryEmailUpdateFragmentInjector;
import app.zelle.profile.PrimaryEmailUpdatePresenterImpl;
import app.zelle.profile.ProfileTokensFragment;
import app.zelle.profile.ProfileTokensFragmentInjector;
import app.zelle.profile.TokenProfilePresenter;
import app.zelle.profile.TokenProfilePresenterFactory;
import app.zelle.profile.TokenProfilePresenterInjector;
import app.wealth.presentation.AddTokenFragment;
import app.wealth.presentation.NonCompliantFragment;
import app.wealth.presentation.TokenAddPresenter;
import app.wealth.presentation.WealthInteractorInjector;
import app.wealth.presentation.WealthPresenterInjector;
import app.wealth.presentation.ZelleTokenTypeDialog;
import app.link.accounts.ChooseTokenFragment;
import app.link.accounts.ViewInjector;
import app.link.accounts.TokenPresenterImpl;
import app.transfers.SelectAccountFragment;
import app.transfers.SelectAccountPresenterImpl;
import accounts.ui2.AccountsPresenter;
import accounts.ui2.ConfirmationFragment;
import accounts.ui2.GoalsInjector;
import accounts.ui2.GoalsPresenterFactory;
import accounts.ui2.GoalsPresenterInjector;
import zelle.interrupt2.InterruptFragment;
import zelle.interrupt2.InterruptFragmentInjector;
import zelle.challenge.OutOfWalletChallengeFragment;
import zelle.challenge.OutOfWalletChallengeFragmentInjector;
import zelle.splitrequest.SplitRequestDetailsFragmentInjector;
import zelle.splitrequest.SplitRequestPresenterImpl;
import zelle.activity.SplitRequestDetailsInjector;
import zelle.activity.SplitRequestDetailsPresenter;
import zelle.history.ZelleActivityHistoryFragment;
import zelle.history.ZelleActivityHistoryFragmentInjector;
import zelle.history.ZelleActivityHistoryPresenterImpl;
import zelle.confirmation.ZelleConfirmationFragment;
import zelle.confirmation.ZelleConfirmationFragmentInjector;
import zelle.confirmation.ConfirmationPresenterImpl;
import app.zelle.invoice.ZelleDeclineFragment;
import zelle.invoice.ZelleDeclineFragmentInjector;
import app.zelle.invoice.ZelleInvoicePresenter;
import zelle.rtp.resend.ResendOtpFragment;
import zelle.rtp.resend.ResendOtpFragmentInjector;
import zelle.sms.SmsRepository;
import zelle.sms2.GetRiskStatusUseCase;
import app.resend.otp.ZelleTwoFactorFragment;
import app.resend.otp.ViewAttacher;
import app.resend.otp.ZelleTwoFactorPresenter;
import app.otp.request.RtpOtpFragment;
import app.otp.request.RtpOtpFragmentInjector;
import app.otp.request.RtpOtpPresenter;
import requests.RequestsFragment;
import requests.RequestsFragmentInjector;
import requests.DefaultRequestsPresenter;
import app.hold.ZelleActivityPendingFragment;
import app.hold.ZelleActivityPendingFragmentInjector;
import app.hold.PendingPresenter;
import ui.zelle.terms.TermsConditionsFragmentInjector;
import ui.zelle.terms.TermsConditionsFragment;
import ui.zelle.terms.TermsConditionsPresenterImpl;
import app.summary.view.SummaryViewInjector;
import app.summary.view.TokenInterruptFragment;
import app.summary.view.TokenInterruptPresenterImpl;
import enrollment.existing.ExistingAccountFragment;
import enrollment.existing.ExistingAccountFragmentInjector;
import app.zelle.details2.InboundInvoiceDetailFactory;
import inboundinvoice.InboundInvoiceDetailInjector;
import app.zelle.details2.ZelleRequestDetailsPresenter;
import preferences.PreferenceController;
import featureflags2.FeatureFlagManager;
import datadog.DatadogController;
import datadog.ModelFactory;
import app.factory.DatadogCrashReportingUseCase;
import datadog.flags.DatadogCrashReportingUseCaseFactory;
import app.factory.DatadogEnabledUseCase;
import datadog.flags.DatadogEnabledUseCaseFactory;
import app.factory.DatadogFlags;
import datadog.flags.DatadogFlagsFactory;
import app.factory.DatadogLoggingUseCase;
import datadog.flags.DatadogLoggingUseCaseFactory;
import app.factory.DatadogRumUseCase;
import datadog.flags.DatadogRumUseCaseFactory;
import cms.api.CmsFlagsApi;
import cms.api.CmsHelpTopicsApi;
import cms.api.CmsStaticApi;
import servicemodule.AltRetrofitFactory;
import com.dralevan.MobileBanking.managers.MobileAppConfig;
import servicemodule.CmsFlagsApiFactory;
import servicemodule.CmsHelpTopicsApiFactory;
import servicemodule.CmsServiceModule;
import servicemodule.CmsStaticApiFactory;
import servicemodule.OtherRetrofitFactory;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. Its provider fields are assigned once in initialize, and the inner subcomponent
 * classes read them later through AppComponentImpl.this. So every field must be set before the
 * first inject call reaches a subcomponent, and the constructor guarantees that by running
 * initialize.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Hands out a new ZelleActivitySubcomponentBuilder on each get. All three class-keyed maps in
   * this file put this provider under ZelleActivity.class, so the root injector and both
   * activity-level injectors can create the ZelleActivity subcomponent.
   */
  private Provider<ZelleActivitySubcomponent.Builder> zelleActivitySubcomponentBuilderProvider;

  /**
   * Hands out a new ZelleActivityActivitySubcomponentBuilder on each get. That builder makes fresh
   * ZelleModule2 and PopModule2 objects, so every build gets its own scoped repository and account
   * holder.
   */
  private Provider<ZelleActivityActivitySubcomponent.Builder> zelleActivityActivitySubcomponentBuilderProvider;

  /**
   * Hands out a new ProspectMainSubcomponentBuilder on each get. It is registered in the same
   * three maps as the other two activity builders.
   */
  private Provider<ProspectMainSubcomponent.Builder> prospectMainSubcomponentBuilderProvider;

  /**
   * Wraps the application given to the builder through InstanceFactory, which returns that same
   * object on every get. Several factories below receive it, some through a raw Provider cast.
   */
  private Provider<AllyBankApplication> applicationProvider;

  /**
   * Interceptor for the bank HTTP client built by BankInterceptorFactory. It has no DoubleCheck,
   * so each get goes back to the factory.
   */
  private Provider<Interceptor> interceptorCProvider;

  /**
   * Unscoped provider over the application. Its only consumer here is the feature flag manager
   * provider.
   */
  private Provider<SecurePreferences> securePreferencesProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the GsonBuilder and every later get returns
   * that same object.
   */
  private Provider<GsonBuilder> gsonBuilderProvider;

  /**
   * Scoped dispatcher provider shared by three consumers: the feature flag manager, the Datadog
   * controller and cmsRepository, which calls get on each repository build.
   */
  private Provider<dispatchers.DispatcherProvider> dispatcherProvider;

  /**
   * Unscoped source of the FeatureFlagManager. It feeds all four Datadog use-case providers below,
   * so each of them triggers its own request to ApiServiceFactory when asked.
   */
  private Provider<FeatureFlagManager> getFeatureFlagManagerProvider;

  /**
   * Each of the four Datadog use-case providers is built over the same feature flag provider. They
   * differ only in the factory that wraps it.
   */
  private Provider<DatadogEnabledUseCase> datadogEnabledUseCaseProvider;

  private Provider<DatadogLoggingUseCase> datadogLoggingUseCaseProvider;

  private Provider<DatadogCrashReportingUseCase> datadogCrashReportingUseCaseProvider;

  private Provider<DatadogRumUseCase> datadogRumUseCaseProvider;

  /**
   * Combines the enabled, logging, crash-reporting and RUM use cases into one DatadogFlags value
   * per get.
   */
  private Provider<DatadogFlags> DatadogFlagsProvider;

  /**
   * Anonymous provider that builds a new ApplicationCoroutineScopeProvider on every get. It reads
   * applicationProvider when get runs, not when it is created.
   */
  private Provider<app.scope.ApplicationCoroutineScopeProvider> dispatcherProvider2;

  /**
   * Datadog controller built from the flags, the coroutine scope provider and the dispatcher
   * provider. It is passed to the OkHttp builder factory, so every client builder request can
   * reach it.
   */
  private Provider<DatadogController> getDatadogControllerProvider;

  /**
   * The OkHttp cache, the plain interceptor and the Stetho interceptor all come from NetworkModule
   * through their factories. None is scoped here.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<StethoInterceptor> provideStethoInterceptorProvider;

  /**
   * OkHttpClient.Builder source shared by both HTTP clients. Each client factory takes this one
   * provider and pairs it with a different interceptor.
   */
  private Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Bank client: interceptorCProvider combined with builderProvider. Its only consumer is
   * retrofitProvider, whose DoubleCheck limits it to one build.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Scoped Gson used by the bank Retrofit. The first get creates it through app.di8.GsonFactory.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Scoped bank Retrofit. The first get builds the bank client and Gson, and all later users share
   * the result. Those users are provideService in this class and ZelleActivityApiFactory in each
   * ZelleActivityActivity subcomponent.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Scoped SchedulerTransformers shared by ZelleApiService, every ZelleActivityRepository and
   * every CmsRepository built from this component.
   */
  private Provider<SchedulerTransformers> schedulerTransformersProvider;

  /**
   * Interceptor for the CMS client, built like interceptorCProvider but through
   * CmsInterceptorFactory.
   */
  private Provider<Interceptor> interceptorDProvider;

  /**
   * CMS client: interceptorDProvider combined with the shared builderProvider. It is only reached
   * through the DoubleCheck.lazy wrappers in the three buildRetrofit methods.
   */
  private Provider<OkHttpClient> okHttpClientProvider2;

  /**
   * Same ZelleModule instance that initialize receives. The provide methods and the inner
   * subcomponents call it directly on every injection.
   */
  private final ZelleModule zelleModule;

  /**
   * Application instance used by the provide methods and passed straight into several presenters.
   */
  private final AllyBankApplication application;

  /**
   * Private so the only way in is builder(). The fields are assigned first because the provide
   * methods read zelleModule and application whenever an inject call arrives. initialize itself
   * works only from the parameters.
   */
  private AppComponentImpl(NetworkModule networkModuleParam, ZelleModule zelleModuleParam,
      AllyBankApplication applicationParam) {
    this.zelleModule = zelleModuleParam;
    this.application = applicationParam;
    initialize(networkModuleParam, zelleModuleParam, applicationParam);
  }

  /**
   * Subcomponent created for each ZelleActivity injection. It holds one factory provider per
   * fragment type and keeps no scoped state. Every dependency its fragments receive is requested
   * from the root or ZelleModule at the moment of injection.
   */
  private final class ZelleActivitySubcomponentImpl implements ZelleActivitySubcomponent {
    /**
     * Each of the 17 factory provider fields in this class is set in initialize. The map method
     * reads them every time it is called.
     */
    private Provider<OutageFragmentSubcomponent.Factory> outageFragmentSubcomponentFactoryProvider;

    private Provider<ZelleWelcomeFragmentSubcomponent.Factory> zelleWelcomeFragmentSubcomponentFactoryProvider;

    private Provider<TokenInterruptFragmentSubcomponent.Factory> tokenInterruptFragmentSubcomponentFactoryProvider;

    private Provider<ChooseTokenFragmentSubcomponent.Factory> chooseTokenFragmentSubcomponentFactoryProvider;

    private Provider<InterruptFragmentSubcomponent.Factory> interruptFragmentSubcomponentFactoryProvider;

    private Provider<AddTokenFragmentSubcomponent.Factory> addTokenFragmentSubcomponentFactoryProvider;

    private Provider<TermsConditionsFragmentSubcomponent.Factory> termsConditionsFragmentSubcomponentFactoryProvider;

    private Provider<OtpValidationFragmentSubcomponent.Factory> otpValidationFragmentSubcomponentFactoryProvider;

    private Provider<VerifyCodeFragmentSubcomponent.Factory> verifyCodeFragmentSubcomponentFactoryProvider;

    private Provider<SelectAccountFragmentSubcomponent.Factory> selectAccountFragmentSubcomponentFactoryProvider;

    private Provider<ConfirmationFragmentSubcomponent.Factory> confirmationFragmentSubcomponentFactoryProvider;

    private Provider<ProfileTokensFragmentSubcomponent.Factory> profileTokensFragmentSubcomponentFactoryProvider;

    private Provider<ExistingAccountFragmentSubcomponent.Factory> existingAccountFragmentSubcomponentFactoryProvider;

    private Provider<PrimaryEmailUpdateFragmentSubcomponent.Factory> primaryEmailUpdateFragmentSubcomponentFactoryProvider;

    private Provider<DeleteTokenFragmentSubcomponent.Factory> deleteTokenFragmentSubcomponentFactoryProvider;

    private Provider<NonCompliantFragmentSubcomponent.Factory> nonCompliantFragmentSubcomponentFactoryProvider;

    private Provider<ZelleTokenTypeDialogSubcomponent.Factory> zelleTokenTypeDialogSubcomponentFactoryProvider;

    /**
     * Activity given to the builder. createPresenter passes it as the first argument of
     * ZelleActivityPresenter.
     */
    private final ZelleActivity activity;

    /**
     * initialize runs here, so the fragment factory providers exist before any injector map can be
     * built from them.
     */
    private ZelleActivitySubcomponentImpl(ZelleActivity activityParam) {
      this.activity = activityParam;

      initialize(activityParam);
    }

    /**
     * Each call builds a new map and a new DispatchingAndroidInjector. The string-keyed map is
     * empty, so lookups go by class only. The dispatcher's inject throws IllegalArgumentException
     * for a class that has no entry.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Three activity entries from the root plus 17 fragment entries from this class make the 20
     * given as the expected map size. The raw Provider casts let builder providers and factory
     * providers share one value type.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(20).put(ZelleActivity.class, (Provider) AppComponentImpl.this.zelleActivitySubcomponentBuilderProvider).put(ZelleActivityActivity.class, (Provider) AppComponentImpl.this.zelleActivityActivitySubcomponentBuilderProvider).put(ProspectMainActivity.class, (Provider) AppComponentImpl.this.prospectMainSubcomponentBuilderProvider).put(OutageFragment.class, (Provider) this.outageFragmentSubcomponentFactoryProvider).put(ZelleWelcomeFragment.class, (Provider) this.zelleWelcomeFragmentSubcomponentFactoryProvider).put(TokenInterruptFragment.class, (Provider) this.tokenInterruptFragmentSubcomponentFactoryProvider).put(ChooseTokenFragment.class, (Provider) this.chooseTokenFragmentSubcomponentFactoryProvider).put(InterruptFragment.class, (Provider) this.interruptFragmentSubcomponentFactoryProvider).put(AddTokenFragment.class, (Provider) this.addTokenFragmentSubcomponentFactoryProvider).put(TermsConditionsFragment.class, (Provider) this.termsConditionsFragmentSubcomponentFactoryProvider).put(OtpValidationFragment.class, (Provider) this.otpValidationFragmentSubcomponentFactoryProvider).put(VerifyCodeFragment.class, (Provider) this.verifyCodeFragmentSubcomponentFactoryProvider).put(SelectAccountFragment.class, (Provider) this.selectAccountFragmentSubcomponentFactoryProvider).put(ConfirmationFragment.class, (Provider) this.confirmationFragmentSubcomponentFactoryProvider).put(ProfileTokensFragment.class, (Provider) this.profileTokensFragmentSubcomponentFactoryProvider).put(ExistingAccountFragment.class, (Provider) this.existingAccountFragmentSubcomponentFactoryProvider).put(PrimaryEmailUpdateFragment.class, (Provider) this.primaryEmailUpdateFragmentSubcomponentFactoryProvider).put(DeleteTokenFragment.class, (Provider) this.deleteTokenFragmentSubcomponentFactoryProvider).put(NonCompliantFragment.class, (Provider) this.nonCompliantFragmentSubcomponentFactoryProvider).put(ZelleTokenTypeDialog.class, (Provider) this.zelleTokenTypeDialogSubcomponentFactoryProvider).build();
    }

    /**
     * Installs one anonymous provider per fragment type, each returning a new factory on every
     * get. The factories are inner classes, so the subcomponents they create can reach this
     * class's fields and the root's zelleModule and accessors.
     */
    private void initialize(final ZelleActivity activityParam) {
      this.outageFragmentSubcomponentFactoryProvider = new Provider<OutageFragmentSubcomponent.Factory>() {
        @Override
        public OutageFragmentSubcomponent.Factory get() {
          return new OutageFragmentSubcomponentFactory();
        }
      };
      this.zelleWelcomeFragmentSubcomponentFactoryProvider = new Provider<ZelleWelcomeFragmentSubcomponent.Factory>() {
        @Override
        public ZelleWelcomeFragmentSubcomponent.Factory get() {
          return new ZelleWelcomeFragmentSubcomponentFactory();
        }
      };
      this.tokenInterruptFragmentSubcomponentFactoryProvider = new Provider<TokenInterruptFragmentSubcomponent.Factory>() {
        @Override
        public TokenInterruptFragmentSubcomponent.Factory get() {
          return new TokenInterruptFragmentSubcomponentFactory();
        }
      };
      this.chooseTokenFragmentSubcomponentFactoryProvider = new Provider<ChooseTokenFragmentSubcomponent.Factory>() {
        @Override
        public ChooseTokenFragmentSubcomponent.Factory get() {
          return new ChooseTokenFragmentSubcomponentFactory();
        }
      };
      this.interruptFragmentSubcomponentFactoryProvider = new Provider<InterruptFragmentSubcomponent.Factory>() {
        @Override
        public InterruptFragmentSubcomponent.Factory get() {
          return new InterruptFragmentSubcomponentFactory();
        }
      };
      this.addTokenFragmentSubcomponentFactoryProvider = new Provider<AddTokenFragmentSubcomponent.Factory>() {
        @Override
        public AddTokenFragmentSubcomponent.Factory get() {
          return new AddTokenFragmentSubcomponentFactory();
        }
      };
      this.termsConditionsFragmentSubcomponentFactoryProvider = new Provider<TermsConditionsFragmentSubcomponent.Factory>() {
        @Override
        public TermsConditionsFragmentSubcomponent.Factory get() {
          return new TermsConditionsFragmentSubcomponentFactory();
        }
      };
      this.otpValidationFragmentSubcomponentFactoryProvider = new Provider<OtpValidationFragmentSubcomponent.Factory>() {
        @Override
        public OtpValidationFragmentSubcomponent.Factory get() {
          return new OtpValidationFragmentSubcomponentFactory();
        }
      };
      this.verifyCodeFragmentSubcomponentFactoryProvider = new Provider<VerifyCodeFragmentSubcomponent.Factory>() {
        @Override
        public VerifyCodeFragmentSubcomponent.Factory get() {
          return new VerifyCodeFragmentSubcomponentFactory();
        }
      };
      this.selectAccountFragmentSubcomponentFactoryProvider = new Provider<SelectAccountFragmentSubcomponent.Factory>() {
        @Override
        public SelectAccountFragmentSubcomponent.Factory get() {
          return new SelectAccountFragmentSubcomponentFactory();
        }
      };
      this.confirmationFragmentSubcomponentFactoryProvider = new Provider<ConfirmationFragmentSubcomponent.Factory>() {
        @Override
        public ConfirmationFragmentSubcomponent.Factory get() {
          return new ConfirmationFragmentSubcomponentFactory();
        }
      };
      this.profileTokensFragmentSubcomponentFactoryProvider = new Provider<ProfileTokensFragmentSubcomponent.Factory>() {
        @Override
        public ProfileTokensFragmentSubcomponent.Factory get() {
          return new ProfileTokensFragmentSubcomponentFactory();
        }
      };
      this.existingAccountFragmentSubcomponentFactoryProvider = new Provider<ExistingAccountFragmentSubcomponent.Factory>() {
        @Override
        public ExistingAccountFragmentSubcomponent.Factory get() {
          return new ExistingAccountFragmentSubcomponentFactory();
        }
      };
      this.primaryEmailUpdateFragmentSubcomponentFactoryProvider = new Provider<PrimaryEmailUpdateFragmentSubcomponent.Factory>() {
        @Override
        public PrimaryEmailUpdateFragmentSubcomponent.Factory get() {
          return new PrimaryEmailUpdateFragmentSubcomponentFactory();
        }
      };
      this.deleteTokenFragmentSubcomponentFactoryProvider = new Provider<DeleteTokenFragmentSubcomponent.Factory>() {
        @Override
        public DeleteTokenFragmentSubcomponent.Factory get() {
          return new DeleteTokenFragmentSubcomponentFactory();
        }
      };
      this.nonCompliantFragmentSubcomponentFactoryProvider = new Provider<NonCompliantFragmentSubcomponent.Factory>() {
        @Override
        public NonCompliantFragmentSubcomponent.Factory get() {
          return new NonCompliantFragmentSubcomponentFactory();
        }
      };
      this.zelleTokenTypeDialogSubcomponentFactoryProvider = new Provider<ZelleTokenTypeDialogSubcomponent.Factory>() {
        @Override
        public ZelleTokenTypeDialogSubcomponent.Factory get() {
          return new ZelleTokenTypeDialogSubcomponentFactory();
        }
      };
    }

    /**
     * Entry point called when this subcomponent injects its activity. All the work happens in
     * injectZelleActivity.
     */
    @Override
    public void inject(ZelleActivity arg0) {
      injectZelleActivity(arg0);
    }

    /**
     * Sets six members in order. The client and service here come from separate ZelleModule calls
     * than the service passed into the presenter. Whether those calls return shared objects is
     * decided by ClientFactory and ServiceFactory2.
     */
    private ZelleActivity injectZelleActivity(ZelleActivity instance) {
      // The injector set here carries the 20-entry map, so fragments of the listed types can be
      // resolved through it.
      AndroidInjectorSupport.setAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A new DefaultNavigator on each injection. No other member in this class shares it.
      ZelleActivityPresenterInjector.injectNavigator(instance, new DefaultNavigator());
      ZelleActivityPresenterInjector.injectPresenter(instance, createPresenter());
      ZelleActivityPresenterInjector.injectClient(instance, ClientFactory.provideInstance(zelleModule));
      ZelleActivityPresenterInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
      // A new PreferenceController on each injection, separate from the one
      // ConfirmationFragmentSubcomponentImpl creates.
      ZelleActivityPresenterInjector.injectPreferenceController(instance, new PreferenceController());
      return instance;
    }

    /**
     * Builds a new use case from the SMS repository and ServiceFactory2's service. The repository
     * comes from the root chain provideService, provideClient and provideInstance, which starts
     * from the scoped bank Retrofit.
     */
    private GetRiskStatusUseCase createRiskStatusUseCase() {
      return new GetRiskStatusUseCase(AppComponentImpl.getSmsRepository(AppComponentImpl.this), ServiceFactory2.provideService(zelleModule));
    }

    /**
     * Each call makes a new presenter. Its inputs are the stored activity, a ZelleApiService
     * rebuilt by the root, the service, the bank-user flag from AppModule.Companion, a new
     * BankContactProvider and a new risk status use case.
     */
    private ZelleActivityPresenter createPresenter() {
      return new ZelleActivityPresenter(activity, AppComponentImpl.getZelleApiService(AppComponentImpl.this), ServiceFactory2.provideService(zelleModule), AppModule.Companion.provideIsBankUser(), BankContactProvider.newBankContactProvider(), createRiskStatusUseCase());
    }

    /**
     * Its inject sets no members. The map entry still matters, because without it dispatching an
     * injection for ZelleTokenTypeDialog would throw instead of returning.
     */
    private final class ZelleTokenTypeDialogSubcomponentImpl implements ZelleTokenTypeDialogSubcomponent {
      private ZelleTokenTypeDialogSubcomponentImpl(ZelleTokenTypeDialog fragment) {
      }

      @Override
      public void inject(ZelleTokenTypeDialog arg0) {
      }
    }

    /**
     * Rejects a null dialog with Preconditions.checkNotNull, which throws NullPointerException,
     * before building. Every fragment factory in this file does the same check.
     */
    private final class ZelleTokenTypeDialogSubcomponentFactory implements ZelleTokenTypeDialogSubcomponent.Factory {
      @Override
      public ZelleTokenTypeDialogSubcomponent create(ZelleTokenTypeDialog arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleTokenTypeDialogSubcomponentImpl(arg0);
      }
    }

    /**
     * Injects one member: the interactor slot of WealthInteractorInjector receives the value from
     * ServiceFactory2.provideService.
     */
    private final class NonCompliantFragmentSubcomponentImpl implements NonCompliantFragmentSubcomponent {
      private NonCompliantFragmentSubcomponentImpl(NonCompliantFragment fragment) {
      }

      @Override
      public void inject(NonCompliantFragment arg0) {
        injectNonCompliantFragment(arg0);
      }

      private NonCompliantFragment injectNonCompliantFragment(NonCompliantFragment instance) {
        WealthInteractorInjector.injectInteractor(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }
    }

    private final class NonCompliantFragmentSubcomponentFactory implements NonCompliantFragmentSubcomponent.Factory {
      @Override
      public NonCompliantFragmentSubcomponent create(NonCompliantFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new NonCompliantFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Keeps the fragment so createPresenter can pass it as the first argument of
     * DeleteTokenPresenter.
     */
    private final class DeleteTokenFragmentSubcomponentImpl implements DeleteTokenFragmentSubcomponent {
      private final DeleteTokenFragment fragment;

      private DeleteTokenFragmentSubcomponentImpl(DeleteTokenFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Builds a new presenter from the fragment, a new ZelleApiService, the application Resources
       * and the ZelleErrorParser from getDatabaseHelper. All three root values are fetched again
       * on every call.
       */
      private DeleteTokenPresenter createPresenter() {
        return new DeleteTokenPresenter(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), AppComponentImpl.getResources(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      /**
       * Sets the service before the presenter. Neither depends on the other here, since the
       * presenter is built independently of the fragment's fields.
       */
      private DeleteTokenFragment injectDeleteTokenFragment(DeleteTokenFragment instance) {
        DeleteTokenFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        DeleteTokenFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      @Override
      public void inject(DeleteTokenFragment arg0) {
        injectDeleteTokenFragment(arg0);
      }
    }

    private final class DeleteTokenFragmentSubcomponentFactory implements DeleteTokenFragmentSubcomponent.Factory {
      @Override
      public DeleteTokenFragmentSubcomponent create(DeleteTokenFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new DeleteTokenFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Same pattern as the delete-token fragment. The difference is that its presenter receives the
     * application itself instead of Resources.
     */
    private final class PrimaryEmailUpdateFragmentSubcomponentImpl implements PrimaryEmailUpdateFragmentSubcomponent {
      private final PrimaryEmailUpdateFragment fragment;

      private PrimaryEmailUpdateFragmentSubcomponentImpl(PrimaryEmailUpdateFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Sets the presenter before the service, the reverse of the delete-token injection. Both
       * values are computed independently.
       */
      private PrimaryEmailUpdateFragment injectPrimaryEmailUpdateFragment(
          PrimaryEmailUpdateFragment instance) {
        PrimaryEmailUpdateFragmentInjector.injectPresenter(instance, createPresenter());
        PrimaryEmailUpdateFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      private PrimaryEmailUpdatePresenterImpl createPresenter() {
        return new PrimaryEmailUpdatePresenterImpl(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), application, AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(PrimaryEmailUpdateFragment arg0) {
        injectPrimaryEmailUpdateFragment(arg0);
      }
    }

    private final class PrimaryEmailUpdateFragmentSubcomponentFactory implements PrimaryEmailUpdateFragmentSubcomponent.Factory {
      @Override
      public PrimaryEmailUpdateFragmentSubcomponent create(PrimaryEmailUpdateFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PrimaryEmailUpdateFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Needs no stored fragment, because its only member comes from ServiceFactory2 and no
     * presenter is built.
     */
    private final class ExistingAccountFragmentSubcomponentImpl implements ExistingAccountFragmentSubcomponent {
      private ExistingAccountFragmentSubcomponentImpl(ExistingAccountFragment fragment) {
      }

      private ExistingAccountFragment injectExistingAccountFragment(ExistingAccountFragment instance) {
        ExistingAccountFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      @Override
      public void inject(ExistingAccountFragment arg0) {
        injectExistingAccountFragment(arg0);
      }
    }

    private final class ExistingAccountFragmentSubcomponentFactory implements ExistingAccountFragmentSubcomponent.Factory {
      @Override
      public ExistingAccountFragmentSubcomponent create(ExistingAccountFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ExistingAccountFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Its presenter is built in two steps: construction through TokenProfilePresenterFactory, then
     * member injection of a service.
     */
    private final class ProfileTokensFragmentSubcomponentImpl implements ProfileTokensFragmentSubcomponent {
      private final ProfileTokensFragment fragment;

      private ProfileTokensFragmentSubcomponentImpl(ProfileTokensFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private ProfileTokensFragment injectProfileTokensFragment(ProfileTokensFragment instance) {
        ProfileTokensFragmentInjector.injectPresenter(instance, createPresenter());
        ProfileTokensFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Member injection for the presenter itself. A service from ServiceFactory2 is set after
       * construction, so the presenter never sees this field during its constructor.
       */
      private TokenProfilePresenter injectTokenProfilePresenter(TokenProfilePresenter instance) {
        TokenProfilePresenterInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Constructor inputs are the fragment, a new ZelleApiService, Resources, the error parser
       * and a new BankContactProvider. The result then passes through injectTokenProfilePresenter
       * before it is returned.
       */
      private TokenProfilePresenter createPresenter() {
        return injectTokenProfilePresenter(TokenProfilePresenterFactory.newTokenProfilePresenter(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), AppComponentImpl.getResources(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this), BankContactProvider.newBankContactProvider()));
      }

      @Override
      public void inject(ProfileTokensFragment arg0) {
        injectProfileTokensFragment(arg0);
      }
    }

    private final class ProfileTokensFragmentSubcomponentFactory implements ProfileTokensFragmentSubcomponent.Factory {
      @Override
      public ProfileTokensFragmentSubcomponent create(ProfileTokensFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ProfileTokensFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Serves ConfirmationFragment from accounts.ui2. Its presenter type is AccountsPresenter,
     * built through GoalsPresenterFactory.
     */
    private final class ConfirmationFragmentSubcomponentImpl implements ConfirmationFragmentSubcomponent {
      private final ConfirmationFragment fragment;

      private ConfirmationFragmentSubcomponentImpl(ConfirmationFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Constructor inputs are the fragment, a new ZelleApiService, a new PreferenceController,
       * Resources and the error parser. The result then goes through injectAccountsPresenter.
       */
      private AccountsPresenter createPresenter() {
        return injectAccountsPresenter(GoalsPresenterFactory.create(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), new PreferenceController(), AppComponentImpl.getResources(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this)));
      }

      /**
       * Sets the navigator slot of the presenter to ServiceFactory2's service after construction.
       */
      private AccountsPresenter injectAccountsPresenter(AccountsPresenter instance) {
        GoalsPresenterInjector.setNavigator(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Sets four members: navigator from ServiceFactory2, the presenter, router from
       * ClientFactory and tracker from RtpResponseMapperFactory. All three module values are
       * requested anew on each injection.
       */
      private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment instance) {
        GoalsInjector.setNavigator(instance, ServiceFactory2.provideService(zelleModule));
        GoalsInjector.setPresenter(instance, createPresenter());
        GoalsInjector.setRouter(instance, ClientFactory.provideInstance(zelleModule));
        GoalsInjector.setTracker(instance, RtpResponseMapperFactory.provideRtpResponseMapper(zelleModule));
        return instance;
      }

      @Override
      public void inject(ConfirmationFragment arg0) {
        injectConfirmationFragment(arg0);
      }
    }

    private final class ConfirmationFragmentSubcomponentFactory implements ConfirmationFragmentSubcomponent.Factory {
      @Override
      public ConfirmationFragmentSubcomponent create(ConfirmationFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ConfirmationFragmentSubcomponentImpl(arg0);
      }
    }

    private final class SelectAccountFragmentSubcomponentImpl implements SelectAccountFragmentSubcomponent {
      private final SelectAccountFragment fragment;

      private SelectAccountFragmentSubcomponentImpl(SelectAccountFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * app.transfers.ViewInjector is written fully qualified because another class named
       * ViewInjector, from app.link.accounts, is imported. Its setView slot receives the
       * presenter.
       */
      private SelectAccountFragment injectSelectAccountFragment(SelectAccountFragment instance) {
        app.transfers.ViewInjector.setView(instance, createPresenter());
        app.transfers.ViewInjector.setRouter(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * New SelectAccountPresenterImpl over the fragment, a new ZelleApiService and the error
       * parser.
       */
      private SelectAccountPresenterImpl createPresenter() {
        return new SelectAccountPresenterImpl(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(SelectAccountFragment arg0) {
        injectSelectAccountFragment(arg0);
      }
    }

    private final class SelectAccountFragmentSubcomponentFactory implements SelectAccountFragmentSubcomponent.Factory {
      @Override
      public SelectAccountFragmentSubcomponent create(SelectAccountFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SelectAccountFragmentSubcomponentImpl(arg0);
      }
    }

    private final class VerifyCodeFragmentSubcomponentImpl implements VerifyCodeFragmentSubcomponent {
      private final VerifyCodeFragment fragment;

      private VerifyCodeFragmentSubcomponentImpl(VerifyCodeFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Sets the presenter before the service. The presenter already holds its own service from
       * member injection.
       */
      private VerifyCodeFragment injectVerifyCodeFragment(VerifyCodeFragment instance) {
        VerifyCodeFragmentInjector.injectPresenter(instance, createPresenter());
        VerifyCodeFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Member-injects a service into the presenter after VerifyOtpPresenterFactory has built it.
       */
      private VerifyOtpPresenter injectVerifyOtpPresenter(VerifyOtpPresenter instance) {
        VerifyOtpPresenterInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Constructor inputs are the fragment, a new ZelleApiService, the application and the error
       * parser. The result then passes through injectVerifyOtpPresenter.
       */
      private VerifyOtpPresenter createPresenter() {
        return injectVerifyOtpPresenter(VerifyOtpPresenterFactory.newVerifyOtpPresenter(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), application, AppComponentImpl.getDatabaseHelper(AppComponentImpl.this)));
      }

      @Override
      public void inject(VerifyCodeFragment arg0) {
        injectVerifyCodeFragment(arg0);
      }
    }

    private final class VerifyCodeFragmentSubcomponentFactory implements VerifyCodeFragmentSubcomponent.Factory {
      @Override
      public VerifyCodeFragmentSubcomponent create(VerifyCodeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new VerifyCodeFragmentSubcomponentImpl(arg0);
      }
    }

    private final class OtpValidationFragmentSubcomponentImpl implements OtpValidationFragmentSubcomponent {
      private final OtpValidationFragment fragment;

      private OtpValidationFragmentSubcomponentImpl(OtpValidationFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Presenter first, then a service from ServiceFactory2. Both are new requests on each
       * injection.
       */
      private OtpValidationFragment injectOtpValidationFragment(OtpValidationFragment instance) {
        OtpValidationFragmentInjector.injectPresenter(instance, createPresenter());
        OtpValidationFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Builds a TokenPresenter with the same four kinds of input as DeleteTokenPresenter:
       * fragment, ZelleApiService, Resources and error parser.
       */
      private TokenPresenter createPresenter() {
        return new TokenPresenter(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), AppComponentImpl.getResources(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(OtpValidationFragment arg0) {
        injectOtpValidationFragment(arg0);
      }
    }

    private final class OtpValidationFragmentSubcomponentFactory implements OtpValidationFragmentSubcomponent.Factory {
      @Override
      public OtpValidationFragmentSubcomponent create(OtpValidationFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new OtpValidationFragmentSubcomponentImpl(arg0);
      }
    }

    private final class TermsConditionsFragmentSubcomponentImpl implements TermsConditionsFragmentSubcomponent {
      private final TermsConditionsFragment fragment;

      private TermsConditionsFragmentSubcomponentImpl(TermsConditionsFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Same two-member pattern as the OTP validation fragment, with a
       * TermsConditionsPresenterImpl as the presenter.
       */
      private TermsConditionsFragment injectTermsConditionsFragment(TermsConditionsFragment instance) {
        TermsConditionsFragmentInjector.injectPresenter(instance, createPresenter());
        TermsConditionsFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      /**
       * Terms presenter built from the fragment, a new ZelleApiService and the error parser.
       * Resources are not passed.
       */
      private TermsConditionsPresenterImpl createPresenter() {
        return new TermsConditionsPresenterImpl(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(TermsConditionsFragment arg0) {
        injectTermsConditionsFragment(arg0);
      }
    }

    private final class TermsConditionsFragmentSubcomponentFactory implements TermsConditionsFragmentSubcomponent.Factory {
      @Override
      public TermsConditionsFragmentSubcomponent create(TermsConditionsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new TermsConditionsFragmentSubcomponentImpl(arg0);
      }
    }

    private final class AddTokenFragmentSubcomponentImpl implements AddTokenFragmentSubcomponent {
      private final AddTokenFragment fragment;

      private AddTokenFragmentSubcomponentImpl(AddTokenFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * The application comes first in TokenAddPresenter's argument list, then the fragment. It is
       * the only presenter here that takes both ZelleApiService and ServiceFactory2's service
       * together with Resources.
       */
      private TokenAddPresenter createPresenter() {
        return new TokenAddPresenter(application, fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), ServiceFactory2.provideService(zelleModule), AppComponentImpl.getResources(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      /**
       * WealthPresenterInjector puts the presenter into its view slot and ServiceFactory2's
       * service into its interactor slot.
       */
      private AddTokenFragment injectAddTokenFragment(AddTokenFragment instance) {
        WealthPresenterInjector.injectView(instance, createPresenter());
        WealthPresenterInjector.injectInteractor(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      @Override
      public void inject(AddTokenFragment arg0) {
        injectAddTokenFragment(arg0);
      }
    }

    private final class AddTokenFragmentSubcomponentFactory implements AddTokenFragmentSubcomponent.Factory {
      @Override
      public AddTokenFragmentSubcomponent create(AddTokenFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new AddTokenFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Only a new DefaultNavigator is injected, so no presenter or root dependency is built for
     * this fragment.
     */
    private final class InterruptFragmentSubcomponentImpl implements InterruptFragmentSubcomponent {
      private InterruptFragmentSubcomponentImpl(InterruptFragment fragment) {
      }

      private InterruptFragment injectInterruptFragment(InterruptFragment instance) {
        InterruptFragmentInjector.injectNavigator(instance, new DefaultNavigator());
        return instance;
      }

      @Override
      public void inject(InterruptFragment arg0) {
        injectInterruptFragment(arg0);
      }
    }

    private final class InterruptFragmentSubcomponentFactory implements InterruptFragmentSubcomponent.Factory {
      @Override
      public InterruptFragmentSubcomponent create(InterruptFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new InterruptFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ChooseTokenFragmentSubcomponentImpl implements ChooseTokenFragmentSubcomponent {
      private final ChooseTokenFragment fragment;

      private ChooseTokenFragmentSubcomponentImpl(ChooseTokenFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * New TokenPresenterImpl over the fragment, a new ZelleApiService, the service, the error
       * parser, Resources and a new BankContactProvider. The error parser comes before Resources
       * here, unlike the other token presenters.
       */
      private TokenPresenterImpl createPresenter() {
        return new TokenPresenterImpl(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), ServiceFactory2.provideService(zelleModule), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this), AppComponentImpl.getResources(AppComponentImpl.this), BankContactProvider.newBankContactProvider());
      }

      /**
       * Uses the app.link.accounts ViewInjector. The cache slot receives ServiceFactory2's
       * service, and the presenter is set after it.
       */
      private ChooseTokenFragment injectChooseTokenFragment(ChooseTokenFragment instance) {
        ViewInjector.injectCache(instance, ServiceFactory2.provideService(zelleModule));
        ViewInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      @Override
      public void inject(ChooseTokenFragment arg0) {
        injectChooseTokenFragment(arg0);
      }
    }

    private final class ChooseTokenFragmentSubcomponentFactory implements ChooseTokenFragmentSubcomponent.Factory {
      @Override
      public ChooseTokenFragmentSubcomponent create(ChooseTokenFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ChooseTokenFragmentSubcomponentImpl(arg0);
      }
    }

    private final class TokenInterruptFragmentSubcomponentImpl implements TokenInterruptFragmentSubcomponent {
      private final TokenInterruptFragment fragment;

      private TokenInterruptFragmentSubcomponentImpl(TokenInterruptFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * The single member set through SummaryViewInjector.injectView is the presenter.
       */
      private TokenInterruptFragment injectTokenInterruptFragment(TokenInterruptFragment instance) {
        SummaryViewInjector.injectView(instance, createPresenter());
        return instance;
      }

      /**
       * The presenter takes the application last, after the fragment, ZelleApiService and the
       * error parser.
       */
      private TokenInterruptPresenterImpl createPresenter() {
        return new TokenInterruptPresenterImpl(fragment, AppComponentImpl.getZelleApiService(AppComponentImpl.this), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this), application);
      }

      @Override
      public void inject(TokenInterruptFragment arg0) {
        injectTokenInterruptFragment(arg0);
      }
    }

    private final class TokenInterruptFragmentSubcomponentFactory implements TokenInterruptFragmentSubcomponent.Factory {
      @Override
      public TokenInterruptFragmentSubcomponent create(TokenInterruptFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new TokenInterruptFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ZelleWelcomeFragmentSubcomponentImpl implements ZelleWelcomeFragmentSubcomponent {
      private ZelleWelcomeFragmentSubcomponentImpl(ZelleWelcomeFragment fragment) {
      }

      /**
       * One member: the service from ServiceFactory2. No presenter is created, so no root provide
       * method runs.
       */
      private ZelleWelcomeFragment injectZelleWelcomeFragment(ZelleWelcomeFragment instance) {
        ZelleWelcomeFragmentInjector.injectService(instance, ServiceFactory2.provideService(zelleModule));
        return instance;
      }

      @Override
      public void inject(ZelleWelcomeFragment arg0) {
        injectZelleWelcomeFragment(arg0);
      }
    }

    private final class ZelleWelcomeFragmentSubcomponentFactory implements ZelleWelcomeFragmentSubcomponent.Factory {
      @Override
      public ZelleWelcomeFragmentSubcomponent create(ZelleWelcomeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleWelcomeFragmentSubcomponentImpl(arg0);
      }
    }

    private final class OutageFragmentSubcomponentImpl implements OutageFragmentSubcomponent {
      private final OutageFragment fragment;

      private OutageFragmentSubcomponentImpl(OutageFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * ReceiverBinder gets the presenter as its first value and a new DefaultNavigator as its
       * second.
       */
      private OutageFragment injectOutageFragment(OutageFragment instance) {
        ReceiverBinder.bindFirst(instance, createPresenter());
        ReceiverBinder.bindSecond(instance, new DefaultNavigator());
        return instance;
      }

      /**
       * New OutagePresenter over the fragment, a new BankContactProvider and a new
       * ZelleApiService.
       */
      private OutagePresenter createPresenter() {
        return new OutagePresenter(fragment, BankContactProvider.newBankContactProvider(), AppComponentImpl.getZelleApiService(AppComponentImpl.this));
      }

      @Override
      public void inject(OutageFragment arg0) {
        injectOutageFragment(arg0);
      }
    }

    private final class OutageFragmentSubcomponentFactory implements OutageFragmentSubcomponent.Factory {
      @Override
      public OutageFragmentSubcomponent create(OutageFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new OutageFragmentSubcomponentImpl(arg0);
      }
    }
  }

  /**
   * Subcomponent for each ZelleActivityActivity injection, holding scoped state. Its four
   * DoubleCheck providers live as long as this object, so all fragment subcomponents created
   * through its factories share one ZelleActivityRepository and one SelectedAccountHolder. A later
   * injection of another ZelleActivityActivity builds a new subcomponent with new instances.
   */
  private final class ZelleActivityActivitySubcomponentImpl implements ZelleActivityActivitySubcomponent {
    /**
     * One factory provider per fragment type, 18 in all, set in initialize and read by the map
     * method.
     */
    private Provider<ZelleActivityFragmentSubcomponent.Factory> zelleActivityFragmentSubcomponentFactoryProvider;

    private Provider<RequestsFragmentSubcomponent.Factory> requestsFragmentSubcomponentFactoryProvider;

    private Provider<ZelleActivityPendingFragmentSubcomponent.Factory> zelleActivityPendingFragmentSubcomponentFactoryProvider;

    private Provider<ZelleActivityHistoryFragmentSubcomponent.Factory> zelleActivityHistoryFragmentSubcomponentFactoryProvider;

    private Provider<SplitRequestDetailsSubcomponent.Factory> splitRequestDetailsSubcomponentFactoryProvider;

    private Provider<SplitRequestFragmentSubcomponent.Factory> splitRequestFragmentSubcomponentFactoryProvider;

    private Provider<RequestDetailsFragmentSubcomponent.Factory> requestDetailsFragmentSubcomponentFactoryProvider;

    private Provider<PayRequestFragmentSubcomponent.Factory> payRequestFragmentSubcomponentFactoryProvider;

    private Provider<RtpRegisteredAccountFragmentSubcomponent.Factory> rtpRegisteredAccountFragmentSubcomponentFactoryProvider;

    private Provider<ZelleDeclineFragmentSubcomponent.Factory> zelleDeclineFragmentSubcomponentFactoryProvider;

    private Provider<ZelleConfirmationFragmentSubcomponent.Factory> zelleConfirmationFragmentSubcomponentFactoryProvider;

    private Provider<InboundInvoiceDetailFragmentSubcomponent.Factory> inboundInvoiceDetailFragmentSubcomponentFactoryProvider;

    private Provider<PaymentDetailsFragmentSubcomponent.Factory> paymentDetailsFragmentSubcomponentFactoryProvider;

    private Provider<OutOfWalletFragmentSubcomponent.Factory> outOfWalletFragmentSubcomponentFactoryProvider;

    private Provider<OutOfWalletChallengeFragmentSubcomponent.Factory> outOfWalletChallengeFragmentSubcomponentFactoryProvider;

    private Provider<ZelleTwoFactorFragmentSubcomponent.Factory> zelleTwoFactorFragmentSubcomponentFactoryProvider;

    private Provider<RtpOtpFragmentSubcomponent.Factory> rtpOtpFragmentSubcomponentFactoryProvider;

    private Provider<ResendOtpFragmentSubcomponent.Factory> resendOtpFragmentSubcomponentFactoryProvider;

    /**
     * ZellePtpApi built once per subcomponent from the root's cached Retrofit.
     */
    private Provider<ZellePtpApi> provideInstanceProvider;

    /**
     * Repository built once per subcomponent. The activity presenter and every repository-based
     * fragment presenter call get on it and share the result.
     */
    private Provider<ZelleActivityRepository> zelleActivityRepositoryProvider;

    /**
     * PopManager built once per subcomponent from its PopModule2. Its only consumer is the account
     * holder provider.
     */
    private Provider<PopManager> providePopManagerProvider;

    /**
     * Holder built once per subcomponent. The registered-account presenter and the pay-request
     * presenter both read it, so they receive the same instance.
     */
    private Provider<SelectedAccountHolder> selectedAccountHolderProvider;

    /**
     * Activity given to the builder. It is passed to ZellePresenter.
     */
    private final ZelleActivityActivity activity;

    /**
     * Receives the fresh modules made by ZelleActivityActivitySubcomponentBuilder, so scoped state
     * is never shared between two builds.
     */
    private ZelleActivityActivitySubcomponentImpl(ZelleModule2 zelleModuleParam,
        PopModule2 popModuleParam, ZelleActivityActivity activityParam) {
      this.activity = activityParam;

      initialize(zelleModuleParam, popModuleParam, activityParam);
    }

    /**
     * Same construction as in ZelleActivitySubcomponentImpl, but over this class's 21-entry map.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * The fragment providers need no module. Only the last four assignments use zelleModuleParam
     * and popModuleParam.
     */
    private void initialize(final ZelleModule2 zelleModuleParam, final PopModule2 popModuleParam,
        final ZelleActivityActivity activityParam) {
      this.zelleActivityFragmentSubcomponentFactoryProvider = new Provider<ZelleActivityFragmentSubcomponent.Factory>() {
        @Override
        public ZelleActivityFragmentSubcomponent.Factory get() {
          return new ZelleActivityFragmentSubcomponentFactory();
        }
      };
      this.requestsFragmentSubcomponentFactoryProvider = new Provider<RequestsFragmentSubcomponent.Factory>() {
        @Override
        public RequestsFragmentSubcomponent.Factory get() {
          return new RequestsFragmentSubcomponentFactory();
        }
      };
      this.zelleActivityPendingFragmentSubcomponentFactoryProvider = new Provider<ZelleActivityPendingFragmentSubcomponent.Factory>() {
        @Override
        public ZelleActivityPendingFragmentSubcomponent.Factory get() {
          return new ZelleActivityPendingFragmentSubcomponentFactory();
        }
      };
      this.zelleActivityHistoryFragmentSubcomponentFactoryProvider = new Provider<ZelleActivityHistoryFragmentSubcomponent.Factory>() {
        @Override
        public ZelleActivityHistoryFragmentSubcomponent.Factory get() {
          return new ZelleActivityHistoryFragmentSubcomponentFactory();
        }
      };
      this.splitRequestDetailsSubcomponentFactoryProvider = new Provider<SplitRequestDetailsSubcomponent.Factory>() {
        @Override
        public SplitRequestDetailsSubcomponent.Factory get() {
          return new SplitRequestDetailsSubcomponentFactory();
        }
      };
      this.splitRequestFragmentSubcomponentFactoryProvider = new Provider<SplitRequestFragmentSubcomponent.Factory>() {
        @Override
        public SplitRequestFragmentSubcomponent.Factory get() {
          return new SplitRequestFragmentSubcomponentFactory();
        }
      };
      this.requestDetailsFragmentSubcomponentFactoryProvider = new Provider<RequestDetailsFragmentSubcomponent.Factory>() {
        @Override
        public RequestDetailsFragmentSubcomponent.Factory get() {
          return new RequestDetailsFragmentSubcomponentFactory();
        }
      };
      this.payRequestFragmentSubcomponentFactoryProvider = new Provider<PayRequestFragmentSubcomponent.Factory>() {
        @Override
        public PayRequestFragmentSubcomponent.Factory get() {
          return new PayRequestFragmentSubcomponentFactory();
        }
      };
      this.rtpRegisteredAccountFragmentSubcomponentFactoryProvider = new Provider<RtpRegisteredAccountFragmentSubcomponent.Factory>() {
        @Override
        public RtpRegisteredAccountFragmentSubcomponent.Factory get() {
          return new RtpRegisteredAccountFragmentSubcomponentFactory();
        }
      };
      this.zelleDeclineFragmentSubcomponentFactoryProvider = new Provider<ZelleDeclineFragmentSubcomponent.Factory>() {
        @Override
        public ZelleDeclineFragmentSubcomponent.Factory get() {
          return new ZelleDeclineFragmentSubcomponentFactory();
        }
      };
      this.zelleConfirmationFragmentSubcomponentFactoryProvider = new Provider<ZelleConfirmationFragmentSubcomponent.Factory>() {
        @Override
        public ZelleConfirmationFragmentSubcomponent.Factory get() {
          return new ZelleConfirmationFragmentSubcomponentFactory();
        }
      };
      this.inboundInvoiceDetailFragmentSubcomponentFactoryProvider = new Provider<InboundInvoiceDetailFragmentSubcomponent.Factory>() {
        @Override
        public InboundInvoiceDetailFragmentSubcomponent.Factory get() {
          return new InboundInvoiceDetailFragmentSubcomponentFactory();
        }
      };
      this.paymentDetailsFragmentSubcomponentFactoryProvider = new Provider<PaymentDetailsFragmentSubcomponent.Factory>() {
        @Override
        public PaymentDetailsFragmentSubcomponent.Factory get() {
          return new PaymentDetailsFragmentSubcomponentFactory();
        }
      };
      this.outOfWalletFragmentSubcomponentFactoryProvider = new Provider<OutOfWalletFragmentSubcomponent.Factory>() {
        @Override
        public OutOfWalletFragmentSubcomponent.Factory get() {
          return new OutOfWalletFragmentSubcomponentFactory();
        }
      };
      this.outOfWalletChallengeFragmentSubcomponentFactoryProvider = new Provider<OutOfWalletChallengeFragmentSubcomponent.Factory>() {
        @Override
        public OutOfWalletChallengeFragmentSubcomponent.Factory get() {
          return new OutOfWalletChallengeFragmentSubcomponentFactory();
        }
      };
      this.zelleTwoFactorFragmentSubcomponentFactoryProvider = new Provider<ZelleTwoFactorFragmentSubcomponent.Factory>() {
        @Override
        public ZelleTwoFactorFragmentSubcomponent.Factory get() {
          return new ZelleTwoFactorFragmentSubcomponentFactory();
        }
      };
      this.rtpOtpFragmentSubcomponentFactoryProvider = new Provider<RtpOtpFragmentSubcomponent.Factory>() {
        @Override
        public RtpOtpFragmentSubcomponent.Factory get() {
          return new RtpOtpFragmentSubcomponentFactory();
        }
      };
      this.resendOtpFragmentSubcomponentFactoryProvider = new Provider<ResendOtpFragmentSubcomponent.Factory>() {
        @Override
        public ResendOtpFragmentSubcomponent.Factory get() {
          return new ResendOtpFragmentSubcomponentFactory();
        }
      };
      // Reads the root's retrofitProvider, which is already assigned because the root constructor
      // ran its own initialize before any subcomponent could be built.
      this.provideInstanceProvider = DoubleCheck.provider(ZelleActivityApiFactory.create(zelleModuleParam, AppComponentImpl.this.retrofitProvider));
      // Must follow the previous line: create receives the current value of
      // provideInstanceProvider, and a null there would only fail once the repository is first
      // requested.
      this.zelleActivityRepositoryProvider = DoubleCheck.provider(ZelleActivityInteractorFactory.create(zelleModuleParam, AppComponentImpl.this.schedulerTransformersProvider, this.provideInstanceProvider));
      // The PopManager provider is built from popModuleParam alone.
      this.providePopManagerProvider = DoubleCheck.provider(PopManagerFactory.create(popModuleParam));
      // Must follow the PopManager line for the same reason: the factory captures the current
      // field value.
      this.selectedAccountHolderProvider = DoubleCheck.provider(SelectedAccountHolderFactory.create(popModuleParam, this.providePopManagerProvider));
    }

    /**
     * Uses InjectableActivityHelper instead of AndroidInjectorSupport, which ZelleActivity uses. The
     * injector is set before the presenter.
     */
    private ZelleActivityActivity injectZelleActivityActivity(ZelleActivityActivity instance) {
      InjectableActivityHelper.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // createPresenter calls zelleActivityRepositoryProvider.get(), so the repository is usually
      // first created here, and fragments injected later receive that same object.
      ZelleActivityInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * Three activity entries plus 18 fragment entries give the expected size 21. The two
     * SplitRequestDetailsFragment classes come from different packages, so they are written fully
     * qualified and get separate keys and factories.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(21).put(ZelleActivity.class, (Provider) AppComponentImpl.this.zelleActivitySubcomponentBuilderProvider).put(ZelleActivityActivity.class, (Provider) AppComponentImpl.this.zelleActivityActivitySubcomponentBuilderProvider).put(ProspectMainActivity.class, (Provider) AppComponentImpl.this.prospectMainSubcomponentBuilderProvider).put(ZelleActivityFragment.class, (Provider) this.zelleActivityFragmentSubcomponentFactoryProvider).put(RequestsFragment.class, (Provider) this.requestsFragmentSubcomponentFactoryProvider).put(ZelleActivityPendingFragment.class, (Provider) this.zelleActivityPendingFragmentSubcomponentFactoryProvider).put(ZelleActivityHistoryFragment.class, (Provider) this.zelleActivityHistoryFragmentSubcomponentFactoryProvider).put(zelle.splitrequest.SplitRequestDetailsFragment.class, (Provider) this.splitRequestDetailsSubcomponentFactoryProvider).put(zelle.activity.SplitRequestDetailsFragment.class, (Provider) this.splitRequestFragmentSubcomponentFactoryProvider).put(RequestDetailsFragment.class, (Provider) this.requestDetailsFragmentSubcomponentFactoryProvider).put(PayRequestFragment.class, (Provider) this.payRequestFragmentSubcomponentFactoryProvider).put(RtpRegisteredAccountFragment.class, (Provider) this.rtpRegisteredAccountFragmentSubcomponentFactoryProvider).put(ZelleDeclineFragment.class, (Provider) this.zelleDeclineFragmentSubcomponentFactoryProvider).put(ZelleConfirmationFragment.class, (Provider) this.zelleConfirmationFragmentSubcomponentFactoryProvider).put(InboundInvoiceDetailFactory.class, (Provider) this.inboundInvoiceDetailFragmentSubcomponentFactoryProvider).put(PaymentDetailsFragment.class, (Provider) this.paymentDetailsFragmentSubcomponentFactoryProvider).put(OutOfWalletFragment.class, (Provider) this.outOfWalletFragmentSubcomponentFactoryProvider).put(OutOfWalletChallengeFragment.class, (Provider) this.outOfWalletChallengeFragmentSubcomponentFactoryProvider).put(ZelleTwoFactorFragment.class, (Provider) this.zelleTwoFactorFragmentSubcomponentFactoryProvider).put(RtpOtpFragment.class, (Provider) this.rtpOtpFragmentSubcomponentFactoryProvider).put(ResendOtpFragment.class, (Provider) this.resendOtpFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New ZellePresenter over the stored activity and the shared repository.
     */
    private ZellePresenter createPresenter() {
      return new ZellePresenter(activity, zelleActivityRepositoryProvider.get());
    }

    @Override
    public void inject(ZelleActivityActivity arg0) {
      injectZelleActivityActivity(arg0);
    }

    /**
     * Uses ZelleTwoFactorPresenter, the same presenter type as ZelleTwoFactorFragment. Each
     * fragment still gets its own presenter instance over the shared repository.
     */
    private final class ResendOtpFragmentSubcomponentImpl implements ResendOtpFragmentSubcomponent {
      private final ResendOtpFragment fragment;

      private ResendOtpFragmentSubcomponentImpl(ResendOtpFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private ResendOtpFragment injectResendOtpFragment(ResendOtpFragment instance) {
        ResendOtpFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      private ZelleTwoFactorPresenter createPresenter() {
        return new ZelleTwoFactorPresenter(fragment, zelleActivityRepositoryProvider.get());
      }

      @Override
      public void inject(ResendOtpFragment arg0) {
        injectResendOtpFragment(arg0);
      }
    }

    private final class ResendOtpFragmentSubcomponentFactory implements ResendOtpFragmentSubcomponent.Factory {
      @Override
      public ResendOtpFragmentSubcomponent create(ResendOtpFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ResendOtpFragmentSubcomponentImpl(arg0);
      }
    }

    private final class RtpOtpFragmentSubcomponentImpl implements RtpOtpFragmentSubcomponent {
      private final RtpOtpFragment fragment;

      private RtpOtpFragmentSubcomponentImpl(RtpOtpFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Besides the presenter, the error parser slot receives a ZelleErrorParser obtained from the
       * root through getDatabaseHelper.
       */
      private RtpOtpFragment injectRtpOtpFragment(RtpOtpFragment instance) {
        RtpOtpFragmentInjector.injectPresenter(instance, createPresenter());
        RtpOtpFragmentInjector.injectErrorParser(instance, AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
        return instance;
      }

      private RtpOtpPresenter createPresenter() {
        return new RtpOtpPresenter(fragment, zelleActivityRepositoryProvider.get());
      }

      @Override
      public void inject(RtpOtpFragment arg0) {
        injectRtpOtpFragment(arg0);
      }
    }

    private final class RtpOtpFragmentSubcomponentFactory implements RtpOtpFragmentSubcomponent.Factory {
      @Override
      public RtpOtpFragmentSubcomponent create(RtpOtpFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RtpOtpFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ZelleTwoFactorFragmentSubcomponentImpl implements ZelleTwoFactorFragmentSubcomponent {
      private final ZelleTwoFactorFragment fragment;

      private ZelleTwoFactorFragmentSubcomponentImpl(ZelleTwoFactorFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * ViewAttacher.attachView sets the presenter on the fragment. This is the only member
       * injected.
       */
      private ZelleTwoFactorFragment injectZelleTwoFactorFragment(ZelleTwoFactorFragment instance) {
        ViewAttacher.attachView(instance, createPresenter());
        return instance;
      }

      private ZelleTwoFactorPresenter createPresenter() {
        return new ZelleTwoFactorPresenter(fragment, zelleActivityRepositoryProvider.get());
      }

      @Override
      public void inject(ZelleTwoFactorFragment arg0) {
        injectZelleTwoFactorFragment(arg0);
      }
    }

    private final class ZelleTwoFactorFragmentSubcomponentFactory implements ZelleTwoFactorFragmentSubcomponent.Factory {
      @Override
      public ZelleTwoFactorFragmentSubcomponent create(ZelleTwoFactorFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleTwoFactorFragmentSubcomponentImpl(arg0);
      }
    }

    private final class OutOfWalletChallengeFragmentSubcomponentImpl implements OutOfWalletChallengeFragmentSubcomponent {
      private final OutOfWalletChallengeFragment fragment;

      private OutOfWalletChallengeFragmentSubcomponentImpl(
          OutOfWalletChallengeFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * The presenter here comes from zelle.challenge, not from the app.zelle.oow package used by
       * OutOfWalletFragment.
       */
      private OutOfWalletChallengeFragment injectOutOfWalletChallengeFragment(
          OutOfWalletChallengeFragment instance) {
        OutOfWalletChallengeFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * Written fully qualified because the simple name OutOfWalletPresenter is imported from
       * app.zelle.oow. Its inputs are Resources, the fragment, the shared repository and the error
       * parser.
       */
      private zelle.challenge.OutOfWalletPresenter createPresenter() {
        return new zelle.challenge.OutOfWalletPresenter(AppComponentImpl.getResources(AppComponentImpl.this), fragment, zelleActivityRepositoryProvider.get(), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(OutOfWalletChallengeFragment arg0) {
        injectOutOfWalletChallengeFragment(arg0);
      }
    }

    private final class OutOfWalletChallengeFragmentSubcomponentFactory implements OutOfWalletChallengeFragmentSubcomponent.Factory {
      @Override
      public OutOfWalletChallengeFragmentSubcomponent create(OutOfWalletChallengeFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new OutOfWalletChallengeFragmentSubcomponentImpl(arg0);
      }
    }

    private final class OutOfWalletFragmentSubcomponentImpl implements OutOfWalletFragmentSubcomponent {
      private final OutOfWalletFragment fragment;

      private OutOfWalletFragmentSubcomponentImpl(OutOfWalletFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private OutOfWalletFragment injectOutOfWalletFragment(OutOfWalletFragment instance) {
        OutOfWalletFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * This is the imported app.zelle.oow presenter, built only from the fragment and the shared
       * repository.
       */
      private OutOfWalletPresenter createPresenter() {
        return new OutOfWalletPresenter(fragment, zelleActivityRepositoryProvider.get());
      }

      @Override
      public void inject(OutOfWalletFragment arg0) {
        injectOutOfWalletFragment(arg0);
      }
    }

    private final class OutOfWalletFragmentSubcomponentFactory implements OutOfWalletFragmentSubcomponent.Factory {
      @Override
      public OutOfWalletFragmentSubcomponent create(OutOfWalletFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new OutOfWalletFragmentSubcomponentImpl(arg0);
      }
    }

    private final class PaymentDetailsFragmentSubcomponentImpl implements PaymentDetailsFragmentSubcomponent {
      private final PaymentDetailsFragment fragment;

      private PaymentDetailsFragmentSubcomponentImpl(PaymentDetailsFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private PaymentDetailsFragment injectPaymentDetailsFragment(PaymentDetailsFragment instance) {
        PaymentDetailsFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * Takes the fragment, the shared repository, the application and the error parser.
       */
      private PaymentDetailsPresenter createPresenter() {
        return new PaymentDetailsPresenter(fragment, zelleActivityRepositoryProvider.get(), application, AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(PaymentDetailsFragment arg0) {
        injectPaymentDetailsFragment(arg0);
      }
    }

    private final class PaymentDetailsFragmentSubcomponentFactory implements PaymentDetailsFragmentSubcomponent.Factory {
      @Override
      public PaymentDetailsFragmentSubcomponent create(PaymentDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PaymentDetailsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * The type it injects is InboundInvoiceDetailFactory, which is also the map key for this
     * subcomponent's factory.
     */
    private final class InboundInvoiceDetailFragmentSubcomponentImpl implements InboundInvoiceDetailFragmentSubcomponent {
      private final InboundInvoiceDetailFactory fragment;

      private InboundInvoiceDetailFragmentSubcomponentImpl(InboundInvoiceDetailFactory fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Built from only the injected object and the application. It needs neither the repository
       * nor any root provide method.
       */
      private ZelleRequestDetailsPresenter createPresenter() {
        return new ZelleRequestDetailsPresenter(fragment, application);
      }

      private InboundInvoiceDetailFactory injectInboundInvoiceDetailFactory(
          InboundInvoiceDetailFactory instance) {
        InboundInvoiceDetailInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      @Override
      public void inject(InboundInvoiceDetailFactory arg0) {
        injectInboundInvoiceDetailFactory(arg0);
      }
    }

    private final class InboundInvoiceDetailFragmentSubcomponentFactory implements InboundInvoiceDetailFragmentSubcomponent.Factory {
      @Override
      public InboundInvoiceDetailFragmentSubcomponent create(InboundInvoiceDetailFactory arg0) {
        Preconditions.checkNotNull(arg0);
        return new InboundInvoiceDetailFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ZelleConfirmationFragmentSubcomponentImpl implements ZelleConfirmationFragmentSubcomponent {
      private final ZelleConfirmationFragment fragment;

      private ZelleConfirmationFragmentSubcomponentImpl(ZelleConfirmationFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private ZelleConfirmationFragment injectZelleConfirmationFragment(
          ZelleConfirmationFragment instance) {
        ZelleConfirmationFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * New ConfirmationPresenterImpl over the fragment and the shared repository.
       */
      private ConfirmationPresenterImpl createPresenter() {
        return new ConfirmationPresenterImpl(fragment, zelleActivityRepositoryProvider.get());
      }

      @Override
      public void inject(ZelleConfirmationFragment arg0) {
        injectZelleConfirmationFragment(arg0);
      }
    }

    private final class ZelleConfirmationFragmentSubcomponentFactory implements ZelleConfirmationFragmentSubcomponent.Factory {
      @Override
      public ZelleConfirmationFragmentSubcomponent create(ZelleConfirmationFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleConfirmationFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ZelleDeclineFragmentSubcomponentImpl implements ZelleDeclineFragmentSubcomponent {
      private final ZelleDeclineFragment fragment;

      private ZelleDeclineFragmentSubcomponentImpl(ZelleDeclineFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * The decline fragment's presenter is a ZelleInvoicePresenter over the shared repository.
       */
      private ZelleInvoicePresenter createPresenter() {
        return new ZelleInvoicePresenter(fragment, zelleActivityRepositoryProvider.get());
      }

      private ZelleDeclineFragment injectZelleDeclineFragment(ZelleDeclineFragment instance) {
        ZelleDeclineFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      @Override
      public void inject(ZelleDeclineFragment arg0) {
        injectZelleDeclineFragment(arg0);
      }
    }

    private final class ZelleDeclineFragmentSubcomponentFactory implements ZelleDeclineFragmentSubcomponent.Factory {
      @Override
      public ZelleDeclineFragmentSubcomponent create(ZelleDeclineFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleDeclineFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * The fragment is not stored because its presenter does not take it.
     */
    private final class RtpRegisteredAccountFragmentSubcomponentImpl implements RtpRegisteredAccountFragmentSubcomponent {
      private RtpRegisteredAccountFragmentSubcomponentImpl(RtpRegisteredAccountFragment fragment) {
      }

      private RtpRegisteredAccountFragment injectRtpRegisteredAccountFragment(
          RtpRegisteredAccountFragment instance) {
        RtpRegisteredAccountFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * Gives the presenter the scoped holder. This is the same holder instance that
       * PayRequestFragmentSubcomponentImpl passes to ZelleRequestPresenter.
       */
      private ZelleAccountsPresenter createPresenter() {
        return new ZelleAccountsPresenter(selectedAccountHolderProvider.get());
      }

      @Override
      public void inject(RtpRegisteredAccountFragment arg0) {
        injectRtpRegisteredAccountFragment(arg0);
      }
    }

    private final class RtpRegisteredAccountFragmentSubcomponentFactory implements RtpRegisteredAccountFragmentSubcomponent.Factory {
      @Override
      public RtpRegisteredAccountFragmentSubcomponent create(RtpRegisteredAccountFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RtpRegisteredAccountFragmentSubcomponentImpl(arg0);
      }
    }

    private final class PayRequestFragmentSubcomponentImpl implements PayRequestFragmentSubcomponent {
      private final PayRequestFragment fragment;

      private PayRequestFragmentSubcomponentImpl(PayRequestFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * Besides the presenter, a CmsRepository is injected. getCmsRepository builds a new
       * repository, with three new CMS Retrofits, on each injection.
       */
      private PayRequestFragment injectPayRequestFragment(PayRequestFragment instance) {
        PayRequestFragmentInjector.injectPresenter(instance, createPresenter());
        PayRequestFragmentInjector.injectCmsRepository(instance, AppComponentImpl.getCmsRepository(AppComponentImpl.this));
        return instance;
      }

      /**
       * The one presenter in this class that uses both scoped values, the repository and the
       * account holder. It also takes the error parser and ServiceFactory2's service.
       */
      private ZelleRequestPresenter createPresenter() {
        return new ZelleRequestPresenter(fragment, zelleActivityRepositoryProvider.get(), selectedAccountHolderProvider.get(), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this), ServiceFactory2.provideService(zelleModule));
      }

      @Override
      public void inject(PayRequestFragment arg0) {
        injectPayRequestFragment(arg0);
      }
    }

    private final class PayRequestFragmentSubcomponentFactory implements PayRequestFragmentSubcomponent.Factory {
      @Override
      public PayRequestFragmentSubcomponent create(PayRequestFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new PayRequestFragmentSubcomponentImpl(arg0);
      }
    }

    private final class RequestDetailsFragmentSubcomponentImpl implements RequestDetailsFragmentSubcomponent {
      private final RequestDetailsFragment fragment;

      private RequestDetailsFragmentSubcomponentImpl(RequestDetailsFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private RequestDetailsFragment injectRequestDetailsFragment(RequestDetailsFragment instance) {
        RequestDetailsFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * The application comes first, then the fragment, the shared repository and the error
       * parser.
       */
      private RequestDetailsPresenter createPresenter() {
        return new RequestDetailsPresenter(application, fragment, zelleActivityRepositoryProvider.get(), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(RequestDetailsFragment arg0) {
        injectRequestDetailsFragment(arg0);
      }
    }

    private final class RequestDetailsFragmentSubcomponentFactory implements RequestDetailsFragmentSubcomponent.Factory {
      @Override
      public RequestDetailsFragmentSubcomponent create(RequestDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RequestDetailsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Serves zelle.activity.SplitRequestDetailsFragment under
     * splitRequestFragmentSubcomponentFactoryProvider. The zelle.splitrequest class of the same
     * simple name is handled by SplitRequestDetailsSubcomponentImpl below.
     */
    private final class SplitRequestFragmentSubcomponentImpl implements SplitRequestFragmentSubcomponent {
      private final zelle.activity.SplitRequestDetailsFragment fragment;

      private SplitRequestFragmentSubcomponentImpl(
          zelle.activity.SplitRequestDetailsFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private zelle.activity.SplitRequestDetailsFragment injectSplitRequestDetailsFragment(
          zelle.activity.SplitRequestDetailsFragment instance) {
        SplitRequestDetailsInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * Same argument order as RequestDetailsPresenter: application, fragment, shared repository,
       * error parser.
       */
      private SplitRequestDetailsPresenter createPresenter() {
        return new SplitRequestDetailsPresenter(application, fragment, zelleActivityRepositoryProvider.get(), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      @Override
      public void inject(zelle.activity.SplitRequestDetailsFragment arg0) {
        injectSplitRequestDetailsFragment(arg0);
      }
    }

    private final class SplitRequestFragmentSubcomponentFactory implements SplitRequestFragmentSubcomponent.Factory {
      @Override
      public SplitRequestFragmentSubcomponent create(
          zelle.activity.SplitRequestDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SplitRequestFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Serves zelle.splitrequest.SplitRequestDetailsFragment. Its presenter uses only the fragment
     * and the application.
     */
    private final class SplitRequestDetailsSubcomponentImpl implements SplitRequestDetailsSubcomponent {
      private final zelle.splitrequest.SplitRequestDetailsFragment fragment;

      private SplitRequestDetailsSubcomponentImpl(
          zelle.splitrequest.SplitRequestDetailsFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private SplitRequestPresenterImpl createPresenter() {
        return new SplitRequestPresenterImpl(fragment, application);
      }

      private zelle.splitrequest.SplitRequestDetailsFragment injectSplitRequestDetailsFragment(
          zelle.splitrequest.SplitRequestDetailsFragment instance) {
        SplitRequestDetailsFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      @Override
      public void inject(zelle.splitrequest.SplitRequestDetailsFragment arg0) {
        injectSplitRequestDetailsFragment(arg0);
      }
    }

    private final class SplitRequestDetailsSubcomponentFactory implements SplitRequestDetailsSubcomponent.Factory {
      @Override
      public SplitRequestDetailsSubcomponent create(
          zelle.splitrequest.SplitRequestDetailsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SplitRequestDetailsSubcomponentImpl(arg0);
      }
    }

    private final class ZelleActivityHistoryFragmentSubcomponentImpl implements ZelleActivityHistoryFragmentSubcomponent {
      private final ZelleActivityHistoryFragment fragment;

      private ZelleActivityHistoryFragmentSubcomponentImpl(
          ZelleActivityHistoryFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      /**
       * History presenter over the fragment, the shared repository and the error parser.
       */
      private ZelleActivityHistoryPresenterImpl createPresenter() {
        return new ZelleActivityHistoryPresenterImpl(fragment, zelleActivityRepositoryProvider.get(), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this));
      }

      private ZelleActivityHistoryFragment injectZelleActivityHistoryFragment(
          ZelleActivityHistoryFragment instance) {
        ZelleActivityHistoryFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      @Override
      public void inject(ZelleActivityHistoryFragment arg0) {
        injectZelleActivityHistoryFragment(arg0);
      }
    }

    private final class ZelleActivityHistoryFragmentSubcomponentFactory implements ZelleActivityHistoryFragmentSubcomponent.Factory {
      @Override
      public ZelleActivityHistoryFragmentSubcomponent create(ZelleActivityHistoryFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleActivityHistoryFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ZelleActivityPendingFragmentSubcomponentImpl implements ZelleActivityPendingFragmentSubcomponent {
      private final ZelleActivityPendingFragment fragment;

      private ZelleActivityPendingFragmentSubcomponentImpl(
          ZelleActivityPendingFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private ZelleActivityPendingFragment injectZelleActivityPendingFragment(
          ZelleActivityPendingFragment instance) {
        ZelleActivityPendingFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * The only fragment here that needs risk status, so it builds its own use case next to the
       * shared repository and the error parser.
       */
      private PendingPresenter createPresenter() {
        return new PendingPresenter(fragment, zelleActivityRepositoryProvider.get(), AppComponentImpl.getDatabaseHelper(AppComponentImpl.this), createRiskStatusUseCase());
      }

      /**
       * Same construction as the ZelleActivity subcomponent's method of this name: a new use case
       * per presenter over the root's SMS repository and ServiceFactory2's service.
       */
      private GetRiskStatusUseCase createRiskStatusUseCase() {
        return new GetRiskStatusUseCase(AppComponentImpl.getSmsRepository(AppComponentImpl.this), ServiceFactory2.provideService(zelleModule));
      }

      @Override
      public void inject(ZelleActivityPendingFragment arg0) {
        injectZelleActivityPendingFragment(arg0);
      }
    }

    private final class ZelleActivityPendingFragmentSubcomponentFactory implements ZelleActivityPendingFragmentSubcomponent.Factory {
      @Override
      public ZelleActivityPendingFragmentSubcomponent create(ZelleActivityPendingFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleActivityPendingFragmentSubcomponentImpl(arg0);
      }
    }

    private final class RequestsFragmentSubcomponentImpl implements RequestsFragmentSubcomponent {
      private final RequestsFragment fragment;

      private RequestsFragmentSubcomponentImpl(RequestsFragment fragmentParam) {
        this.fragment = fragmentParam;
      }

      private RequestsFragment injectRequestsFragment(RequestsFragment instance) {
        RequestsFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
      }

      /**
       * New DefaultRequestsPresenter over the fragment, the shared repository and
       * ServiceFactory2's service.
       */
      private DefaultRequestsPresenter createPresenter() {
        return new DefaultRequestsPresenter(fragment, zelleActivityRepositoryProvider.get(), ServiceFactory2.provideService(zelleModule));
      }

      @Override
      public void inject(RequestsFragment arg0) {
        injectRequestsFragment(arg0);
      }
    }

    private final class RequestsFragmentSubcomponentFactory implements RequestsFragmentSubcomponent.Factory {
      @Override
      public RequestsFragmentSubcomponent create(RequestsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new RequestsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Like the token type dialog, this sets no members. The map entry keeps injection of
     * ZelleActivityFragment from throwing for lack of a factory.
     */
    private final class ZelleActivityFragmentSubcomponentImpl implements ZelleActivityFragmentSubcomponent {
      private ZelleActivityFragmentSubcomponentImpl(ZelleActivityFragment fragment) {
      }

      @Override
      public void inject(ZelleActivityFragment arg0) {
      }
    }

    private final class ZelleActivityFragmentSubcomponentFactory implements ZelleActivityFragmentSubcomponent.Factory {
      @Override
      public ZelleActivityFragmentSubcomponent create(ZelleActivityFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ZelleActivityFragmentSubcomponentImpl(arg0);
      }
    }
  }

  /**
   * Builds the prospect subcomponent after rejecting a null activity.
   */
  private final class ProspectMainSubcomponentBuilder implements ProspectMainSubcomponent.Builder {
    @Override
    public ProspectMainSubcomponent build(ProspectMainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProspectMainSubcomponentImpl(arg0);
    }
  }

  /**
   * Has no fragment map of its own and keeps no state. The activity receives the root's
   * three-entry injector instead.
   */
  private final class ProspectMainSubcomponentImpl implements ProspectMainSubcomponent {
    private ProspectMainSubcomponentImpl(ProspectMainActivity arg0) {
    }

    @Override
    public void inject(ProspectMainActivity arg0) {
      injectProspectMainActivity(arg0);
    }

    private ProspectMainActivity injectProspectMainActivity(ProspectMainActivity instance) {
      // The root injector lists only the three activity classes, so a fragment type would find no
      // factory through it.
      AndroidInjectorSupport.setAndroidInjector(instance, AppComponentImpl.getAndroidInjector(AppComponentImpl.this));
      // A new ProspectFlowLoader is set in the presenter slot on each injection.
      ProspectActivityInjector.injectPresenter(instance, new ProspectFlowLoader());
      // Base URL from BaseApi.getBaseUrl(application), computed again on each injection.
      ProspectActivityInjector.injectConfigValue(instance, AppComponentImpl.getBaseUrl(AppComponentImpl.this));
      return instance;
    }
  }

  /**
   * Creates new ZelleModule2 and PopModule2 objects on every build. That is why the scoped
   * providers of each ZelleActivityActivity subcomponent start empty.
   */
  private final class ZelleActivityActivitySubcomponentBuilder implements ZelleActivityActivitySubcomponent.Builder {
    @Override
    public ZelleActivityActivitySubcomponent build(ZelleActivityActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ZelleActivityActivitySubcomponentImpl(new ZelleModule2(), new PopModule2(), arg0);
    }
  }

  /**
   * Only null-checks the activity. The ZelleActivity subcomponent needs no module objects.
   */
  private final class ZelleActivitySubcomponentBuilder implements ZelleActivitySubcomponent.Builder {
    @Override
    public ZelleActivitySubcomponent build(ZelleActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ZelleActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Static because no component exists yet when it runs. Each build makes a new NetworkModule, a
   * new ZelleModule and a whole new component.
   */
  private final static class AppComponentBuilder implements AppComponent.Builder {
    @Override
    public AppComponent build(AllyBankApplication arg0) {
      Preconditions.checkNotNull(arg0);
      return new AppComponentImpl(new NetworkModule(), new ZelleModule(), arg0);
    }
  }

  /**
   * Three-entry injector for the application and ProspectMainActivity. It is rebuilt on each call,
   * like the subcomponent versions.
   */
  private DispatchingAndroidInjector<Object> androidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Expected size 3: the three activity builder providers, with no fragment entries.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(ZelleActivity.class, (Provider) zelleActivitySubcomponentBuilderProvider).put(ZelleActivityActivity.class, (Provider) zelleActivityActivitySubcomponentBuilderProvider).put(ProspectMainActivity.class, (Provider) prospectMainSubcomponentBuilderProvider).build();
  }

  /**
   * Each call wraps the CMS client provider in a new DoubleCheck.lazy. The client is requested at
   * most once per lazy, and only when its get is called. Each of the three CMS Retrofits gets its
   * own lazy.
   */
  private Retrofit buildRetrofit() {
    return CmsServiceModule.INSTANCE.provideCmsRetrofit(MobileAppConfig.INSTANCE, DoubleCheck.lazy(okHttpClientProvider2));
  }

  /**
   * Same construction as buildRetrofit but through AltRetrofitFactory. It feeds
   * provideCmsStaticApi.
   */
  private Retrofit buildRetrofitAlt() {
    return AltRetrofitFactory.provideRetrofit(MobileAppConfig.INSTANCE, DoubleCheck.lazy(okHttpClientProvider2));
  }

  /**
   * Third CMS Retrofit, built through OtherRetrofitFactory. It feeds provideCmsHelpTopicsApi.
   */
  private Retrofit buildRetrofitOther() {
    return OtherRetrofitFactory.provideRetrofit(MobileAppConfig.INSTANCE, DoubleCheck.lazy(okHttpClientProvider2));
  }

  /**
   * Order matters throughout: each factory call receives the current value of the provider fields
   * passed to it, so a field used as an argument must be assigned on an earlier line. The
   * application provider comes before the interceptors, the feature flags before the Datadog
   * providers, and the builder provider before both clients.
   */
  private void initialize(final NetworkModule networkModuleParam,
      final ZelleModule zelleModuleParam, final AllyBankApplication applicationParam) {
    this.zelleActivitySubcomponentBuilderProvider = new Provider<ZelleActivitySubcomponent.Builder>() {
      @Override
      public ZelleActivitySubcomponent.Builder get() {
        return new ZelleActivitySubcomponentBuilder();
      }
    };
    this.zelleActivityActivitySubcomponentBuilderProvider = new Provider<ZelleActivityActivitySubcomponent.Builder>() {
      @Override
      public ZelleActivityActivitySubcomponent.Builder get() {
        return new ZelleActivityActivitySubcomponentBuilder();
      }
    };
    this.prospectMainSubcomponentBuilderProvider = new Provider<ProspectMainSubcomponent.Builder>() {
      @Override
      public ProspectMainSubcomponent.Builder get() {
        return new ProspectMainSubcomponentBuilder();
      }
    };
    // Must be first among the non-builder providers, since the next lines pass it on.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Each interceptor gets a SessionStoreFactory built over its own new app.di8.AppModule; the
    // CMS interceptor below repeats this with a second AppModule.
    this.interceptorCProvider = BankInterceptorFactory.create(networkModuleParam, (Provider) this.applicationProvider, SessionStoreFactory.create(new app.di8.AppModule()));
    this.securePreferencesProvider = SecurePreferencesFactory.create((Provider) this.applicationProvider);
    this.gsonBuilderProvider = DoubleCheck.provider(GsonBuilderFactory.create());
    // Scoped so that the feature flags, the Datadog controller and the CMS repository all receive
    // one dispatcher provider instance.
    this.dispatcherProvider = DoubleCheck.provider(app.di8.DispatcherProviderFactory.getInstance());
    // Feature flag manager inputs: the application (raw cast), secure preferences, a
    // ResourceBearer factory, the scoped GsonBuilder and the scoped dispatcher.
    this.getFeatureFlagManagerProvider = ApiServiceFactory.create((Provider) this.applicationProvider, this.securePreferencesProvider, ResourceBearer_Factory.create(), this.gsonBuilderProvider, this.dispatcherProvider);
    this.datadogEnabledUseCaseProvider = DatadogEnabledUseCaseFactory.create(this.getFeatureFlagManagerProvider);
    this.datadogLoggingUseCaseProvider = DatadogLoggingUseCaseFactory.create(this.getFeatureFlagManagerProvider);
    this.datadogCrashReportingUseCaseProvider = DatadogCrashReportingUseCaseFactory.create(this.getFeatureFlagManagerProvider);
    this.datadogRumUseCaseProvider = DatadogRumUseCaseFactory.create(this.getFeatureFlagManagerProvider);
    // All four use-case providers above must be set before this line, since the factory stores
    // them as passed.
    this.DatadogFlagsProvider = DatadogFlagsFactory.create(this.datadogEnabledUseCaseProvider, this.datadogLoggingUseCaseProvider, this.datadogCrashReportingUseCaseProvider, this.datadogRumUseCaseProvider);
    // Anonymous rather than a factory. Each get builds a new scope provider from
    // applicationProvider.get().
    this.dispatcherProvider2 = new Provider<app.scope.ApplicationCoroutineScopeProvider>() {
      @Override
      public app.scope.ApplicationCoroutineScopeProvider get() {
        return new app.scope.ApplicationCoroutineScopeProvider(applicationProvider.get());
      }
    };
    // Needs the flags and both dispatcher providers assigned above. The controller provider is
    // then handed to the client builder factory.
    this.getDatadogControllerProvider = ModelFactory.create(this.DatadogFlagsProvider, this.dispatcherProvider2, this.dispatcherProvider);
    this.provideCacheProvider = CacheFactory.create(networkModuleParam, (Provider) this.applicationProvider);
    this.provideInterceptorProvider = InterceptorFactory2.create(networkModuleParam);
    this.provideStethoInterceptorProvider = StethoInterceptorFactory.create(networkModuleParam);
    // Builder inputs: NetworkModule, the Datadog controller (raw cast), DefaultsFactory's
    // instance, the cache, the plain interceptor and the Stetho interceptor. All must already be
    // assigned.
    this.builderProvider = OkHttpClientBuilderFactory.create(networkModuleParam, (Provider) this.getDatadogControllerProvider, DefaultsFactory.getInstance(), this.provideCacheProvider, this.provideInterceptorProvider, this.provideStethoInterceptorProvider);
    // Bank client: the interceptor from BankInterceptorFactory combined with the shared builder.
    this.okHttpClientProvider = OkHttpClientNetworkFactory.create(networkModuleParam, this.interceptorCProvider, this.builderProvider);
    this.provideGsonProvider = DoubleCheck.provider(app.di8.GsonFactory.getInstance());
    // Wrapping in DoubleCheck means the bank client and Gson are requested only on the first get.
    // Later users share that one Retrofit.
    this.retrofitProvider = DoubleCheck.provider(BankRetrofitFactory.create(networkModuleParam, this.okHttpClientProvider, this.provideGsonProvider));
    // Scheduler transformers come from a new app.di8.GsonModule through ModuleProxyFactory and are
    // cached by DoubleCheck.
    this.schedulerTransformersProvider = DoubleCheck.provider(app.di8.ModuleProxyFactory.create(new app.di8.GsonModule()));
    this.interceptorDProvider = CmsInterceptorFactory.create(networkModuleParam, (Provider) this.applicationProvider, SessionStoreFactory.create(new app.di8.AppModule()));
    // Last because it needs both interceptorDProvider and builderProvider. It is read only later,
    // through buildRetrofit and its siblings.
    this.okHttpClientProvider2 = CmsOkHttpClientFactory.create(networkModuleParam, this.interceptorDProvider, this.builderProvider);
  }

  /**
   * Entry point used for the application object itself.
   */
  @Override
  public void inject(AllyBankApplication application) {
    injectAllyBankApplication(application);
  }

  /**
   * Sets only the application's three-entry injector, which can build the three activity
   * subcomponents.
   */
  private AllyBankApplication injectAllyBankApplication(AllyBankApplication instance) {
    ApplicationInjector.setAndroidInjector(instance, androidInjectorOfObject());
    return instance;
  }

  /**
   * Like the other provide methods below, this has no caching: every call does the work again.
   */
  private String provideBaseUrl() {
    return BaseApi.getBaseUrl(application);
  }

  /**
   * Resources from the stored application, fetched again on each call and passed to several token
   * and account presenters.
   */
  private Resources provideResources() {
    return ResourcesProvider.getResources(application);
  }

  /**
   * Calls zelleModule.provideZelleNotifier with the application on each call. The result reaches
   * presenters and RtpOtpFragment through getDatabaseHelper.
   */
  private ZelleErrorParser provideDatabaseHelper() {
    return zelleModule.provideZelleNotifier(application);
  }

  /**
   * Asset manager from the application. Its only consumer is provideAssets.
   */
  private AssetManager provideInstanceAssetManager() {
    return AssetManagerProvider.getAssetManager(application);
  }

  /**
   * Mock data provider built from the asset manager. It becomes the last argument of
   * ZelleApiService.
   */
  private ZelleMockDataProvider provideAssets() {
    return AssetsFactory.provideInstance(zelleModule, provideInstanceAssetManager());
  }

  /**
   * Uses the cached bank Retrofit but asks zelleModule for a new API object on each call. Both the
   * SMS chain and ZelleApiService start here.
   */
  private PhoneTokenApi provideService() {
    return zelleModule.provideZelleAPI(retrofitProvider.get());
  }

  /**
   * Middle step of the SMS chain: remote data source over a fresh PhoneTokenApi.
   */
  private ZelleRemoteDataSource provideClient() {
    return ClientFactory2.provideClient(zelleModule, provideService());
  }

  /**
   * Top of the SMS chain. Each call rebuilds provideService, provideClient and this repository.
   */
  private SmsRepository provideInstance() {
    return RepositoryFactory.provideInstance(zelleModule, provideClient());
  }

  /**
   * Combines a fresh PhoneTokenApi, the scoped scheduler transformers, ServiceFactory2's service
   * and the mock data provider. Every presenter that asks for ZelleApiService triggers this full
   * build.
   */
  private ZelleApiService provideZelleApiService() {
    return zelleModule.provideZelleRepository(provideService(), schedulerTransformersProvider.get(), ServiceFactory2.provideService(zelleModule), provideAssets());
  }

  /**
   * Static content API over a new Retrofit from buildRetrofitAlt.
   */
  private CmsStaticApi provideCmsStaticApi() {
    return CmsStaticApiFactory.provideCmsStaticApi(buildRetrofitAlt());
  }

  /**
   * Flags API over a new Retrofit from buildRetrofit.
   */
  private CmsFlagsApi provideCmsFlagsApi() {
    return CmsFlagsApiFactory.provideCmsFlagsApi(buildRetrofit());
  }

  /**
   * Help topics API over a new Retrofit from buildRetrofitOther.
   */
  private CmsHelpTopicsApi provideCmsHelpTopicsApi() {
    return CmsHelpTopicsApiFactory.provideCmsHelpTopicsApi(buildRetrofitOther());
  }

  /**
   * Each call builds three APIs on three new Retrofits, asks CmsServiceModule for its CMS and help
   * caches, and adds the scoped scheduler transformers and dispatcher. Only PayRequestFragment's
   * injection uses it.
   */
  private CmsRepository cmsRepository() {
    return CmsServiceModule.INSTANCE.provideContentRepository(provideCmsFlagsApi(), CmsServiceModule.INSTANCE.provideCmsCache(), provideCmsStaticApi(), provideCmsHelpTopicsApi(), CmsServiceModule.INSTANCE.provideHelpCache(), schedulerTransformersProvider.get(), dispatcherProvider.get());
  }

  /**
   * Public entry point. Build with the application to get the component.
   */
  public static Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * These static accessors take the component explicitly and forward to a private method. Inner
   * classes call them with AppComponentImpl.this.
   */
  static CmsRepository getCmsRepository(AppComponentImpl instance) {
    return instance.cmsRepository();
  }

  /**
   * Used by ProspectMainSubcomponentImpl to get the root's three-entry injector.
   */
  static DispatchingAndroidInjector<Object> getAndroidInjector(AppComponentImpl instance) {
    return instance.androidInjectorOfObject();
  }

  /**
   * Used only for ProspectMainActivity's config value.
   */
  static String getBaseUrl(AppComponentImpl instance) {
    return instance.provideBaseUrl();
  }

  /**
   * Most presenters in the ZelleActivity subcomponent get their ZelleApiService through this
   * accessor, one new build per call.
   */
  static ZelleApiService getZelleApiService(AppComponentImpl instance) {
    return instance.provideZelleApiService();
  }

  /**
   * Forwards to provideResources for presenters in both activity subcomponents.
   */
  static Resources getResources(AppComponentImpl instance) {
    return instance.provideResources();
  }

  /**
   * Returns the ZelleErrorParser that provideDatabaseHelper produces, the name notwithstanding.
   */
  static ZelleErrorParser getDatabaseHelper(AppComponentImpl instance) {
    return instance.provideDatabaseHelper();
  }

  /**
   * Feeds GetRiskStatusUseCase in both the ZelleActivity subcomponent and the pending fragment.
   */
  static SmsRepository getSmsRepository(AppComponentImpl instance) {
    return instance.provideInstance();
  }
}
