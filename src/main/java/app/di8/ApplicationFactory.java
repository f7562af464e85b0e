/*
 * Turns the application instance into a plain android.app.Application by passing it to the
 * module's provideBaseApplication each time get() runs. No result is stored, so repeated get()
 * calls repeat the module call.
 */
package app.di8;

import android.app.Application;

import com.dralevan.MobileBanking.AllyBankApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<AllyBankApplication> applicationProvider;

  public ApplicationFactory(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationFactory create(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    return new ApplicationFactory(module, applicationProvider);
  }

  public static Application provideApplication(AppModule instance,
      AllyBankApplication allyBankApplication) {
    // A null from the module fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApplication(allyBankApplication));
  }

  @Override
  public Application get() {
    return provideApplication(module, applicationProvider.get());
  }
}
