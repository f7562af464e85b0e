/*
 * Supplies OverviewMapper2 instances built from Resources; get reads the provider on each call and
 * returns a new mapper, while create and newInstance let callers wrap a provider or pass Resources
 * directly.
 */
package wealth.overview.mapper;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewMapperFactory implements Factory<OverviewMapper2> {
  private final Provider<Resources> resourcesProvider;

  public OverviewMapperFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OverviewMapper2 get() {
    return newInstance(resourcesProvider.get());
  }

  public static OverviewMapperFactory create(Provider<Resources> resourcesProvider) {
    return new OverviewMapperFactory(resourcesProvider);
  }

  public static OverviewMapper2 newInstance(Resources resources) {
    return new OverviewMapper2(resources);
  }
}
