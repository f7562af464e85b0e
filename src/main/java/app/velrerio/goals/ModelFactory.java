/*
 * Dagger factory that builds a BucketGoalsViewModel from a bucket repository, a VelreRioService
 * and a bucket enrollment selector. The constructor and create only keep the providers, and get
 * resolves all three and passes them to newInstance, so every get returns a new view model.
 */
package app.velrerio.goals;

import dagger.internal.Factory;
import app.bucket2.BucketEnrollmentSelector;
import app.navigation.VelreRioService;
import goals.domain.BucketRepository;

import javax.inject.Provider;

public final class ModelFactory implements Factory<BucketGoalsViewModel> {
  /**
   * Here repositoryProvider holds the BucketRepository and dataSourceProvider the VelreRioService;
   * match fields by type and position rather than by name.
   */
  private final Provider<BucketRepository> repositoryProvider;

  private final Provider<VelreRioService> dataSourceProvider;

  private final Provider<BucketEnrollmentSelector> serviceProvider;

  public ModelFactory(
      Provider<BucketRepository> repositoryProvider,
      Provider<VelreRioService> dataSourceProvider,
      Provider<BucketEnrollmentSelector> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ModelFactory create(
      Provider<BucketRepository> repositoryProvider,
      Provider<VelreRioService> dataSourceProvider,
      Provider<BucketEnrollmentSelector> serviceProvider) {
    return new ModelFactory(repositoryProvider, dataSourceProvider, serviceProvider);
  }

  public static BucketGoalsViewModel newInstance(
      BucketRepository repositoryProvider,
      VelreRioService dataSourceProvider,
      BucketEnrollmentSelector serviceProvider) {
    return new BucketGoalsViewModel(repositoryProvider, dataSourceProvider, serviceProvider);
  }

  @Override
  public BucketGoalsViewModel get() {
    // Provider order follows the view model constructor: the bucket repository first, then the
    // VelreRioService, then the selector.
    return newInstance(repositoryProvider.get(), dataSourceProvider.get(), serviceProvider.get());
  }
}
