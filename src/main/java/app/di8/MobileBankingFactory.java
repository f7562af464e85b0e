/*
 * Supplies an AppController by passing the application instance, obtained from its provider on
 * each get(), to AppModule.bindAppSettings. It shares the application-provider shape with the
 * Context, Application, ContentResolver and AppConfig factories in this package.
 */
package app.di8;

import com.dralevan.MobileBanking.AllyBankApplication;

import com.dralevan.MobileBanking.AppController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileBankingFactory implements Factory<AppController> {
  private final AppModule module;

  private final Provider<AllyBankApplication> applicationProvider;

  public MobileBankingFactory(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static MobileBankingFactory create(AppModule module,
      Provider<AllyBankApplication> applicationProvider) {
    return new MobileBankingFactory(module, applicationProvider);
  }

  public static AppController provideMobileBanking(AppModule instance,
      AllyBankApplication allyBankApplication) {
    // Throws NullPointerException if bindAppSettings returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindAppSettings(allyBankApplication));
  }

  @Override
  public AppController get() {
    return provideMobileBanking(module, applicationProvider.get());
  }
}
