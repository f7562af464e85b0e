/*
 * Produces an OkHttpClient.Builder, the type the client factories in this package accept as
 * builderProvider. get() resolves five dependencies, an AnalyticsTracker, a LogRocketController,
 * an OkHttp Cache, an Interceptor and a StethoInterceptor, and
 * NetworkModule.provideBaseOkHttpClientBuilder combines them into the builder. A null return from
 * the module raises NullPointerException through checkNotNullFromProvides.
 */
package app.di8;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import app.analytics3.AnalyticsTracker;
import app.sanitize.LogRocketController;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LogRocketController> logRocketControllerProvider;

  /**
   * Supplies the OkHttp Cache handed to the module with the other four.
   */
  private final Provider<Cache> cacheProvider;

  /**
   * The component's wiring decides which of this package's Interceptor bindings reaches this
   * provider.
   */
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Supplies the StethoInterceptor, as built by StethoInterceptorFactory when the component wires
   * it so.
   */
  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  public OkHttpClientBuilderFactory(NetworkModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LogRocketController> logRocketControllerProvider,
      Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.logRocketControllerProvider = logRocketControllerProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LogRocketController> logRocketControllerProvider,
      Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider) {
    return new OkHttpClientBuilderFactory(module, analyticsTrackerProvider, logRocketControllerProvider, cacheProvider, interceptorProvider, stethoInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance,
      AnalyticsTracker analyticsTracker, LogRocketController logRocketController, Cache cache,
      Interceptor interceptor, StethoInterceptor stethoInterceptor) {
    // Arguments keep the module method's parameter order; the types differ, so a swap would not
    // compile.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBaseOkHttpClientBuilder(analyticsTracker, logRocketController, cache, interceptor, stethoInterceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    // All five providers are read on every call, so each dependency must be bindable in the
    // component even if the module leaves one unused.
    return provideOkHttpClientBuilder(module, analyticsTrackerProvider.get(), logRocketControllerProvider.get(), cacheProvider.get(), interceptorProvider.get(), stethoInterceptorProvider.get());
  }
}
