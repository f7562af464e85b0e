/*
 * Adapts RepositoryModule's remote data source binding to a Provider-style factory, turning an
 * AtmLocationsRemoteDataSourceImpl into a PlaceFetcher.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import datasource.AtmLocationsRemoteDataSourceImpl;
import app.places.PlaceFetcher;

public final class RequestProviderFactory implements Factory<PlaceFetcher> {
  private final Provider<AtmLocationsRemoteDataSourceImpl> remoteDataSourceProvider;

  public RequestProviderFactory(Provider<AtmLocationsRemoteDataSourceImpl> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public PlaceFetcher get() {
    // Asks the provider on every get, then delegates to the static method.
    return providePlaceFetcher(remoteDataSourceProvider.get());
  }

  public static PlaceFetcher providePlaceFetcher(AtmLocationsRemoteDataSourceImpl remoteDataSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRemoteDataSource(remoteDataSource));
  }
}
