/*
 * Each get() reads the cache from its provider and passes it to jwtToken; a null result throws.
 * DaggerWealthComponent wraps this factory in DoubleCheck, so the string is computed on first
 * request and reused for the component's lifetime.
 */
package wealth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.wealth.cache.WealthCache;

import javax.inject.Provider;

/**
 * Produces a String taken from the cache by WealthTokenModule.Companion.jwtToken; WealthComponent
 * binds it as the document URL.
 */
public final class WealthStringFactory implements Factory<String> {
  private final Provider<WealthCache> cacheProvider;

  public WealthStringFactory(Provider<WealthCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static WealthStringFactory create(Provider<WealthCache> cacheProvider) {
    return new WealthStringFactory(cacheProvider);
  }

  public static String provide(WealthCache cache) {
    // checkNotNullFromProvides throws if jwtToken returns null, so the document fragment never
    // receives a null string.
    return Preconditions.checkNotNullFromProvides(WealthTokenModule.Companion.jwtToken(cache));
  }

  @Override
  public String get() {
    return provide(cacheProvider.get());
  }
}
