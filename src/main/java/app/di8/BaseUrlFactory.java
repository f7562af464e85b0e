/*
 * Supplies the base URL string from NetworkModule.provideServiceBaseUrl; get() and the static
 * provideBaseUrl share one path, and a null return becomes a NullPointerException.
 */
package app.di8;

public final class BaseUrlFactory implements dagger.internal.Factory<String> {
  private final NetworkModule module;

  public BaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  public static BaseUrlFactory create(NetworkModule module) {
    return new BaseUrlFactory(module);
  }

  public static String provideBaseUrl(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideServiceBaseUrl());
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }
}
