/*
 * Static helper that asks CoachMarkModule.INSTANCE to build the CoachMarkManager from an
 * AssetManager and a Gson, and rejects a null result.
 */
package app.di8;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import app.dalmedex.CoachMarkManager;
import dagger.internal.Preconditions;

public final class GsonServiceFactory {
  public static CoachMarkManager provide(AssetManager assetManager, Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        CoachMarkModule.INSTANCE.provideCoachMarkManager(assetManager, gson));
  }
}
