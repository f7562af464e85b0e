/*
 * Dagger factory producing ReportLostOrStolenItemsProvider instances. The Resources provider is
 * stored at construction and read only inside get, so every get call builds a fresh item provider
 * with whatever Resources the provider returns then; newInstance skips the provider entirely.
 */
package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DetailsFactory implements Factory<ReportLostOrStolenItemsProvider>
{
    private final Provider<Resources> resourcesProvider;

    public DetailsFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    public static DetailsFactory create(Provider<Resources> resourcesProvider)
    {
        return new DetailsFactory(resourcesProvider);
    }

    public static ReportLostOrStolenItemsProvider newInstance(Resources resources)
    {
        return new ReportLostOrStolenItemsProvider(resources);
    }

    @Override
    public ReportLostOrStolenItemsProvider get()
    {
        return newInstance(resourcesProvider.get());
    }
}
