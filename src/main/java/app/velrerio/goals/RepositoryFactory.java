/*
 * Dagger factory for GoalsRepository that wires a VelreRioService, a bucket repository, a bucket
 * enrollment selector and a DispatcherProvider into its constructor. No provider is read until get
 * is called; get reads each one once and delegates to newInstance, so each call produces a new
 * repository.
 */
package app.velrerio.goals;

import dagger.internal.Factory;
import app.bucket2.BucketEnrollmentSelector;
import app.navigation.VelreRioService;
import dispatchers.DispatcherProvider;
import goals.domain.BucketRepository;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GoalsRepository> {
  /**
   * Holds the VelreRioService despite its name; in this class the bucket repository sits in
   * dataSourceProvider, the reverse of the ModelFactory field layout.
   */
  private final Provider<VelreRioService> repositoryProvider;

  private final Provider<BucketRepository> dataSourceProvider;

  private final Provider<BucketEnrollmentSelector> serviceProvider;

  /**
   * Dispatcher source, passed last to the GoalsRepository constructor.
   */
  private final Provider<DispatcherProvider> settingsProvider;

  public RepositoryFactory(
      Provider<VelreRioService> repositoryProvider,
      Provider<BucketRepository> dataSourceProvider,
      Provider<BucketEnrollmentSelector> serviceProvider,
      Provider<DispatcherProvider> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static RepositoryFactory create(
      Provider<VelreRioService> repositoryProvider,
      Provider<BucketRepository> dataSourceProvider,
      Provider<BucketEnrollmentSelector> serviceProvider,
      Provider<DispatcherProvider> settingsProvider) {
    return new RepositoryFactory(repositoryProvider, dataSourceProvider, serviceProvider, settingsProvider);
  }

  public static GoalsRepository newInstance(
      VelreRioService repositoryProvider,
      BucketRepository dataSourceProvider,
      BucketEnrollmentSelector serviceProvider,
      DispatcherProvider settingsProvider) {
    return new GoalsRepository(repositoryProvider, dataSourceProvider, serviceProvider, settingsProvider);
  }

  @Override
  public GoalsRepository get() {
    // Resolves the providers in constructor order; a failing provider propagates its exception and
    // no repository is made.
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), serviceProvider.get(), settingsProvider.get());
  }
}
