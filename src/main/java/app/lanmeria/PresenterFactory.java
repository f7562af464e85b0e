/*
 * A Dagger factory for BoosterPresenter that holds one presenter factory directly and seven
 * Providers. Each get() resolves all seven providers and passes the values to provideHolder.
 * provideHolder hands construction to BoosterAmountPresenterFactory.createPresenter, so what the
 * presenter holds is decided there, and whether values repeat is decided by the providers' scopes.
 * create() and the constructor assemble the same factory from the same arguments.
 */
package app.lanmeria;

import dagger.internal.Preconditions;

import android.content.res.Resources;

import com.dralevan.velrerio.network.VelreRioCache;

import app.cms.CmsRepository;
import app.errors.ErrorMapper;
import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;
import app.repository2.VelreRioComponent.SavingsAccount;

import javax.inject.Provider;

public final class PresenterFactory implements dagger.internal.Factory<BoosterPresenter> {
  /**
   * Held as a plain reference, not a Provider, so every get() reuses this same factory instance.
   */
  private final BoosterAmountContract.BoosterAmountPresenterFactory boosterAmountPresenterFactory;

  /**
   * This and each Provider below is resolved again on every get() call; nothing is cached in this
   * class.
   */
  private final Provider<SavingsAccount> savingsAccount;

  private final Provider<VelreRioService> velreRioService;

  private final Provider<SchedulerTransformers> schedulerTransformers;

  private final Provider<ErrorMapper> errorMapper;

  private final Provider<Resources> resources;

  private final Provider<VelreRioCache> velreRioCache;

  private final Provider<CmsRepository> cmsRepository;

  public PresenterFactory(
      BoosterAmountContract.BoosterAmountPresenterFactory boosterAmountPresenterFactory,
      Provider<SavingsAccount> savingsAccount,
      Provider<VelreRioService> velreRioService,
      Provider<SchedulerTransformers> schedulerTransformers, Provider<ErrorMapper> errorMapper,
      Provider<Resources> resources, Provider<VelreRioCache> velreRioCache,
      Provider<CmsRepository> cmsRepository) {

    this.boosterAmountPresenterFactory = boosterAmountPresenterFactory;
    this.savingsAccount = savingsAccount;
    this.velreRioService = velreRioService;
    this.schedulerTransformers = schedulerTransformers;
    this.errorMapper = errorMapper;
    this.resources = resources;
    this.velreRioCache = velreRioCache;
    this.cmsRepository = cmsRepository;
  }

  public static PresenterFactory create(
      BoosterAmountContract.BoosterAmountPresenterFactory boosterAmountPresenterFactory,
      Provider<SavingsAccount> savingsAccount,
      Provider<VelreRioService> velreRioService,
      Provider<SchedulerTransformers> schedulerTransformers, Provider<ErrorMapper> errorMapper,
      Provider<Resources> resources, Provider<VelreRioCache> velreRioCache,
      Provider<CmsRepository> cmsRepository) {
    // Pure delegation to the constructor, with the arguments kept in the same order.
    return new PresenterFactory(boosterAmountPresenterFactory, savingsAccount,
        velreRioService, schedulerTransformers, errorMapper, resources, velreRioCache,
        cmsRepository);
  }

  /**
   * Static so callers that already have resolved values can skip the providers. The result of
   * createPresenter goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BoosterPresenter provideHolder(
      BoosterAmountContract.BoosterAmountPresenterFactory boosterAmountPresenterFactory,
      SavingsAccount savingsAccount, VelreRioService velreRioService,
      SchedulerTransformers schedulerTransformers, ErrorMapper errorMapper, Resources resources,
      VelreRioCache velreRioCache, CmsRepository cmsRepository) {
    return Preconditions.checkNotNullFromProvides(boosterAmountPresenterFactory.createPresenter(savingsAccount,
        velreRioService, schedulerTransformers, errorMapper, resources, velreRioCache,
        cmsRepository));
  }

  @Override
  public BoosterPresenter get() {
    // Providers are resolved left to right as arguments. If any get() throws, provideHolder is
    // never reached and the exception goes to the caller.
    return provideHolder(boosterAmountPresenterFactory, savingsAccount.get(),
        velreRioService.get(), schedulerTransformers.get(), errorMapper.get(),
        resources.get(), velreRioCache.get(), cmsRepository.get());
  }
}
