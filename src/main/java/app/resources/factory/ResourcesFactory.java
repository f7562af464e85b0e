/*
 * Dagger factory that builds AppResources from a Resources provider: create wraps the provider,
 * and get builds an instance on demand.
 */
package app.resources.factory;

import dagger.internal.Factory;

import android.content.res.Resources;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<AppResources> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }

  public static AppResources newInstance(Resources resources) {
    return new AppResources(resources);
  }

  @Override
  public AppResources get() {
    // Each call asks the provider again and returns a new AppResources, with no caching here.
    return newInstance(resourcesProvider.get());
  }
}
