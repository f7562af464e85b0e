/*
 * Dagger factory that produces a DataCollectionManager: get resolves eight providers, one call
 * each, and passes the results through the static provide to
 * DataCollectionModule.INSTANCE.createDataCollectionManager. The static create and provide let
 * callers build the factory, or call the module, without an existing instance. Every get builds
 * through the module again; whether any argument is shared between calls depends on the providers
 * supplied.
 */
package datacollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

import dispatchers.DispatcherProvider;
import datacollection.DataCollectionManager;
import com.dralevan.MobileBanking.AppController;
import com.google.gson.GsonBuilder;
import app.injection2.UserInfoStore;
import app.user.CoreBankSettings;
import insights.presentation.FlagChecker;
import session2.HeaderMaps;

import javax.inject.Provider;

public final class BankingServiceFactory implements Factory<DataCollectionManager> {
  private final Provider<AppController> mobileBankingProvider;

  private final Provider<CoreBankSettings> clientProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<UserInfoStore> repositoryProvider;

  /**
   * Despite its name this supplies the DispatcherProvider, passed as the fifth argument.
   */
  private final Provider<DispatcherProvider> tokenProvider;

  private final Provider<HeaderMaps> configProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Despite its name this supplies the FlagChecker, passed last.
   */
  private final Provider<FlagChecker> sessionProvider;

  public BankingServiceFactory(Provider<AppController> mobileBankingProvider,
      Provider<CoreBankSettings> clientProvider, Provider<GsonBuilder> gsonBuilderProvider,
      Provider<UserInfoStore> repositoryProvider, Provider<DispatcherProvider> tokenProvider,
      Provider<HeaderMaps> configProvider, Provider<Application> applicationProvider,
      Provider<FlagChecker> sessionProvider) {
    this.mobileBankingProvider = mobileBankingProvider;
    this.clientProvider = clientProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.repositoryProvider = repositoryProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DataCollectionManager get() {
    // Argument order must match provide: AppController, CoreBankSettings, GsonBuilder,
    // UserInfoStore, DispatcherProvider, HeaderMaps, Application, FlagChecker; all eight providers
    // are called on each get before the module runs.
    return provide(mobileBankingProvider.get(), clientProvider.get(), gsonBuilderProvider.get(), repositoryProvider.get(), tokenProvider.get(), configProvider.get(), applicationProvider.get(), sessionProvider.get());
  }

  public static BankingServiceFactory create(Provider<AppController> mobileBankingProvider,
      Provider<CoreBankSettings> clientProvider, Provider<GsonBuilder> gsonBuilderProvider,
      Provider<UserInfoStore> repositoryProvider, Provider<DispatcherProvider> tokenProvider,
      Provider<HeaderMaps> configProvider, Provider<Application> applicationProvider,
      Provider<FlagChecker> sessionProvider) {
    return new BankingServiceFactory(mobileBankingProvider, clientProvider, gsonBuilderProvider, repositoryProvider, tokenProvider, configProvider, applicationProvider, sessionProvider);
  }

  public static DataCollectionManager provide(AppController mobileBanking,
      CoreBankSettings client, GsonBuilder gsonBuilder, UserInfoStore repository,
      DispatcherProvider token, HeaderMaps config, Application application, FlagChecker session) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(DataCollectionModule.INSTANCE.createDataCollectionManager(mobileBanking, client, gsonBuilder, repository, token, config, application, session));
  }
}
