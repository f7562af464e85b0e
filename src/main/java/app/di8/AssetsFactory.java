/*
 * Dagger Factory for the mock data provider: on each get() it fetches an AssetManager from its
 * provider and asks its module to build the provider from it.
 */
package app.di8;

import android.content.res.AssetManager;

import javax.inject.Provider;

import app.mapping.ZelleMockDataProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetsFactory implements Factory<ZelleMockDataProvider> {
  private final ZelleModule module;

  private final Provider<AssetManager> assetManager;

  public AssetsFactory(ZelleModule module, Provider<AssetManager> assetManager) {
    this.module = module;
    this.assetManager = assetManager;
  }

  public static AssetsFactory create(ZelleModule module, Provider<AssetManager> assetManager) {
    return new AssetsFactory(module, assetManager);
  }

  /**
   * The null check throws NullPointerException when the module returns null, so a null result
   * cannot enter the graph.
   */
  public static ZelleMockDataProvider provideInstance(ZelleModule module, AssetManager assets) {
    return Preconditions.checkNotNullFromProvides(module.provideMockDataProvider(assets));
  }

  @Override
  public ZelleMockDataProvider get() {
    return provideInstance(module, assetManager.get());
  }
}
