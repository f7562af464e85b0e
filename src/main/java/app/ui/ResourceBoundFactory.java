/*
 * Dagger factory that yields ScreenActions by asking the ScreenModule companion to build them from
 * Android Resources. The module is fixed at construction, while Resources come from the provider
 * on each get, so every call runs provideScreenActions again.
 */
package app.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.Resources;

import javax.inject.Provider;

public final class ResourceBoundFactory implements Factory<ScreenActions> {
  private final ScreenModule.Companion module;

  private final Provider<Resources> resourcesProvider;

  public ResourceBoundFactory(ScreenModule.Companion module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceBoundFactory create(ScreenModule.Companion module,
      Provider<Resources> resourcesProvider) {
    return new ResourceBoundFactory(module, resourcesProvider);
  }

  /**
   * The module result is passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ScreenActions newInstance(ScreenModule.Companion module, Resources resources) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenActions(resources));
  }

  @Override
  public ScreenActions get() {
    // Looks up Resources again on each call; this factory keeps no result.
    return newInstance(module, resourcesProvider.get());
  }
}
