package flags;

import android.app.Application;

import app.user.UserRoleProvider;

import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

/**
 * Provides the FeatureFlagManager from its five dependencies; the manager itself is built once and
 * shared (FeatureFlagManager's companion keeps it).
 */
public final class FeatureFlagManagerFactory implements Factory<FeatureFlagManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<SecurePreferences> preferencesProvider;

  private final Provider<UserRoleProvider> appManagerProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public FeatureFlagManagerFactory(Provider<Application> applicationProvider,
      Provider<SecurePreferences> preferencesProvider, Provider<UserRoleProvider> appManagerProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.appManagerProvider = appManagerProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeatureFlagManager get() {
    return provideFeatureFlagManager(applicationProvider.get(), preferencesProvider.get(), appManagerProvider.get(), gsonBuilderProvider.get(), dispatcherProvider.get());
  }

  public static FeatureFlagManagerFactory create(Provider<Application> applicationProvider,
      Provider<SecurePreferences> preferencesProvider, Provider<UserRoleProvider> appManagerProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new FeatureFlagManagerFactory(applicationProvider, preferencesProvider, appManagerProvider, gsonBuilderProvider, dispatcherProvider);
  }

  public static FeatureFlagManager provideFeatureFlagManager(Application application,
      SecurePreferences preferences, UserRoleProvider appManager, GsonBuilder gsonBuilder,
      DispatcherProvider dispatcherProvider) {
    return FeatureFlagManager.Companion.get(new FeatureFlagManager.Dependencies(application, preferences, appManager, gsonBuilder, dispatcherProvider));
  }
}
