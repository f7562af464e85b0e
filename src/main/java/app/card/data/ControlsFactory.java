/*
 * Dagger factory that makes a LockCardItemsProvider from Android Resources. create wraps a
 * Resources provider, newInstance builds from a Resources value already in hand, and each get call
 * reads the provider and returns a new LockCardItemsProvider.
 */
package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ControlsFactory implements Factory<LockCardItemsProvider>
{
    private final Provider<Resources> resourcesProvider;

    public ControlsFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    public static ControlsFactory create(Provider<Resources> resourcesProvider)
    {
        return new ControlsFactory(resourcesProvider);
    }

    public static LockCardItemsProvider newInstance(Resources resources)
    {
        return new LockCardItemsProvider(resources);
    }

    @Override
    public LockCardItemsProvider get()
    {
        return newInstance(resourcesProvider.get());
    }
}
