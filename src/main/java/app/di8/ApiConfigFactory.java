package app.di8;

import dagger.internal.Preconditions;

import app.connection2.ConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import session2.HeaderMaps;

/**
 * Supplies the Apigee header maps built from the connection manager; the manager is resolved on
 * each get() call.
 */
public final class ApiConfigFactory implements Factory<HeaderMaps> {
  private final NetworkModule module;

  private final Provider<ConnectionManager> config;

  public ApiConfigFactory(NetworkModule module, Provider<ConnectionManager> config) {
    this.module = module;
    this.config = config;
  }

  public static ApiConfigFactory create(NetworkModule module, Provider<ConnectionManager> config) {
    return new ApiConfigFactory(module, config);
  }

  /**
   * Result of the module call is passed through Preconditions.checkNotNullFromProvides before being returned, as in every factory
   * here.
   */
  public static HeaderMaps provideApiConfig(NetworkModule module, ConnectionManager config) {
    return Preconditions.checkNotNullFromProvides(module.bindApigeeConfig(config));
  }

  @Override
  public HeaderMaps get() {
    return provideApiConfig(module, config.get());
  }
}
