/*
 * Dagger Factory that builds the OkHttp response cache: get() fetches the Application from its
 * provider and passes it to NetworkModule.provideHttpCache.
 */
package app.di8;

import android.app.Application;

import javax.inject.Provider;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Application> application;

  public CacheFactory(NetworkModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static CacheFactory create(NetworkModule module, Provider<Application> application) {
    return new CacheFactory(module, application);
  }

  public static Cache provideInstance(NetworkModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpCache(application));
  }

  /**
   * Nothing is cached in this factory, so each get() asks the module again. A single shared Cache
   * must come from a scoped wrapper or from the module itself.
   */
  @Override
  public Cache get() {
    return provideInstance(module, application.get());
  }
}
