/*
 * Supplies DebitCardRepositoryImpl to Dagger from a provider of DebitCardRemoteDataSource. get
 * resolves that provider and passes the data source to newInstance, which calls the constructor.
 * create and the public constructor both wrap the provider, and nothing is resolved until get.
 */
package app.debitcard.data;

import dagger.internal.Factory;
import debitcard.datasource.DebitCardRemoteDataSource;
import javax.inject.Provider;

/**
 * Builds DebitCardRepositoryImpl; each get() makes a new one from freshly resolved providers.
 */
public final class DebitCardRepositoryImpl_Factory implements Factory<DebitCardRepositoryImpl> {
  private final Provider<DebitCardRemoteDataSource> remoteDataSourceProvider;

  public DebitCardRepositoryImpl_Factory(Provider<DebitCardRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DebitCardRepositoryImpl get() {
    // The provider is queried on every call, so its own scoping decides whether repositories share
    // a data source.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static DebitCardRepositoryImpl_Factory create(Provider<DebitCardRemoteDataSource> remoteDataSourceProvider) {
    return new DebitCardRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static DebitCardRepositoryImpl newInstance(DebitCardRemoteDataSource remoteDataSource) {
    return new DebitCardRepositoryImpl(remoteDataSource);
  }
}
