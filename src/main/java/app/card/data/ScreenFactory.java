/*
 * Dagger factory that supplies an AccountNumberItemsProvider built from Android Resources. The
 * Resources provider stays unresolved until get, which fetches it and delegates to newInstance, so
 * every get call yields a separate AccountNumberItemsProvider.
 */
package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScreenFactory implements Factory<AccountNumberItemsProvider>
{
    private final Provider<Resources> resourcesProvider;

    public ScreenFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    public static ScreenFactory create(Provider<Resources> resourcesProvider)
    {
        return new ScreenFactory(resourcesProvider);
    }

    public static AccountNumberItemsProvider newInstance(Resources resources)
    {
        return new AccountNumberItemsProvider(resources);
    }

    @Override
    public AccountNumberItemsProvider get()
    {
        return newInstance(resourcesProvider.get());
    }
}
