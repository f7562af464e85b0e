/*
 * Supplies the Gson from static GsonModule.provideGson, unlike GsonFactory's
 * provideGsonDateFormat; one shared factory instance.
 */
package app.di8;

import com.google.gson.Gson;

public final class GsonLenientFactory implements dagger.internal.Factory<Gson> {
  public static GsonLenientFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GsonModule.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  private static final class SingletonHolder {
    private static final GsonLenientFactory INSTANCE = new GsonLenientFactory();
  }
}
