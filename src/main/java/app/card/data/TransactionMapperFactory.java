/*
 * Dagger factory whose product is a CallUsBannerUIUseCaseImpl created from Android Resources.
 * Nothing is built until get, which reads the stored Resources provider and calls newInstance;
 * newInstance can also be used directly when Resources are already at hand.
 */
package app.card.data;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TransactionMapperFactory implements Factory<CallUsBannerUIUseCaseImpl>
{
    private final Provider<Resources> resourcesProvider;

    public TransactionMapperFactory(Provider<Resources> resourcesProvider)
    {
        this.resourcesProvider = resourcesProvider;
    }

    public static TransactionMapperFactory create(Provider<Resources> resourcesProvider)
    {
        return new TransactionMapperFactory(resourcesProvider);
    }

    public static CallUsBannerUIUseCaseImpl newInstance(Resources resources)
    {
        return new CallUsBannerUIUseCaseImpl(resources);
    }

    @Override
    public CallUsBannerUIUseCaseImpl get()
    {
        return newInstance(resourcesProvider.get());
    }
}
