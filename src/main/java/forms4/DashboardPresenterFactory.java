/*
 * Dagger factory that builds a FormsViewModel from five injected providers. get pulls a value from
 * each provider on every call and constructs a new view model each time, so any scoping comes from
 * the providers, not this class. create wraps given providers in a factory, and newInstance
 * constructs directly from ready values.
 */
package forms4;

import dagger.internal.Factory;

import android.content.res.Resources;

import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

import app.rx.SchedulerTransformers;
import forms.banner.BannerInteractor;
import forms.banner.FormsInteractor;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory<FormsViewModel> {
  private final Provider<FormsInteractor> repoProvider;

  private final Provider<BannerInteractor> configProvider;

  private final Provider<SchedulerTransformers> sessionProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<IsWealthManagementEnabled> wealthFlagProvider;

  public DashboardPresenterFactory(Provider<FormsInteractor> repoProvider,
      Provider<BannerInteractor> configProvider, Provider<SchedulerTransformers> sessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<IsWealthManagementEnabled> wealthFlagProvider) {
    this.repoProvider = repoProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.resourcesProvider = resourcesProvider;
    this.wealthFlagProvider = wealthFlagProvider;
  }

  @Override
  public FormsViewModel get() {
    // Each call asks every provider again, so providers that return new objects give this view
    // model its own dependencies.
    return newInstance(repoProvider.get(), configProvider.get(), sessionProvider.get(),
        resourcesProvider.get(), wealthFlagProvider.get());
  }

  public static DashboardPresenterFactory create(Provider<FormsInteractor> repoProvider,
      Provider<BannerInteractor> configProvider, Provider<SchedulerTransformers> sessionProvider,
      Provider<Resources> resourcesProvider,
      Provider<IsWealthManagementEnabled> wealthFlagProvider) {
    return new DashboardPresenterFactory(repoProvider, configProvider, sessionProvider, resourcesProvider, wealthFlagProvider);
  }

  /**
   * Used by get, and callable directly when the dependencies are already at hand, bypassing the
   * providers.
   */
  public static FormsViewModel newInstance(FormsInteractor repo, BannerInteractor config,
      SchedulerTransformers session, Resources resources,
      IsWealthManagementEnabled wealthFlag) {
    return new FormsViewModel(repo, config, session, resources, wealthFlag);
  }
}
