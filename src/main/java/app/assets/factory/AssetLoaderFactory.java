/*
 * Dagger factory that builds a CDManageMockDataProvider from an AssetManager, a Gson and a
 * DispatcherProvider. On every call, get() pulls a value from each Provider and constructs a new
 * instance, so nothing is cached here. create wraps the providers, while provide builds directly
 * from values that are already available.
 */
package app.assets.factory;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dispatchers.DispatcherProvider;

public final class AssetLoaderFactory implements Factory<CDManageMockDataProvider> {
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DispatcherProvider> configProvider;

  public AssetLoaderFactory(Provider<AssetManager> assetManagerProvider,
      Provider<Gson> gsonProvider, Provider<DispatcherProvider> configProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CDManageMockDataProvider get() {
    // The provider order must match the constructor: assets, then Gson, then dispatchers.
    return provide(assetManagerProvider.get(), gsonProvider.get(), configProvider.get());
  }

  public static AssetLoaderFactory create(Provider<AssetManager> assetManagerProvider,
      Provider<Gson> gsonProvider, Provider<DispatcherProvider> configProvider) {
    return new AssetLoaderFactory(assetManagerProvider, gsonProvider, configProvider);
  }

  public static CDManageMockDataProvider provide(AssetManager assetManager, Gson gson,
      DispatcherProvider config) {
    return new CDManageMockDataProvider(assetManager, gson, config);
  }
}
