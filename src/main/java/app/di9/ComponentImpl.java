package app.di9;

import aj0.h_2;
import api.AtmApiService;
import app.di2.AppComponent;
import datasource.AtmLocationsRemoteDataSourceImpl;
import events.EventRecorder;
import events.EventSender;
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
    return new AtmLocationsRemoteDataSourceImpl(createHttpService(), h_2.e(dependencies.dispatcherProvider()), createConfig(), new LocationDetailsMapper());
  }

  private AtmApiService createHttpService() {
    return RetrofitServiceProviderFactory.provideAtmApiService(h_2.e(dependencies.retrofit()));
  }

  private ApiResponseParser createConfig() {
    return new ApiResponseParser(h_2.e(dependencies.jsonParser()));
  }

  private PlaceFetcher createRequestRouter() {
    return RequestProviderFactory.providePlaceFetcher(createRequestHandler());
  }

  private PlaceSearchApi createResponseHandler() {
    return ResponseProviderFactory.providePlaceSearchApi(createRequestRouter());
  }

  private FeatureFlagManager createSessionStore() {
    return ApiServiceFactory.provideService(h_2.e(dependencies.featureFlagStorage()), h_2.e(dependencies.featureFlagRemoteSource()), h_2.e(dependencies.featureFlagDefaults()), h_2.e(dependencies.jsonParser()), h_2.e(dependencies.dispatcherProvider()));
  }

  @Override
  public EventSender getEventSender() {
    return new EventSender(createResponseHandler(), h_2.e(dependencies.dispatcherProvider()));
  }

  @Override
  public EventRecorder getEventRecorder() {
    return new EventRecorder(h_2.e(dependencies.dispatcherProvider()), createSessionStore());
  }

  public static Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements Factory {
    @Override
    public Component create(AppComponent appComponent) {
      h_2.b(appComponent);
      return new ComponentImpl(appComponent);
    }
  }
}
