/*
 * Supplies the GsonBuilder from static GsonModule.provideGsonBuilder; stateless, so one factory
 * instance is shared.
 */
package app.di8;

import com.google.gson.GsonBuilder;

public final class GsonBuilderFactory implements dagger.internal.Factory<GsonBuilder> {
  public static GsonBuilderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static GsonBuilder provideGsonBuilder() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GsonModule.provideGsonBuilder());
  }

  @Override
  public GsonBuilder get() {
    return provideGsonBuilder();
  }

  /**
   * Created once, when getInstance first touches this holder.
   */
  private static final class SingletonHolder {
    private static final GsonBuilderFactory INSTANCE = new GsonBuilderFactory();
  }
}
