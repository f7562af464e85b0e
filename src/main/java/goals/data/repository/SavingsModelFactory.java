/*
 * Dagger factory that builds a BucketGoalsEnrollmentRepositoryImpl from a VelreRioService, a
 * DispatcherProvider and a VelreRioCache. get() pulls each dependency from its provider on every
 * call and hands them to the static provide method, which calls the constructor directly. Because
 * a constructor cannot return null, no null check is needed. Each call yields a new repository
 * unless a caller wraps this factory in a caching provider.
 */
package goals.data.repository;

import dagger.internal.Factory;

import app.navigation.VelreRioService;

import dispatchers.DispatcherProvider;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

public final class SavingsModelFactory implements Factory<BucketGoalsEnrollmentRepositoryImpl> {
  private final Provider<VelreRioService> velreRioServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<VelreRioCache> velreRioCacheProvider;

  public SavingsModelFactory(Provider<VelreRioService> velreRioServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<VelreRioCache> velreRioCacheProvider) {
    this.velreRioServiceProvider = velreRioServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.velreRioCacheProvider = velreRioCacheProvider;
  }

  /**
   * Static creation helper with the same effect as the constructor.
   */
  public static SavingsModelFactory create(Provider<VelreRioService> velreRioServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<VelreRioCache> velreRioCacheProvider) {
    return new SavingsModelFactory(velreRioServiceProvider, dispatcherProvider, velreRioCacheProvider);
  }

  public static BucketGoalsEnrollmentRepositoryImpl provide(VelreRioService velreRioService,
      DispatcherProvider dispatcherProvider, VelreRioCache velreRioCache) {
    return new BucketGoalsEnrollmentRepositoryImpl(velreRioService, dispatcherProvider, velreRioCache);
  }

  @Override
  public BucketGoalsEnrollmentRepositoryImpl get() {
    // Resolves the providers in constructor-argument order on every call, so nothing is cached
    // here.
    return provide(velreRioServiceProvider.get(), dispatcherProvider.get(), velreRioCacheProvider.get());
  }
}
