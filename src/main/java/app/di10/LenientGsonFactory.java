/*
 * Turns a GsonBuilder into a Gson through NetworkModule.provideDefaultGson, feeding the chain that
 * AppComponentImpl exposes through getRetrofit. Each get asks the provider for a builder and
 * builds a new Gson. Reuse comes only from the component's DoubleCheck wrapper, and a null result
 * throws NullPointerException.
 */
package app.di10;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LenientGsonFactory implements Factory<Gson> {
  private final Provider<GsonBuilder> gsonBuilderProvider;

  public LenientGsonFactory(Provider<GsonBuilder> gsonBuilderProvider) {
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  public static LenientGsonFactory create(Provider<GsonBuilder> gsonBuilderProvider) {
    return new LenientGsonFactory(gsonBuilderProvider);
  }

  public static Gson provideLenientGson(GsonBuilder gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDefaultGson(gsonBuilder));
  }

  @Override
  public Gson get() {
    return provideLenientGson(gsonBuilderProvider.get());
  }
}
