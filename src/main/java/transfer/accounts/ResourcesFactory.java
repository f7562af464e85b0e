/*
 * Builds TransferAccountsViewModel instances as a Dagger factory, taking Resources from an
 * injected Provider.
 */
package transfer.accounts;

import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ResourcesFactory implements Factory<TransferAccountsViewModel> {

    private final Provider<Resources> resourcesProvider;

    public ResourcesFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
        return new ResourcesFactory(resourcesProvider);
    }

    /**
     * Lets callers construct the view model straight from Resources without going through a
     * provider.
     */
    public static TransferAccountsViewModel newInstance(Resources resources) {
        return new TransferAccountsViewModel(resources);
    }

    /**
     * Each call fetches Resources from the provider and returns a new view model; nothing is
     * cached here.
     */
    @Override
    public TransferAccountsViewModel get() {
        return newInstance(resourcesProvider.get());
    }
}
