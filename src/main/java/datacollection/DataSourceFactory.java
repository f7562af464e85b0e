/*
 * Dagger factory that builds a RegisterAuthenticationDataCollectionUseCase by resolving four
 * providers on each get and handing them to
 * DataCollectionModule.INSTANCE.createDataCollectionSender. It consumes a DataCollectionManager,
 * the same type BankingServiceFactory produces, so the two factories fit together.
 */
package datacollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.injection2.UserInfoStore;
import dispatchers.DispatcherProvider;
import datacollection.DataCollectionManager;
import com.dralevan.MobileBanking.AppController;
import insights.presentation.RegisterAuthenticationDataCollectionUseCase;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<RegisterAuthenticationDataCollectionUseCase> {
  private final Provider<UserInfoStore> repositoryProvider;

  /**
   * Named clientProvider but supplies the AppController.
   */
  private final Provider<AppController> clientProvider;

  private final Provider<DataCollectionManager> serviceProvider;

  /**
   * Supplies the DispatcherProvider, passed fourth.
   */
  private final Provider<DispatcherProvider> tokenProvider;

  public DataSourceFactory(Provider<UserInfoStore> repositoryProvider,
      Provider<AppController> clientProvider, Provider<DataCollectionManager> serviceProvider,
      Provider<DispatcherProvider> tokenProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public RegisterAuthenticationDataCollectionUseCase get() {
    // Order is UserInfoStore, AppController, DataCollectionManager, DispatcherProvider, matching
    // provide.
    return provide(repositoryProvider.get(), clientProvider.get(), serviceProvider.get(), tokenProvider.get());
  }

  public static DataSourceFactory create(Provider<UserInfoStore> repositoryProvider,
      Provider<AppController> clientProvider, Provider<DataCollectionManager> serviceProvider,
      Provider<DispatcherProvider> tokenProvider) {
    return new DataSourceFactory(repositoryProvider, clientProvider, serviceProvider, tokenProvider);
  }

  public static RegisterAuthenticationDataCollectionUseCase provide(UserInfoStore repository,
      AppController client, DataCollectionManager service, DispatcherProvider token) {
    // A null result from the module makes checkNotNullFromProvides throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(DataCollectionModule.INSTANCE.createDataCollectionSender(repository, client, service, token));
  }
}
