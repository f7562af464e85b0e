/*
 * Supplies the Gson from static GsonModule.provideGsonDateFormat; one stateless factory comes from
 * getInstance.
 */
package app.di8;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  public static GsonFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GsonModule.provideGsonDateFormat());
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  private static final class SingletonHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
