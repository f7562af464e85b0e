package app.di9;

import aj0.d_2;
import aj0.h_2;
import datasource.AtmLocationsRemoteDataSourceImpl;
import app.places.PlaceFetcher;

public final class RequestProviderFactory implements d_2<PlaceFetcher> {
  public static PlaceFetcher providePlaceFetcher(AtmLocationsRemoteDataSourceImpl remoteDataSource) {
    return h_2.f(RepositoryModule.INSTANCE.provideRemoteDataSource(remoteDataSource));
  }
}
