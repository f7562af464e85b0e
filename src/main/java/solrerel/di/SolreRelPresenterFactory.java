/*
 * Dagger factory for the deposit-slip presenter. The constructor stores the module and nine
 * providers. Each get resolves every provider once, in declaration order, and passes the results
 * to providePresenter, which calls the module's provideSlipsPresenter and rejects a null result.
 * Since the module builds a new DepositSlipPresenter on each call, every get returns a fresh
 * presenter.
 */
package solrerel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.Resources;

import app.adobe.AdobeBannerInteractor;
import app.deposit.ui.DepositSlipContract;
import app.reactive.CompletableProvider;
import app.rx.SchedulerTransformers;
import app.user.CoreBankSettings;
import app.user.UserStatus;

import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

import javax.inject.Provider;

public final class SolreRelPresenterFactory implements Factory<DepositSlipContract> {
  private final SolreRelComponent.SolreRelModule module;

  /**
   * Provider names do not follow their types: service yields SchedulerTransformers, moduleProvider
   * the View2, resourceProvider the banner interactor, sessionProvider the AppController,
   * analyticsProvider UserStatus and trackerProvider CoreBankSettings; match by type when
   * rewiring.
   */
  private final Provider<SchedulerTransformers> service;

  private final Provider<Resources> resources;

  private final Provider<DepositSlipContract.View2> moduleProvider;

  private final Provider<CompletableProvider> slipsDataProvider;

  private final Provider<CustomerInfoManager> profileProvider;

  private final Provider<AdobeBannerInteractor> resourceProvider;

  private final Provider<AppController> sessionProvider;

  private final Provider<UserStatus> analyticsProvider;

  private final Provider<CoreBankSettings> trackerProvider;

  public SolreRelPresenterFactory(
      SolreRelComponent.SolreRelModule module,
      Provider<SchedulerTransformers> service,
      Provider<Resources> resources,
      Provider<DepositSlipContract.View2> moduleProvider,
      Provider<CompletableProvider> slipsDataProvider,
      Provider<CustomerInfoManager> profileProvider,
      Provider<AdobeBannerInteractor> resourceProvider,
      Provider<AppController> sessionProvider,
      Provider<UserStatus> analyticsProvider,
      Provider<CoreBankSettings> trackerProvider) {
    this.module = module;
    this.service = service;
    this.resources = resources;
    this.moduleProvider = moduleProvider;
    this.slipsDataProvider = slipsDataProvider;
    this.profileProvider = profileProvider;
    this.resourceProvider = resourceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DepositSlipContract get() {
    // Providers are resolved on each call, so an unscoped provider supplies new dependencies for
    // each presenter; argument order must follow providePresenter's parameters.
    return providePresenter(
        module,
        service.get(),
        resources.get(),
        moduleProvider.get(),
        slipsDataProvider.get(),
        profileProvider.get(),
        resourceProvider.get(),
        sessionProvider.get(),
        analyticsProvider.get(),
        trackerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static SolreRelPresenterFactory create(
      SolreRelComponent.SolreRelModule module,
      Provider<SchedulerTransformers> service,
      Provider<Resources> resources,
      Provider<DepositSlipContract.View2> moduleProvider,
      Provider<CompletableProvider> slipsDataProvider,
      Provider<CustomerInfoManager> profileProvider,
      Provider<AdobeBannerInteractor> resourceProvider,
      Provider<AppController> sessionProvider,
      Provider<UserStatus> analyticsProvider,
      Provider<CoreBankSettings> trackerProvider) {
    return new SolreRelPresenterFactory(
        module,
        service,
        resources,
        moduleProvider,
        slipsDataProvider,
        profileProvider,
        resourceProvider,
        sessionProvider,
        analyticsProvider,
        trackerProvider);
  }

  /**
   * Builds the presenter from already-resolved dependencies without a factory instance.
   */
  public static DepositSlipContract providePresenter(
      SolreRelComponent.SolreRelModule instance,
      SchedulerTransformers scheduler,
      Resources resources,
      DepositSlipContract.View2 view,
      CompletableProvider slipsData,
      CustomerInfoManager profileManager,
      AdobeBannerInteractor adobeBannerInteractor,
      AppController appController,
      UserStatus analyticsTrackerService,
      CoreBankSettings activityResourceProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSlipsPresenter(
            scheduler,
            resources,
            view,
            slipsData,
            profileManager,
            adobeBannerInteractor,
            appController,
            analyticsTrackerService,
            activityResourceProvider));
  }
}
