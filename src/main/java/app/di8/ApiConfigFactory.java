/*
 * Adapts NetworkModule.bindApigeeConfig into a Dagger Factory of HeaderMaps. get pulls an
 * ApiConfig from the injected provider and hands it to the static provideApiConfig, which
 * generated code can also call directly with an instance it already holds.
 */
package app.di8;

import dagger.internal.Preconditions;

import connection.ApiConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import session2.HeaderMaps;

public final class ApiConfigFactory implements Factory<HeaderMaps> {
  private final NetworkModule module;

  private final Provider<ApiConfig> config;

  public ApiConfigFactory(NetworkModule module, Provider<ApiConfig> config) {
    this.module = module;
    this.config = config;
  }

  public static ApiConfigFactory create(NetworkModule module, Provider<ApiConfig> config) {
    return new ApiConfigFactory(module, config);
  }

  /**
   * Result of the module call is passed through Preconditions.checkNotNullFromProvides before being returned, as in every factory
   * here.
   */
  public static HeaderMaps provideApiConfig(NetworkModule module, ApiConfig config) {
    return Preconditions.checkNotNullFromProvides(module.bindApigeeConfig(config));
  }

  @Override
  public HeaderMaps get() {
    // The ApiConfig provider is resolved afresh on every call and nothing is cached here, so any
    // reuse depends on how that provider is scoped.
    return provideApiConfig(module, config.get());
  }
}
