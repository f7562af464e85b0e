package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.places.PlaceFetcher;
import app.places.search.PlaceSearchApi;

public final class ResponseProviderFactory implements Factory<PlaceSearchApi> {
  public static PlaceSearchApi providePlaceSearchApi(PlaceFetcher placeFetcher) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideRepository(placeFetcher));
  }
}
