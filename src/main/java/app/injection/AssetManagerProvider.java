/*
 * Hands the Context to AppModule.provideAssets and returns its AssetManager.
 */
package app.injection;

import android.content.Context;
import android.content.res.AssetManager;

/**
 * Provides the application's AssetManager (AppModule.provideAssets).
 */
public final class AssetManagerProvider {
  private AssetManagerProvider() {
  }

  public static AssetManager getAssetManager(Context context) {
    // If the module returns null, the check throws here rather than passing null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAssets(context));
  }
}
