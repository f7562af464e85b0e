/*
 * Builds a GetCachedBucketForIdUseCase from a cache, a UiBucketMapper and a dispatcher provider.
 * The three providers stay unresolved until get() is called. Each call then resolves all three and
 * passes them in the constructor's order: cache, mapper, dispatcher. Nothing is memoized, so each
 * call yields a new use case.
 */
package app.bucket.transfer;

import account5.UiBucketMapper;
import com.dralevan.velrerio.network.VelreRioCache;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<GetCachedBucketForIdUseCase> {
  private final Provider<VelreRioCache> velreRioCache;

  /**
   * This is the same type that TokenFactory produces from a CurrencyFormatter.
   */
  private final Provider<UiBucketMapper> uiBucketMapper;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CacheRepositoryFactory(Provider<VelreRioCache> velreRioCache,
      Provider<UiBucketMapper> uiBucketMapper, Provider<DispatcherProvider> dispatcherProvider) {
    this.velreRioCache = velreRioCache;
    this.uiBucketMapper = uiBucketMapper;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetCachedBucketForIdUseCase get() {
    // The providers are read in field order. If one of them throws, the later ones are never read
    // and no use case is built.
    return provideCacheRepository(velreRioCache.get(), uiBucketMapper.get(), dispatcherProvider.get());
  }

  public static CacheRepositoryFactory create(Provider<VelreRioCache> velreRioCache,
      Provider<UiBucketMapper> uiBucketMapper, Provider<DispatcherProvider> dispatcherProvider) {
    return new CacheRepositoryFactory(velreRioCache, uiBucketMapper, dispatcherProvider);
  }

  public static GetCachedBucketForIdUseCase provideCacheRepository(
      VelreRioCache velreRioCache, UiBucketMapper uiBucketMapper,
      DispatcherProvider dispatcherProvider) {
    return new GetCachedBucketForIdUseCase(velreRioCache, uiBucketMapper, dispatcherProvider);
  }
}
