package app.ui;

import aj0.d_2;
import aj0.h_2;

import android.content.res.Resources;

import javax.inject.Provider;

/**
 * Factory that obtains screen actions from the module, bound to the current resources.
 */
public final class ResourceBoundFactory implements d_2<ScreenActions> {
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
   * The module result is passed through h_2.f before it is returned.
   */
  public static ScreenActions newInstance(ScreenModule.Companion module, Resources resources) {
    return h_2.f(module.provideScreenActions(resources));
  }

  @Override
  public ScreenActions get() {
    return newInstance(module, resourcesProvider.get());
  }
}
