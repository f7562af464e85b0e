/*
 * A Dagger Factory that yields a FrequencyPresenter. Each get() pulls a VelreRioService from the
 * provider and hands it to the component's PresenterFactory, so createPresenter is called once per
 * get().
 */
package app.frequency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.VelreRioService;

public final class ServiceModuleFactory implements Factory<FrequencyPresenter> {
    private final FrequencyComponent.PresenterFactory presenterFactory;

    private final Provider<VelreRioService> serviceProvider;

    public ServiceModuleFactory(FrequencyComponent.PresenterFactory presenterFactory, Provider<VelreRioService> serviceProvider) {
        this.presenterFactory= presenterFactory;
        this.serviceProvider= serviceProvider;
    }

    public static ServiceModuleFactory create(FrequencyComponent.PresenterFactory presenterFactory, Provider<VelreRioService> serviceProvider) {
        return new ServiceModuleFactory(presenterFactory, serviceProvider);
    }

    public static FrequencyPresenter provideService(FrequencyComponent.PresenterFactory presenterFactory, VelreRioService service) {
        // checkNotNull turns a null from createPresenter into an exception at injection time
        // instead of a later null dereference.
        return Preconditions.checkNotNull(presenterFactory.createPresenter(service));
    }

    @Override
    public FrequencyPresenter get() {
        // The service is resolved here rather than in the constructor, so the provider is
        // consulted on every call.
        return provideService(this.presenterFactory, this.serviceProvider.get());
    }
}
