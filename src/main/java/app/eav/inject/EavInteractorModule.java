/*
 * Builds an EavInteractor on demand. provideInteractor stores a services API provider and a
 * scheduler transformers provider. Each get() takes a value from both, passes them to
 * EavModule.INSTANCE.provideEavRepository, and rejects a null result.
 */
package app.eav.inject;

import app.api2.EavInteractor;
import app.rx.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eav.EavServicesApi;
import javax.inject.Provider;

/**
 * Dagger factory of EavModule.provideEavRepository: the EAV interactor over the services API and the scheduler
 * transformers that the providers give.
 */
public final class EavInteractorModule implements Factory<EavInteractor> {
  private final Provider<EavServicesApi> apiProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private EavInteractorModule(Provider<EavServicesApi> apiProvider, Provider<SchedulerTransformers> schedulersProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * This is the only way to create the factory, because the constructor is private.
   */
  public static EavInteractorModule provideInteractor(Provider<EavServicesApi> apiProvider,
      Provider<SchedulerTransformers> schedulersProvider) {
    return new EavInteractorModule(apiProvider, schedulersProvider);
  }

  @Override
  public EavInteractor get() {
    // Both providers are queried on every call, so repeated get() calls may return different
    // interactors. A null from provideEavRepository makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(EavModule.INSTANCE.provideEavRepository(apiProvider.get(), schedulersProvider.get()));
  }
}
