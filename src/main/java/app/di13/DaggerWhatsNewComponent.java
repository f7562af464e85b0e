/*
 * Builds the injector for WhatsNewActivity from an AppComponent, which supplies the application,
 * preferences, services, Gson builder and dispatchers. The constructor wires a chain of providers
 * once. inject then gives the activity a ViewModelFactory whose map holds only WhatsNewViewModel,
 * plus a ZalveNixEnabledUseCase built directly. Every module getter's result is checked for null
 * when it is read. Instances come only from factory().create(module).
 */
package app.di13;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.di2.AppComponent;
import app.di2.ViewModelFactory;
import app.di5.ApiServiceFactory;
import app.galrotia.ZalveNixEnabledUseCase;
import zalvenix.ZalveNixEnabledUseCaseFactory;
import app.status.resources.CardFieldValuesFactory;
import app.status.resources.FeatureFlagChecker;
import app.user.UserRoleProvider;
import whatsnew.WhatsNewViewModelFactory;
import app.whatsnew2.WhatsNewViewModel;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity;
import com.google.gson.GsonBuilder;
import di.app.ProvideAppSessionFactory;
import di.app.ProvideManagerFactory;
import di.app.ProvideInvestPreferencesFactory;
import featureflags2.FeatureFlagManager;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerWhatsNewComponent implements ApplicationComponent {
  /**
   * Each module-backed provider below returns one module getter, and the field names do not follow
   * those getters: sessionProvider reads getApiService() and deviceInfoProvider reads
   * getAnalytics().
   */
  private Provider<Application> applicationProvider;

  private Provider<SecurePreferences> utilitiesProvider;

  private Provider<UserRoleProvider> sessionProvider;

  private Provider<GsonBuilder> gsonBuilderProvider;

  private Provider<DispatcherProvider> deviceInfoProvider;

  private Provider<FeatureFlagManager> repositoryProvider;

  private Provider<ZalveNixEnabledUseCase> presenterProvider;

  private Provider<FeatureFlagChecker> viewModelProvider;

  private Provider<AccountsManager> managersProvider;

  /**
   * Produces WhatsNewViewModel, the only entry placed in viewModelMap.
   */
  private Provider<WhatsNewViewModel> viewModelFactoryProvider;

  /**
   * Kept for repository(), which reads the module directly instead of going through the providers
   * set in initialize.
   */
  private final AppComponent module;

  private DaggerWhatsNewComponent(AppComponent module) {
    this.module = module;

    initialize(module);
  }

  /**
   * Passes the five module getters in the same order that ApiServiceFactory.create receives its
   * providers. This lets presenter() get a repository without repositoryProvider, though each call
   * asks the module and ApiServiceFactory again.
   */
  private FeatureFlagManager repository() {
    return ApiServiceFactory.provideService(
        Preconditions.checkNotNullFromComponent(module.getApplication()),
        Preconditions.checkNotNullFromComponent(module.getUtilities()),
        Preconditions.checkNotNullFromComponent(module.getApiService()),
        Preconditions.checkNotNullFromComponent(module.getGsonBuilder()),
        Preconditions.checkNotNullFromComponent(module.getAnalytics())
    );
  }

  public static ApplicationComponent.Factory factory() {
    return new DaggerWhatsNewComponent.Factory();
  }

  /**
   * Order matters: repositoryProvider must be set before presenterProvider and viewModelProvider,
   * which capture it. viewModelFactoryProvider must come last, since it captures managersProvider,
   * presenterProvider and viewModelProvider, and a field still null at that point would be passed
   * on as null.
   */
  private void initialize(final AppComponent module) {
    // Unlike the providers after it, this one does not depend on the module.
    this.managersProvider = ProvideManagerFactory.create(ProvideAppSessionFactory.getInstance());
    this.applicationProvider = new ApplicationProvider(module);
    this.utilitiesProvider = new UtilitiesProvider(module);
    this.sessionProvider = new SessionProvider(module);
    this.gsonBuilderProvider = new GsonBuilderProvider(module);
    this.deviceInfoProvider = new DeviceInfoProvider(module);
    // Wraps the five lazy adapters, so no module getter runs until the repository is requested.
    this.repositoryProvider = ApiServiceFactory.create(applicationProvider, utilitiesProvider, sessionProvider, gsonBuilderProvider, deviceInfoProvider);
    this.presenterProvider = ZalveNixEnabledUseCaseFactory.create(repositoryProvider);
    this.viewModelProvider = CardFieldValuesFactory.create(repositoryProvider);
    // The arguments must match WhatsNewViewModelFactory.create's parameter order. Here
    // ClockProvider supplies the ComponentBuilder and ProxyProvider the AccountTaskPresenter.
    this.viewModelFactoryProvider = WhatsNewViewModelFactory.create(ClockProvider.getInstance(), ProvideInvestPreferencesFactory.getInstance(), managersProvider, ProxyProvider.getInstance(), CalendarProvider.getInstance(), presenterProvider, viewModelProvider);
  }

  /**
   * Setter injection builds a new ViewModelFactory and use case on each call, so injecting the
   * same activity twice replaces both.
   */
  private WhatsNewActivity injectActivity(WhatsNewActivity instance) {
    instance.setViewModelFactory(viewModelModule());
    instance.setAppDependency(presenter());
    return instance;
  }

  /**
   * Built straight from repository(), so this instance is separate from whatever presenterProvider
   * hands the view model.
   */
  private ZalveNixEnabledUseCase presenter() {
    return new ZalveNixEnabledUseCase(repository());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    // The raw cast is needed because, in Java generics, Provider<WhatsNewViewModel> is not a
    // subtype of Provider<ViewModel>.
    return Collections.singletonMap(WhatsNewViewModel.class, (Provider) viewModelFactoryProvider);
  }

  private ViewModelFactory viewModelModule() {
    return new ViewModelFactory(viewModelMap());
  }

  @Override
  public void inject(WhatsNewActivity activity) {
    injectActivity(activity);
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(AppComponent module) {
      // A null module fails here with NullPointerException, not later inside a provider.
      Preconditions.checkNotNull(module);
      return new DaggerWhatsNewComponent(module);
    }
  }

  /**
   * A lazy adapter: getApplication() runs on each get(), not when initialize builds this provider.
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent module;

    ApplicationProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(module.getApplication());
    }
  }

  private static final class UtilitiesProvider implements Provider<SecurePreferences> {
    private final AppComponent module;

    UtilitiesProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public SecurePreferences get() {
      return Preconditions.checkNotNullFromComponent(module.getUtilities());
    }
  }

  private static final class SessionProvider implements Provider<UserRoleProvider> {
    private final AppComponent module;

    SessionProvider(AppComponent module) {
      this.module = module;
    }

    /**
     * Returns getApiService() as the UserRoleProvider that ApiServiceFactory.create takes third.
     */
    @Override
    public UserRoleProvider get() {
      return Preconditions.checkNotNullFromComponent(module.getApiService());
    }
  }

  private static final class GsonBuilderProvider implements Provider<GsonBuilder> {
    private final AppComponent module;

    GsonBuilderProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public GsonBuilder get() {
      return Preconditions.checkNotNullFromComponent(module.getGsonBuilder());
    }
  }

  private static final class DeviceInfoProvider implements Provider<DispatcherProvider> {
    private final AppComponent module;

    DeviceInfoProvider(AppComponent module) {
      this.module = module;
    }

    /**
     * Returns getAnalytics() as the DispatcherProvider that ApiServiceFactory.create takes fifth.
     */
    @Override
    public DispatcherProvider get() {
      return Preconditions.checkNotNullFromComponent(module.getAnalytics());
    }
  }
}
