/*
 * Supplies an AppConfig by taking the application instance from its provider and passing it to the
 * module's bindAppConfig. The static provideComponent can be called with a module and an
 * application directly, bypassing the provider.
 */
package app.di8;

import app.dispatch.AppConfig;

import com.dralevan.MobileBanking.AllyBankApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationComponentFactory implements Factory<AppConfig> {
  private final AppModule module;

  private final Provider<AllyBankApplication> applicationProvider;

  public ApplicationComponentFactory(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationComponentFactory create(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    return new ApplicationComponentFactory(module, applicationProvider);
  }

  public static AppConfig provideComponent(AppModule instance,
      AllyBankApplication allyBankApplication) {
    // A null AppConfig from bindAppConfig fails here with a NullPointerException instead of
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.bindAppConfig(allyBankApplication));
  }

  @Override
  public AppConfig get() {
    // The application provider is queried on every call, and this factory stores no AppConfig
    // between calls.
    return provideComponent(module, applicationProvider.get());
  }
}
