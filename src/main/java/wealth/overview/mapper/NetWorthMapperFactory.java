/*
 * Supplies NetWorthPresenter instances built from Resources and a WealthCache. get reads both
 * providers on every call and builds a new presenter via newInstance; create wraps the providers,
 * and newInstance builds from ready values.
 */
package wealth.overview.mapper;

import android.content.res.Resources;

import app.wealth.cache.WealthCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetWorthMapperFactory implements Factory<NetWorthPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<WealthCache> formatterProvider;

  public NetWorthMapperFactory(Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider) {
    this.resourcesProvider = resourcesProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public NetWorthPresenter get() {
    // Order matters: Resources go first, then the WealthCache held by formatterProvider.
    return newInstance(resourcesProvider.get(), formatterProvider.get());
  }

  public static NetWorthMapperFactory create(Provider<Resources> resourcesProvider,
      Provider<WealthCache> formatterProvider) {
    return new NetWorthMapperFactory(resourcesProvider, formatterProvider);
  }

  public static NetWorthPresenter newInstance(Resources resources, WealthCache cache) {
    return new NetWorthPresenter(resources, cache);
  }
}
