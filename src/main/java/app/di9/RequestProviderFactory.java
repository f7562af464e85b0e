package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import datasource.AtmLocationsRemoteDataSourceImpl;
import app.places.PlaceFetcher;

public final class RequestProviderFactory implements Factory<PlaceFetcher> {
  public static PlaceFetcher providePlaceFetcher(AtmLocationsRemoteDataSourceImpl remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRemoteDataSource(remoteDataSource));
  }
}
