/*
 * Provides the ZelleRemoteDataSource by passing a PhoneTokenApi from its provider to
 * ZelleModule.provideZelleRemoteDataSource. It fails fast with NullPointerException if the module
 * returns null.
 */
package app.di8;

import dagger.internal.Preconditions;

import app.mapping.PhoneTokenApi;
import app.zelle3.ZelleRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory2 implements Factory<ZelleRemoteDataSource> {
  private final ZelleModule module;

  private final Provider<PhoneTokenApi> dependency;

  public ClientFactory2(ZelleModule module, Provider<PhoneTokenApi> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  public static ClientFactory2 create(ZelleModule module, Provider<PhoneTokenApi> dependency) {
    return new ClientFactory2(module, dependency);
  }

  public static ZelleRemoteDataSource provideClient(ZelleModule module, PhoneTokenApi dependency) {
    return Preconditions.checkNotNullFromProvides(module.provideZelleRemoteDataSource(dependency));
  }

  @Override
  public ZelleRemoteDataSource get() {
    // The dependency is fetched at provision time, so whether instances are shared depends on its
    // provider's scoping, not on this factory.
    return provideClient(module, dependency.get());
  }
}
