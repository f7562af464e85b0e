/*
 * get() and the static provideGsonBuilder both call AppModule's provider on every request, and a
 * null result throws instead of being returned.
 */
package app.injection;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the app's GsonBuilder (AppModule.provideGsonBuilder; the component keeps one).
 */
public final class GsonBuilderFactory implements Factory<GsonBuilder> {
  /**
   * The factory holds no dependencies, so one shared object serves all lookups.
   */
  private static final GsonBuilderFactory INSTANCE = new GsonBuilderFactory();

  public static GsonBuilderFactory create() {
    return INSTANCE;
  }

  public static GsonBuilder provideGsonBuilder() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideGsonBuilder());
  }

  @Override
  public GsonBuilder get() {
    return provideGsonBuilder();
  }
}
