/*
 * Builds the ZelleActivityRepository from two dependencies. get() resolves the
 * SchedulerTransformers provider first, then the ZellePtpApi provider, and passes both to
 * ZelleModule2.provideZelleActivityInteractor. Nothing is cached here: every get() asks the module
 * for a new result unless the providers or the binding are scoped elsewhere.
 */
package app.zelle2;

import app.rx.SchedulerTransformers;
import app.zelle.ZelleActivityRepository;
import app.zelle.ZellePtpApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Zelle activity repository, built by ZelleModule2 from the schedulers and the API.
 */
public final class ZelleActivityInteractorFactory implements Factory<ZelleActivityRepository> {
  private final ZelleModule2 module;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ZellePtpApi> apiProvider;

  public ZelleActivityInteractorFactory(ZelleModule2 module,
      Provider<SchedulerTransformers> schedulersProvider, Provider<ZellePtpApi> apiProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
  }

  public static ZelleActivityInteractorFactory create(ZelleModule2 module,
      Provider<SchedulerTransformers> schedulersProvider, Provider<ZellePtpApi> apiProvider) {
    return new ZelleActivityInteractorFactory(module, schedulersProvider, apiProvider);
  }

  public static ZelleActivityRepository provideZelleActivityInteractor(ZelleModule2 module,
      SchedulerTransformers schedulers, ZellePtpApi api) {
    // A null from the module makes checkNotNullFromProvides throw, so a missing repository fails
    // at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(module.provideZelleActivityInteractor(schedulers, api));
  }

  @Override
  public ZelleActivityRepository get() {
    return provideZelleActivityInteractor(module, schedulersProvider.get(), apiProvider.get());
  }
}
