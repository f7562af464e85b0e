/*
 * Provides the AssetManager that the module derives from a Context. The Context comes from a
 * separate provider, so this factory depends on whatever binding supplies Context.
 */
package app.di8;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssetManagerFactory implements Factory<AssetManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AssetManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AssetManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideAssetManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAssetManager(context));
  }

  @Override
  public AssetManager get() {
    // The Context is fetched before the module runs, and the module's result is null-checked on
    // the way out.
    return provideAssetManager(module, contextProvider.get());
  }
}
