/*
 * Dagger factory that builds an OverviewView by handing six dependencies to
 * ZalveNixFeature.ZalveNixPresenterFactory.createPresenter. The module is stored as is, while
 * every other dependency is held as a Provider and resolved only when get() runs. Each get()
 * therefore pulls values from the providers again and asks the module for a presenter again. The
 * constructor and create only store their arguments, and provideView does the building, which lets
 * it be called directly with values that are already resolved.
 */
package app.analysis.potential;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.res.Resources;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

import app.rx.SchedulerTransformers;

import app.selectaccount.HasEligibleAccountForZalveNixUseCase;

import app.galrotia.ZalveNixEnabledUseCase;

import app.navigation.VelreRioService;

public final class OverviewPresenterFactory implements Factory<OverviewView> {
    /**
     * Held directly rather than through a Provider, so the same module instance serves every get()
     * call.
     */
    private final ZalveNixFeature.ZalveNixPresenterFactory module;
    private final Provider<VelreRioCache> cache;
    private final Provider<SchedulerTransformers> savingsRepository;
    private final Provider<Resources> resources;
    private final Provider<VelreRioService> transferRepository;
    private final Provider<HasEligibleAccountForZalveNixUseCase> navigator;
    private final Provider<ZalveNixEnabledUseCase> zalveNixRepository;

    public OverviewPresenterFactory(ZalveNixFeature.ZalveNixPresenterFactory module, Provider<VelreRioCache> cache,
                                    Provider<SchedulerTransformers> savingsRepository, Provider<Resources> resources,
                                    Provider<VelreRioService> transferRepository,
                                    Provider<HasEligibleAccountForZalveNixUseCase> navigator,
                                    Provider<ZalveNixEnabledUseCase> zalveNixRepository) {
        this.module = module;
        this.cache = cache;
        this.savingsRepository = savingsRepository;
        this.resources = resources;
        this.transferRepository = transferRepository;
        this.navigator = navigator;
        this.zalveNixRepository = zalveNixRepository;
    }

    public static OverviewPresenterFactory create(ZalveNixFeature.ZalveNixPresenterFactory module,
                                                  Provider<VelreRioCache> cache,
                                                  Provider<SchedulerTransformers> savingsRepository,
                                                  Provider<Resources> resources,
                                                  Provider<VelreRioService> transferRepository,
                                                  Provider<HasEligibleAccountForZalveNixUseCase> navigator,
                                                  Provider<ZalveNixEnabledUseCase> zalveNixRepository) {
        return new OverviewPresenterFactory(module, cache, savingsRepository, resources, transferRepository, navigator,
                zalveNixRepository);
    }

    public static OverviewView provideView(ZalveNixFeature.ZalveNixPresenterFactory module,
                                           VelreRioCache cache, SchedulerTransformers savingsRepository,
                                           Resources resources, VelreRioService transferRepository,
                                           HasEligibleAccountForZalveNixUseCase navigator,
                                           ZalveNixEnabledUseCase zalveNixRepository) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if createPresenter
        // returns null, so an OverviewView from this factory is never null.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(cache, savingsRepository, resources,
                transferRepository, navigator, zalveNixRepository));
    }

    @Override
    public OverviewView get() {
        // Resolves each provider in the order provideView declares its parameters: cache,
        // SchedulerTransformers, Resources, VelreRioService, HasEligibleAccountForZalveNixUseCase,
        // then ZalveNixEnabledUseCase.
        return provideView(module, cache.get(), savingsRepository.get(), resources.get(), transferRepository.get(),
                navigator.get(), zalveNixRepository.get());
    }
}
