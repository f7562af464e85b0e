/*
 * Exposes the application as a Context by routing the application instance through the module's
 * provideContext. Factories here that take a Provider of Context, such as the AssetManager and
 * logging-interceptor factories, can be fed from this one.
 */
package app.di8;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<AllyBankApplication> applicationProvider;

  public ContextFactory(AppModule module, Provider<AllyBankApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, AllyBankApplication allyBankApplication) {
    // A null Context from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(allyBankApplication));
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }
}
