/*
 * Dagger factory that builds a SetBucketGoalsViewModel from eight injected providers. The
 * constructor and create only store the providers, so no dependency is resolved until get runs.
 * get calls every provider once, in parameter order, and hands the results to newInstance, which
 * calls the view model constructor; each get therefore yields a new view model, while whether the
 * dependencies themselves are shared depends on how each provider is scoped.
 */
package app.velrerio.goals;

import dagger.internal.Factory;
import android.content.res.Resources;
import app.bucket.transfer.EditBucketNicknameUseCase;
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase;
import app.bucket2.BucketEnrollmentSelector;
import app.errors.ErrorMapper;
import app.navigation.VelreRioService;
import dispatchers.DispatcherProvider;
import goals.domain.BucketRepository;

import javax.inject.Provider;

public final class DetailsFactory implements Factory<SetBucketGoalsViewModel> {
  /**
   * Field names do not follow the types they hold (this one holds a VelreRioService); the position
   * of each provider, not its name, lines it up with the view model constructor parameter.
   */
  private final Provider<VelreRioService> repositoryProvider;

  private final Provider<DispatcherProvider> cacheProvider;

  private final Provider<EditBucketNicknameUseCase> mapperProvider;

  private final Provider<BucketRepository> helperProvider;

  private final Provider<BucketEnrollmentSelector> serviceProvider;

  private final Provider<IsBucketDistributeEnhancementsEnabledUseCase> settingsProvider;

  private final Provider<ErrorMapper> analyticsProvider;

  private final Provider<Resources> resourcesProvider;

  public DetailsFactory(
      Provider<VelreRioService> repositoryProvider,
      Provider<DispatcherProvider> cacheProvider,
      Provider<EditBucketNicknameUseCase> mapperProvider,
      Provider<BucketRepository> helperProvider,
      Provider<BucketEnrollmentSelector> serviceProvider,
      Provider<IsBucketDistributeEnhancementsEnabledUseCase> settingsProvider,
      Provider<ErrorMapper> analyticsProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static DetailsFactory create(
      Provider<VelreRioService> repositoryProvider,
      Provider<DispatcherProvider> cacheProvider,
      Provider<EditBucketNicknameUseCase> mapperProvider,
      Provider<BucketRepository> helperProvider,
      Provider<BucketEnrollmentSelector> serviceProvider,
      Provider<IsBucketDistributeEnhancementsEnabledUseCase> settingsProvider,
      Provider<ErrorMapper> analyticsProvider,
      Provider<Resources> resourcesProvider) {
    return new DetailsFactory(repositoryProvider, cacheProvider, mapperProvider, helperProvider, serviceProvider, settingsProvider, analyticsProvider, resourcesProvider);
  }

  public static SetBucketGoalsViewModel newInstance(
      VelreRioService repositoryProvider,
      DispatcherProvider cacheProvider,
      EditBucketNicknameUseCase mapperProvider,
      BucketRepository helperProvider,
      BucketEnrollmentSelector serviceProvider,
      IsBucketDistributeEnhancementsEnabledUseCase settingsProvider,
      ErrorMapper analyticsProvider,
      Resources resourcesProvider) {
    // Plain construction from values that are already resolved, usable without any providers.
    return new SetBucketGoalsViewModel(repositoryProvider, cacheProvider, mapperProvider, helperProvider, serviceProvider, settingsProvider, analyticsProvider, resourcesProvider);
  }

  @Override
  public SetBucketGoalsViewModel get() {
    // Reads each provider in the constructor's order; if any get throws, the exception propagates
    // and no view model is built.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), mapperProvider.get(), helperProvider.get(), serviceProvider.get(), settingsProvider.get(), analyticsProvider.get(), resourcesProvider.get());
  }
}
