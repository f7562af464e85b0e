/*
 * Turns a GsonBuilder into a Gson through NetworkModule.provideGson. get pulls a builder from the
 * injected provider and builds anew on every call, so AppComponentImpl wraps it in DoubleCheck to
 * build only once. A null result throws NullPointerException.
 */
package app.di10;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final Provider<GsonBuilder> gsonBuilderProvider;

  public GsonFactory(Provider<GsonBuilder> gsonBuilderProvider) {
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  public static GsonFactory create(Provider<GsonBuilder> gsonBuilderProvider) {
    return new GsonFactory(gsonBuilderProvider);
  }

  public static Gson provideGson(GsonBuilder gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson(gsonBuilder));
  }

  @Override
  public Gson get() {
    return provideGson(gsonBuilderProvider.get());
  }
}
