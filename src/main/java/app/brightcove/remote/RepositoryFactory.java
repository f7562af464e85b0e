/*
 * Supplies a BrightCoveRemoteDataSource by wrapping the BrightCoveApi taken from its single
 * provider.
 */
package app.brightcove.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<BrightCoveRemoteDataSource> {
  private final Provider<BrightCoveApi> dependencyProvider;

  public RepositoryFactory(Provider<BrightCoveApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static RepositoryFactory create(Provider<BrightCoveApi> dependencyProvider) {
    return new RepositoryFactory(dependencyProvider);
  }

  /**
   * Constructs a new data source on every call and applies no null check to the api argument or
   * the result.
   */
  public static BrightCoveRemoteDataSource provideRepository(BrightCoveApi api) {
    return new BrightCoveRemoteDataSource(api);
  }

  @Override
  public BrightCoveRemoteDataSource get() {
    return provideRepository(dependencyProvider.get());
  }
}
