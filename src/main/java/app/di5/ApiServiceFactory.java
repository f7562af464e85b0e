/*
 * Dagger factory that yields a FeatureFlagManager by passing five dependencies to
 * RepositoryProvider.INSTANCE.provideRepository. Each dependency arrives as a Provider kept in a
 * field. The constructor and create only store these providers, so nothing is resolved until get()
 * runs. get() then resolves all five and hands them to the static provideService, which is also
 * callable directly with ready-made instances.
 */
package app.di5;

import android.app.Application;

import app.user.UserRoleProvider;

import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatchers.DispatcherProvider;

import featureflags2.FeatureFlagManager;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<FeatureFlagManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<SecurePreferences> utilitiesProvider;

  private final Provider<UserRoleProvider> userRoleProviderProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public ApiServiceFactory(Provider<Application> applicationProvider,
      Provider<SecurePreferences> utilitiesProvider,
      Provider<UserRoleProvider> userRoleProviderProvider, Provider<GsonBuilder> gsonBuilderProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.utilitiesProvider = utilitiesProvider;
    this.userRoleProviderProvider = userRoleProviderProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  public static ApiServiceFactory create(Provider<Application> applicationProvider,
      Provider<SecurePreferences> utilitiesProvider,
      Provider<UserRoleProvider> userRoleProviderProvider, Provider<GsonBuilder> gsonBuilderProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new ApiServiceFactory(applicationProvider, utilitiesProvider, userRoleProviderProvider, gsonBuilderProvider, dispatcherProviderProvider);
  }

  public static FeatureFlagManager provideService(Application applicationProvider,
      SecurePreferences utilities, UserRoleProvider userRoleProvider, GsonBuilder gsonBuilder,
      DispatcherProvider dispatcherProvider) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if provideRepository
    // returns null, so no null FeatureFlagManager reaches the graph.
    return Preconditions.checkNotNullFromProvides(RepositoryProvider.INSTANCE.provideRepository(applicationProvider, utilities, userRoleProvider, gsonBuilder, dispatcherProvider));
  }

  @Override
  public FeatureFlagManager get() {
    // Each provider is asked in parameter order on every call. No result is cached here, so each
    // get() goes back to provideRepository; any sharing comes from how the graph scopes these
    // bindings.
    return provideService(this.applicationProvider.get(), this.utilitiesProvider.get(), this.userRoleProviderProvider.get(), this.gsonBuilderProvider.get(), this.dispatcherProviderProvider.get());
  }
}
