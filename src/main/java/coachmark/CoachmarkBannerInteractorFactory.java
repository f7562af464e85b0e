/*
 * Builds CoachmarkBannerInteractor instances for the dependency graph: create wraps three
 * providers, get pulls one value from each and passes them to newInstance, which calls the
 * constructor.
 */
package coachmark;

import android.content.res.Resources;

import app.coachmark.repository.CoachmarkRepository;
import app.rx.SchedulerTransformers;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link CoachmarkBannerInteractor}: a new interactor on every get(). */
public final class CoachmarkBannerInteractorFactory implements Factory<CoachmarkBannerInteractor> {
  /**
   * Each provider is read again on every get, so the scope the graph gives Resources, the
   * repository and the schedulers decides whether interactors share them.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<CoachmarkRepository> coachmarkRepositoryProvider;

  private final Provider<SchedulerTransformers> rxSchedulersProvider;

  public CoachmarkBannerInteractorFactory(Provider<Resources> resourcesProvider,
      Provider<CoachmarkRepository> coachmarkRepositoryProvider,
      Provider<SchedulerTransformers> rxSchedulersProvider) {
    this.resourcesProvider = resourcesProvider;
    this.coachmarkRepositoryProvider = coachmarkRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CoachmarkBannerInteractor get() {
    return newInstance(resourcesProvider.get(), coachmarkRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static CoachmarkBannerInteractorFactory create(Provider<Resources> resourcesProvider,
      Provider<CoachmarkRepository> coachmarkRepositoryProvider,
      Provider<SchedulerTransformers> rxSchedulersProvider) {
    return new CoachmarkBannerInteractorFactory(resourcesProvider, coachmarkRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * The argument order matches the interactor's constructor: resources, repository, schedulers.
   */
  public static CoachmarkBannerInteractor newInstance(Resources resources,
      CoachmarkRepository coachmarkRepository, SchedulerTransformers rxSchedulers) {
    return new CoachmarkBannerInteractor(resources, coachmarkRepository, rxSchedulers);
  }
}
