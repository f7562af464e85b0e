/*
 * Dagger factory that turns Android Resources into an ErrorMapper through the module's provider
 * method, checking the result for null on each get().
 */
package app.di11;

import android.content.res.Resources;

import app.errors.ErrorMapper;

import javax.inject.Provider;

public final class ResourceWrapperFactory implements dagger.internal.Factory<ErrorMapper> {
    private final Provider<Resources> resourcesProvider;

    public ResourceWrapperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourceWrapperFactory create(Provider<Resources> resourcesProvider) {
        return new ResourceWrapperFactory(resourcesProvider);
    }

    /**
     * The mapper depends only on the Resources passed in, so a configuration change that swaps
     * Resources needs a new mapper.
     */
    public static ErrorMapper provideResourceWrapper(Resources resources) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideErrorMapper(resources));
    }

    @Override
    public ErrorMapper get() {
        return provideResourceWrapper(resourcesProvider.get());
    }
}
