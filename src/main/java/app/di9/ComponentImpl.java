/*
 * Builds the two exposed objects by hand from the parent AppComponent and holds no state beyond
 * that reference. The locations path turns Retrofit into AtmApiService. It joins that with the
 * dispatcher provider, an ApiResponseParser over the JSON parser and a LocationDetailsMapper into
 * the remote data source. That source is then wrapped as PlaceFetcher, then PlaceSearchApi, then
 * GetAtmLocationsUseCase. The toggle path feeds five AppComponent dependencies into a
 * FeatureFlagManager. Nothing is cached, so each call rebuilds its chain.
 */
package app.di9;

import dagger.internal.Preconditions;
import api.AtmApiService;
import app.di2.AppComponent;
import datasource.AtmLocationsRemoteDataSourceImpl;
import zalrotec.domain.AtmServiceToggle;
import zalrotec.domain.GetAtmLocationsUseCase;
import featureflags2.FeatureFlagManager;
import app.di5.ApiServiceFactory;
import app.places.PlaceFetcher;
import app.places.search.PlaceSearchApi;
import app.network.response.ApiResponseParser;
import app.network.response.LocationDetailsMapper;

public final class ComponentImpl implements Component {
  private final AppComponent dependencies;

  private ComponentImpl(AppComponent dependenciesParam) {
    this.dependencies = dependenciesParam;
  }

  private AtmLocationsRemoteDataSourceImpl createRequestHandler() {
    // Each checkNotNullFromComponent throws NullPointerException if the parent returns null, so a
    // missing binding fails here rather than later.
    return new AtmLocationsRemoteDataSourceImpl(createHttpService(), Preconditions.checkNotNullFromComponent(dependencies.dispatcherProvider()), createConfig(), new LocationDetailsMapper());
  }

  private AtmApiService createHttpService() {
    return RetrofitServiceProviderFactory.provideAtmApiService(Preconditions.checkNotNullFromComponent(dependencies.retrofit()));
  }

  private ApiResponseParser createConfig() {
    return new ApiResponseParser(Preconditions.checkNotNullFromComponent(dependencies.jsonParser()));
  }

  private PlaceFetcher createRequestRouter() {
    return RequestProviderFactory.providePlaceFetcher(createRequestHandler());
  }

  private PlaceSearchApi createResponseHandler() {
    return ResponseProviderFactory.providePlaceSearchApi(createRequestRouter());
  }

  private FeatureFlagManager createSessionStore() {
    return ApiServiceFactory.provideService(Preconditions.checkNotNullFromComponent(dependencies.featureFlagStorage()), Preconditions.checkNotNullFromComponent(dependencies.featureFlagRemoteSource()), Preconditions.checkNotNullFromComponent(dependencies.featureFlagDefaults()), Preconditions.checkNotNullFromComponent(dependencies.jsonParser()), Preconditions.checkNotNullFromComponent(dependencies.dispatcherProvider()));
  }

  @Override
  public GetAtmLocationsUseCase atmRepository() {
    // Every call constructs a new use case and a new remote data source beneath it.
    return new GetAtmLocationsUseCase(createResponseHandler(), Preconditions.checkNotNullFromComponent(dependencies.dispatcherProvider()));
  }

  @Override
  public AtmServiceToggle featureFlags() {
    return new AtmServiceToggle(Preconditions.checkNotNullFromComponent(dependencies.dispatcherProvider()), createSessionStore());
  }

  public static Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements Factory {
    @Override
    public Component create(AppComponent appComponent) {
      // Rejects a null parent up front, since the private constructor does no checking.
      Preconditions.checkNotNull(appComponent);
      return new ComponentImpl(appComponent);
    }
  }
}
