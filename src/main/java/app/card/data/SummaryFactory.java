/*
 * Dagger factory for NotificationItemsProvider, which needs only Android Resources. create and the
 * constructor store the Resources provider; get asks it for Resources on each call and hands them
 * to newInstance, returning a new NotificationItemsProvider every time.
 */
package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SummaryFactory implements Factory<NotificationItemsProvider>
{
    private final Provider<Resources> resourcesProvider;

    public SummaryFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    public static SummaryFactory create(Provider<Resources> resourcesProvider)
    {
        return new SummaryFactory(resourcesProvider);
    }

    public static NotificationItemsProvider newInstance(Resources resources)
    {
        return new NotificationItemsProvider(resources);
    }

    @Override
    public NotificationItemsProvider get()
    {
        return newInstance(resourcesProvider.get());
    }
}
