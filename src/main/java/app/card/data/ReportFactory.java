/*
 * Wires a Provider of Resources into a ReportLostOrStolenItemsProvider for Dagger. The constructor
 * and create only store that provider; get reads it on every call and passes the result to
 * newInstance, which callers already holding Resources can also invoke directly.
 */
package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Injection factory that creates a new ReportLostOrStolenItemsProvider on every get call, using the current
 * Resources.
 */
public final class ReportFactory implements Factory<ReportLostOrStolenItemsProvider>
{
    private final Provider<Resources> resourcesProvider;

    public ReportFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    public static ReportFactory create(Provider<Resources> resourcesProvider)
    {
        return new ReportFactory(resourcesProvider);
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
