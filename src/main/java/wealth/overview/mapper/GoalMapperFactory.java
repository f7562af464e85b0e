/*
 * Supplies GoalItemMapper instances built from Resources; get reads the provider on each call and
 * returns a new mapper, create wraps a provider, and newInstance builds from a ready Resources.
 */
package wealth.overview.mapper;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalMapperFactory implements Factory<GoalItemMapper> {
  private final Provider<Resources> resourcesProvider;

  public GoalMapperFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public GoalItemMapper get() {
    return newInstance(resourcesProvider.get());
  }

  public static GoalMapperFactory create(Provider<Resources> resourcesProvider) {
    return new GoalMapperFactory(resourcesProvider);
  }

  public static GoalItemMapper newInstance(Resources resources) {
    return new GoalItemMapper(resources);
  }
}
