package app.di8;

import com.google.gson.Gson;

/**
 * Stateless factory for the Gson returned by GsonModule.provideGsonDateFormat.
 */
public final class GsonFactory implements aj0.d_2<Gson> {
  /**
   * Every call returns the same holder instance, created on first use.
   */
  public static GsonFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return aj0.h_2.f(GsonModule.provideGsonDateFormat());
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  /**
   * The JVM initialises this holder lazily and only once, so no locking is needed.
   */
  private static final class SingletonHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
