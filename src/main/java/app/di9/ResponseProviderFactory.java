/*
 * Wraps RepositoryModule's repository binding so that a PlaceFetcher, taken from a Provider or
 * passed directly, becomes a PlaceSearchApi.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.places.PlaceFetcher;
import app.places.search.PlaceSearchApi;

public final class ResponseProviderFactory implements Factory<PlaceSearchApi> {
  private final Provider<PlaceFetcher> placeFetcherProvider;

  public ResponseProviderFactory(Provider<PlaceFetcher> placeFetcherProvider) {
    this.placeFetcherProvider = placeFetcherProvider;
  }

  @Override
  public PlaceSearchApi get() {
    return providePlaceSearchApi(placeFetcherProvider.get());
  }

  public static PlaceSearchApi providePlaceSearchApi(PlaceFetcher placeFetcher) {
    // ComponentImpl calls this static form directly; checkNotNullFromProvides throws if the module
    // yields null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRepository(placeFetcher));
  }
}
