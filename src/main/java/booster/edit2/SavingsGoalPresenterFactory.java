/*
 * Dagger factory that builds a SavingsGoalView by delegating to a module's providePresenter
 * method. It holds one fixed module plus five providers. get resolves all five providers, then
 * newInstance passes them, together with the module, to providePresenter and rejects a null
 * result.
 */
package booster.edit2;

import android.content.res.Resources;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.errors.ErrorMapper;
import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;

public final class SavingsGoalPresenterFactory  implements Factory<SavingsGoalView> {

    /**
     * Fixed module object, not a provider, so every get call reuses this same instance to build
     * the view.
     */
    private final EditLanmeRiaComponent.PresenterFactory moduleFactory;
    /**
     * The five providers are resolved in declaration order and feed providePresenter by position:
     * service, schedulers, error mapper, resources, then cache.
     */
    private final Provider<VelreRioService> repositoryProvider;
    private final Provider<SchedulerTransformers> sessionProvider;
    private final Provider<ErrorMapper> analyticsProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<VelreRioCache> cacheProvider;


    public SavingsGoalPresenterFactory(EditLanmeRiaComponent.PresenterFactory moduleFactory, Provider<VelreRioService> repositoryProvider,
                                       Provider<SchedulerTransformers> sessionProvider, Provider<ErrorMapper> analyticsProvider,
                                       Provider<Resources> resourcesProvider, Provider<VelreRioCache> cacheProvider) {
        this.moduleFactory = moduleFactory;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.cacheProvider = cacheProvider;
    }

    public static SavingsGoalPresenterFactory create(EditLanmeRiaComponent.PresenterFactory moduleFactory, Provider<VelreRioService> repositoryProvider,
                                                     Provider<SchedulerTransformers> sessionProvider, Provider<ErrorMapper> analyticsProvider,
                                                     Provider<Resources> resourcesProvider, Provider<VelreRioCache> cacheProvider) {
        // Static form of the constructor that keeps the same argument order.
        return new SavingsGoalPresenterFactory(moduleFactory, repositoryProvider, sessionProvider, analyticsProvider, resourcesProvider, cacheProvider);
    }

    /**
     * Arguments are passed to providePresenter in this exact order; the result is handed through
     * Preconditions.checkNotNullFromProvides before returning.
     */
    public static SavingsGoalView newInstance(EditLanmeRiaComponent.PresenterFactory instance, VelreRioService repository, SchedulerTransformers session,
                                              ErrorMapper analytics, Resources resources, VelreRioCache mapper) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // get never returns null.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, session, analytics, resources, mapper));
    }

    @Override
    public SavingsGoalView get() {
        // Each call pulls fresh values from all five providers, so the presenter's dependencies
        // are whatever the providers hand out at that moment.
        return newInstance(moduleFactory, repositoryProvider.get(), sessionProvider.get(), analyticsProvider.get(), resourcesProvider.get(), cacheProvider.get());
    }
}
