/*
 * Dagger factory that builds a new ReviewSendViewModel on each get(), fetching Resources from the
 * injected provider at that moment, so every call yields a separate view model.
 */
package app.review;

import dagger.internal.Factory;

import android.content.res.Resources;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<ReviewSendViewModel> {


    private final Provider<Resources> resourcesProvider;

    public ResourcesFactory(final Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourcesFactory create(final Provider<Resources> resourcesProvider) {
        return new ResourcesFactory(resourcesProvider);
    }

    /**
     * Builds directly from a Resources value without the provider; get() delegates here after
     * resolving the provider.
     */
    public static ReviewSendViewModel newInstance(final Resources resources) {
        return new ReviewSendViewModel(resources);
    }

    @Override
    public ReviewSendViewModel get() {
        return newInstance(resourcesProvider.get());
    }
}
