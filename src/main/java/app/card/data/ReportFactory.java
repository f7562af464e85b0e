package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import app.eav.inject.Factory;

/**
 * Injection factory that creates a new MessageStoreListener on every get call, using the current
 * Resources.
 */
public final class ReportFactory implements Factory<MessageStoreListener>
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

    public static MessageStoreListener newInstance(Resources resources)
    {
        return new MessageStoreListener(resources);
    }

    @Override
    public MessageStoreListener get()
    {
        return newInstance(resourcesProvider.get());
    }
}
