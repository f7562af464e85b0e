/*
 * Dagger factory that produces a DetailsView from
 * InterestFragmentComponent.InterestFragmentModule.createPresenter, given SchedulerTransformers
 * and VelreRioService. The module is stored directly, and the two services are held as Providers
 * and resolved again on every get() call, which then routes through provideView. The create method
 * only wraps the constructor.
 */
package app.buckets.interest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.rx.SchedulerTransformers;

import app.navigation.VelreRioService;

public final class DetailsPresenterFactory implements Factory<DetailsView> {
    private final InterestFragmentComponent.InterestFragmentModule module;
    private final Provider<SchedulerTransformers> savingsRepository;
    private final Provider<VelreRioService> transferRepository;

    public DetailsPresenterFactory(InterestFragmentComponent.InterestFragmentModule module,
                                   Provider<SchedulerTransformers> savingsRepository,
                                   Provider<VelreRioService> transferRepository) {
        this.module = module;
        this.savingsRepository = savingsRepository;
        this.transferRepository = transferRepository;
    }

    public static DetailsPresenterFactory create(InterestFragmentComponent.InterestFragmentModule module,
                                                 Provider<SchedulerTransformers> savingsRepository,
                                                 Provider<VelreRioService> transferRepository) {
        return new DetailsPresenterFactory(module, savingsRepository, transferRepository);
    }

    public static DetailsView provideView(InterestFragmentComponent.InterestFragmentModule module,
                                          SchedulerTransformers savingsRepository,
                                          VelreRioService transferRepository) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
        // null, so get() never yields a null DetailsView.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(savingsRepository, transferRepository));
    }

    @Override
    public DetailsView get() {
        return provideView(module, savingsRepository.get(), transferRepository.get());
    }
}
