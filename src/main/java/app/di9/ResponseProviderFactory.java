package app.di9;

import aj0.d_2;
import aj0.h_2;
import app.places.PlaceFetcher;
import app.places.search.PlaceSearchApi;

public final class ResponseProviderFactory implements d_2<PlaceSearchApi> {
  public static PlaceSearchApi providePlaceSearchApi(PlaceFetcher placeFetcher) {
    return h_2.f(RepositoryModule.INSTANCE.provideRepository(placeFetcher));
  }
}
